package ads.bridge;

import android.os.IInterface;

/**
 * Listener of an ad's app events.
 */
public interface AppEventListener extends IInterface {
}
