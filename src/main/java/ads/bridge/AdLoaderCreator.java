/*
 * Factory interface that turns a wrapped Context, an x50 object and an int version into a remote
 * AdLoader.
 */
package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.x50;

import dynamic.IObjectWrapper;

/**
 * The ad module's creator of ad loaders.
 */
public interface AdLoaderCreator extends IInterface {
    AdLoader createAdLoader(IObjectWrapper context, x50 adapterCreator, int version) throws RemoteException;
}
