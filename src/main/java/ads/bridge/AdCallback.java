package ads.bridge;

import android.os.IInterface;

/**
 * Callback of an ad's custom clicks.
 */
public interface AdCallback extends IInterface {
}
