package ads.bridge;

import android.os.IInterface;

/**
 * The ad service's video controller handle of an ad.
 */
public interface MediationInfo extends IInterface {
}
