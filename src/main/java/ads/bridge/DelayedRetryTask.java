/*
 * Runnable that, when run, passes the value 1 to onPermissionResult on the EmptyAdService's
 * listener if one is set. A RemoteException from that call is logged and not rethrown.
 */
package ads.bridge;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.nh0;

import obfuse.NPStringFog;

final class DelayedRetryTask implements Runnable {
    final EmptyAdService owner;

    DelayedRetryTask(EmptyAdService service) {
        this.owner = service;
    }

    @Override
    public final void run() {
        EmptyAdService service = this.owner;
        // With no listener set the task does nothing; the null check runs at execution time, not
        // at construction.
        if (EmptyAdService.getListener(service) != null) {
            try {
                EmptyAdService.getListener(service).onPermissionResult(1);
            } catch (RemoteException e) {
                nh0.h(NPStringFog.decode(""), e);
            }
        }
    }
}
