package ads.bridge;

import android.content.Context;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.nh0;
import com.google.android.gms.internal.ads.qh0;
import com.google.android.gms.internal.ads.rh0;

/**
 * Creates an ad object: through the ad module's creator ({@link #createRemote}), else through its
 * proxy ({@link #createFromProxy}), else the local {@link #createFallback}.
 */
abstract class RemoteCreator {
    /** Name of the ad module that holds the creator. */
    static final String MODULE = "ads.creator";

    protected abstract Object createFallback();

    protected abstract Object createRemote(AdsCreator creator) throws RemoteException;

    protected abstract Object createFromProxy() throws RemoteException;

    /** Creates the object; in development the module's creator is skipped. */
    public final Object create(Context context, boolean development) {
        Object result = null;
        if (!development) {
            try {
                AdsCreator creator = rh0.b(context, MODULE, binder -> {
                    IInterface local = binder.queryLocalInterface("");
                    return local instanceof AdsCreator ? (AdsCreator) local : null;
                });
                if (creator != null) {
                    result = createRemote(creator);
                }
            } catch (qh0 | RemoteException e) {
                nh0.h("Cannot invoke the ad module's creator.", e);
            }
        }
        if (result == null) {
            try {
                result = createFromProxy();
            } catch (RemoteException e) {
                nh0.h("Cannot invoke the ad module's proxy.", e);
            }
        }
        return result != null ? result : createFallback();
    }
}
