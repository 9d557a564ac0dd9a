/*
 * A singleton factory that turns a binder into an AdLoaderCreator by asking the binder for its
 * local interface.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.rh0;

/**
 * Turns the ad module's binder into its ad loader creator.
 */
final class ProxyFactory implements rh0.Factory<AdLoaderCreator> {
    static final ProxyFactory INSTANCE = new ProxyFactory();

    @Override
    public AdLoaderCreator v9(IBinder binder) {
        IInterface local = binder.queryLocalInterface("");
        // Returns null when the local interface isn't an AdLoaderCreator. This includes a binder
        // from another process, whose queryLocalInterface gives null.
        return local instanceof AdLoaderCreator ? (AdLoaderCreator) local : null;
    }
}
