/*
 * Binder interface of a built loader, taking one AdRequestParcel per loadAd call.
 */
package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * A built ad loader, loading ads for requests.
 */
public interface LoaderHandle extends IInterface {
    void loadAd(AdRequestParcel request) throws RemoteException;
}
