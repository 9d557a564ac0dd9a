package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdListenerInterface extends IInterface {
    void onAdClicked() throws RemoteException;

    void onAdClosed() throws RemoteException;

    void onAdLoaded() throws RemoteException;

    void onAdOpened() throws RemoteException;

    void setMuted(boolean muted) throws RemoteException;
}
