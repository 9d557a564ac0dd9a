/*
 * Hands each broadcast it receives to an AppMeasurementReceiver built with this object as its
 * ReceiverDelegate, so a service start asked through the delegate runs on the context passed in.
 */
package app.measurement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class MeasurementReceiver extends BroadcastReceiver implements ReceiverDelegate {
  private final AppMeasurementReceiver receiver = new AppMeasurementReceiver(this);

  @Override
  public final void onReceive(Context context, Intent intent) {
    receiver.handleIntent(context, intent);
  }

  @Override
  public final void startService(Context context, Intent intent) {
    context.startService(intent);
  }
}
