/*
 * Handles broadcast intents for measurement. It gets a logger from the x4_2 instance, rejects a
 * null intent, and starts a service through the supplied delegate only when the action matches one
 * fixed value; one other action is only logged.
 */
package app.measurement;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.measurement.internal.t3_2;
import com.google.android.gms.measurement.internal.x4_2;

import checks.Preconditions;

import obfuse.NPStringFog;

public final class AppMeasurementReceiver {
  private final ReceiverDelegate delegate;

  public AppMeasurementReceiver(ReceiverDelegate delegate) {
    // A null delegate fails here at construction, not later when an intent arrives.
    Preconditions.checkNotNull(delegate);
    this.delegate = delegate;
  }

  public final void handleIntent(Context context, Intent intent) {
    x4_2 appMeasurement = x4_2.E(context, null, null);
    t3_2 logger = appMeasurement.t0();

    // A null intent is logged and the method returns before appMeasurement.a() is called.
    if (intent == null) {
      logger.s().a(NPStringFog.decode(""));
      return;
    }

    appMeasurement.a();

    // A null action matches neither comparison below, because equals on a String returns false for
    // null, so nothing beyond the log happens.
    final String action = intent.getAction();
    logger.r().b(NPStringFog.decode(""), action);
    String serviceAction = NPStringFog.decode("");
    if (serviceAction.equals(action)) {
      // Explicit intent naming a class in this package, with the same action as the received one,
      // so the delegate starts exactly that component.
      Intent serviceIntent = new Intent()
              .setClassName(context, NPStringFog.decode(""));
      serviceIntent.setAction(serviceAction);
      logger.r().a(NPStringFog.decode(""));
      delegate.startService(context, serviceIntent);
      return;
    }
    // This second action is only logged; every other action falls through and is ignored.
    if (NPStringFog.decode("").equals(action)) {
      logger
          .s()
          .a(NPStringFog.decode(""));
    }
  }
}
