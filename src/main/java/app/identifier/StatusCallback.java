/*
 * Binder interface through which the service returns a status and identifier result.
 */
package app.identifier;

import android.os.IInterface;
import android.os.RemoteException;

import appid.IdResult;

import com.google.android.gms.common.api.Status;

public interface StatusCallback extends IInterface {

    void onResult(Status status, IdResult result) throws RemoteException;
}
