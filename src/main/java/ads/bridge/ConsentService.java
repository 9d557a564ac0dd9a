/*
 * Declares the two-call consent interface that ConsentProxy sends across a binder and ConsentStub
 * receives.
 */
package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

public interface ConsentService extends IInterface
{
    void showConsentForm(final ConfigParcel p0) throws RemoteException;
    
    boolean isConsentRequired() throws RemoteException;
}
