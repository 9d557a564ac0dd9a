/*
 * Implemented by MeasurementReceiver, which starts the intent's service with the given context.
 */
package app.measurement;

import android.content.Context;
import android.content.Intent;

public interface ReceiverDelegate {

  void startService(Context context, Intent intent);
}
