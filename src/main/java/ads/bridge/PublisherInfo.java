package ads.bridge;

import android.os.IInterface;

/**
 * The ad service's in-app purchase handle.
 */
public interface PublisherInfo extends IInterface {
}
