/*
 * Receives incoming listener calls as numbered codes and turns each into a call on the AdListener
 * methods that a concrete subclass supplies. Codes 1 to 9 map to the loaded, permission-result,
 * opened, closed, failed, clicked, impression, ad-request and swipe-gesture callbacks.
 * ListenerProxy sends these same codes, so the two sides must change together.
 */
package ads.bridge;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.il;
import com.google.android.gms.internal.ads.jl;

import obfuse.NPStringFog;

public abstract class AdListenerStub extends il implements AdListener
{
    public AdListenerStub() {
        super(NPStringFog.decode(""));
    }

    /**
     * Any code outside 1 to 9 returns false and leaves the reply untouched. Handled codes all
     * reach the shared reply step after the switch. Code 2 reads one int and code 8 reads an
     * AdRequest through AdRequest.CREATOR before the callback runs, and jl.c(parcel) follows each
     * of those reads.
     */
    @Override
    protected final boolean u9(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        switch (n) {
            default: {
                return false;
            }
            case 6: {
                onAdClicked();
                break;
            }
            case 5: {
                onAdFailed();
                break;
            }
            case 4: {
                onAdClosed();
                break;
            }
            case 3: {
                onAdOpened();
                break;
            }
            case 2: {
                final int result = parcel.readInt();
                jl.c(parcel);
                this.onPermissionResult(result);
                break;
            }
            case 1: {
                onAdLoaded();
                break;
            }
            case 9: {
                onAdSwipeGesture();
                break;
            }
            case 8: {
                final AdRequest request = (AdRequest)jl.a(parcel, AdRequest.CREATOR);
                jl.c(parcel);
                this.onAdRequest(request);
                break;
            }
            case 7: {
                onAdImpression();
                break;
            }
        }
        // Runs only after the chosen callback has returned; if the callback throws, this write is
        // skipped and the exception leaves u9.
        parcel2.writeNoException();
        return true;
    }
}
