/*
 * Checks how IdentifierProvider.getId reaches an id along three paths. Without the services
 * package, the store makes the id. With the package installed, a bound binder answers, and each
 * returned status code picks an outcome. ExpiryChecker drops a stored id only once it is old
 * enough. Tasks complete asynchronously through the main looper, which settle pumps.
 */
package app.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import api.ApiException;
import appid.IdInfo;
import appid.IdRequest;
import appid.IdServiceBinder;
import com.google.android.gms.common.api.Status;
import common.ServiceAvailability;
import obfuse.NPStringFog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class IdentifierProviderTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private IdentifierStore store;

    @Before
    public void clearStore() {
        // The store is a process-wide singleton: start each test with no stored id.
        store = (IdentifierStore) IdentifierStore.getInstance(context);
        // Deletes the stored id through the store's own context, so each run starts with nothing
        // saved.
        IdentifierStore.clearStoredId(IdentifierStore.getContext(store));
    }

    private static <T> Task<T> settle(Task<T> task) throws InterruptedException {
        // Polls at most 6000 times with 10 ms sleeps, idling the main looper each round. The task
        // is returned even if it never completes, so the assertions fail rather than hang.
        for (int i = 0; i < 6000 && !task.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return task;
    }

    private void installPlayServices(IBinder service) {
        // Installs a fake package under the name ServiceAvailability looks for, and routes binds
        // to its IdService component to the given binder in-process.
        PackageInfo info = new PackageInfo();
        info.packageName = ServiceAvailability.PACKAGE_NAME;
        info.setLongVersionCode(212800000);
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context).setComponentNameAndServiceForBindService(
                new ComponentName(ServiceAvailability.PACKAGE_NAME, "IdService"), service);
    }

    @Test
    public void withoutPlayServicesTheStoreMakesTheId() throws Exception {
        Task<IdInfo> task = settle(new IdentifierProvider(context).getId());

        assertTrue(task.isSuccessful());
        // The store-generated path yields scope 1 and a 36-character id.
        assertEquals(1, task.getResult().getScope());
        assertEquals(36, task.getResult().getId().length());
    }

    @Test
    public void playServicesAnswersThroughItsBinder() throws Exception {
        installPlayServices(new IdServiceBinder());
        IdentifierProvider provider = new IdentifierProvider(context);

        Task<IdInfo> first = settle(provider.getId());
        Task<IdInfo> second = settle(provider.getId());

        assertEquals(1, first.getResult().getScope());
        // A second request on the same provider returns the first id unchanged.
        assertEquals(first.getResult().getId(), second.getResult().getId());
    }

    @Test
    public void statusCodesTakeTheirBranches() throws Exception {
        for (int code : new int[] {43001, 43002, 43003, 43000, 15, 8}) {
            // The store is cleared before every code, so an id saved in the previous round cannot
            // answer this one.
            clearStore();
            installPlayServices(new Binder() {
                @Override
                protected boolean onTransact(int call, Parcel data, Parcel reply, int flags) throws RemoteException {
                    // Reads the request as a proxy writes it: interface token, typed IdRequest,
                    // then the callback binder. It answers the callback one-way with a token, the
                    // Status and an int 0.
                    data.enforceInterface("");
                    data.readTypedObject(IdRequest.CREATOR);
                    IBinder callback = data.readStrongBinder();
                    Parcel answer = Parcel.obtain();
                    answer.writeInterfaceToken("");
                    answer.writeTypedObject(new Status(code), 0);
                    answer.writeInt(0);
                    callback.transact(FIRST_CALL_TRANSACTION, answer, null, FLAG_ONEWAY);
                    reply.writeNoException();
                    return true;
                }
            });
            Task<IdInfo> task = settle(new IdentifierProvider(context).getId());

            // Codes above 43000 fall back to the store and give scope 1. Code 8 surfaces as an
            // ApiException carrying 8. Codes 43000 and 15 fail with a plain Exception.
            if (code > 43000) {
                assertEquals(1, task.getResult().getScope());
            } else if (code == 8) {
                assertEquals(8, ((ApiException) task.getException()).getStatusCode());
            } else {
                assertEquals(Exception.class, task.getException().getClass());
            }
        }
    }

    @Test
    public void expiryCheckerClearsOnlyAnExpiredId() {
        SharedPreferences preferences = IdentifierStore.getContext(store)
                .getSharedPreferences(NPStringFog.decode(""), Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();

        // A timestamp of now is not expired, so the entry survives the checker.
        preferences.edit().putLong(NPStringFog.decode(""), now).commit();
        new ExpiryChecker(store).run();
        assertTrue(preferences.contains(NPStringFog.decode("")));

        // A timestamp 33696000001 ms in the past is treated as expired, and the checker removes
        // the entry.
        preferences.edit().putLong(NPStringFog.decode(""), now - 33696000001L).commit();
        new ExpiryChecker(store).run();
        assertFalse(preferences.contains(NPStringFog.decode("")));
    }
}
