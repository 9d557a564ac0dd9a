/*
 * Receives the service's completion report with a list of adapter records and delivers a single
 * InitializationStatus to every listener queued in AdsManager. Under the manager's lock it updates
 * start-up state, snapshots the callback list and clears it. It then builds the status from the
 * records and calls each listener once.
 */
package ads.bridge;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.j20;

import java.util.ArrayList;
import java.util.List;

import initialization.InitializationStatus;
import initialization.OnInitializationCompleteListener;

final class InitCallback extends j20
{
    final AdsManager manager;

    InitCallback(final AdsManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void V6(final List list) throws RemoteException {
        final ArrayList list2;
        synchronized (AdsManager.getLock(this.manager)) {
            AdsManager.setInitialized(this.manager, false);
            AdsManager.setInitializing(this.manager, true);
            // Copying before clearing lets the loop run without the lock, and clearing means a
            // later report will not notify these listeners again.
            list2 = new ArrayList(AdsManager.getCallbacks(this.manager));
            AdsManager.getCallbacks(this.manager).clear();
        }
        // listeners are notified outside the lock
        final InitializationStatus status = AdsManager.toInitializationStatus(list);
        final int size = list2.size();
        for (int n = 0; n < size; ++n) {
            ((OnInitializationCompleteListener)list2.get(n)).onInitializationComplete(status);
        }
    }
}
