/*
 * Checks that MeasurementReceiver starts the measurement service in its own package only for the
 * service action. A null intent is logged as a warning, and any other action starts nothing.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.measurement.internal.t3_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MeasurementReceiverTest {
  private final Application app = RuntimeEnvironment.getApplication();

  // The service action and the service class name are hidden strings, "" here.
  @Test
  public void serviceActionSentToTheAppStartsTheMeasurementService() {
    // The explicit class name makes Robolectric deliver the broadcast to the receiver. Idling the
    // main looper runs onReceive.
    app.sendBroadcast(new Intent("").setClassName(app, MeasurementReceiver.class.getName()));
    ShadowLooper.idleMainLooper();

    Intent started = shadowOf(app).getNextStartedService();
    assertEquals("", started.getAction());
    assertEquals(app.getPackageName(), started.getComponent().getPackageName());
    assertEquals("", started.getComponent().getClassName());
  }

  @Test
  public void nullIntentIsLoggedAndOtherActionsStartNothing() {
    MeasurementReceiver receiver = new MeasurementReceiver();
    receiver.onReceive(app, null);
    // A null intent does not throw; it leaves a warning under t3_2.TAG.
    assertTrue(ShadowLog.getLogsForTag(t3_2.TAG).stream().anyMatch(item -> item.type == Log.WARN));

    receiver.onReceive(app, new Intent("other"));
    // An unrelated action queues no service start.
    assertNull(shadowOf(app).getNextStartedService());
  }
}
