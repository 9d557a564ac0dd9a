/*
 * Covers the sign-in support code: the cache of the signed-in user and options, sign-out and
 * revoke through a bound sign-in service, binder callbacks dispatched by transaction code, the
 * parcelable sign-in state, and the loader that waits for clients to sign in. setUp clears the
 * cache and maps the sign-in service component to a local binder before building the client. That
 * way each operation can bind and complete inside the test. statusOf idles the main looper before
 * awaiting, so work queued there runs first.
 */
package signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import api.ApiClient;
import api.PendingResult;
import app.auth.AuthApi;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.c_2;
import common.ServiceAvailability;
import signinapi.SignInServiceBinder;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final GoogleSignInAccount account = new GoogleSignInAccount("42", "user@example.org");
    private final GoogleSignInOptions options = new GoogleSignInOptions.a_2().d(new Scope("profile")).a();
    /**
     * Built fresh in setUp, after the service binding is in place.
     */
    private ApiClient<GoogleSignInOptions> client;

    @Before
    public void setUp() {
        // Cleared first so that a user saved by an earlier test can't change a revoke or sign-out
        // result.
        SignInCache.getInstance(context).clear();
        c_2.a();
        // Binding to this component connects to a local SignInServiceBinder.
        shadowOf(context).setComponentNameAndServiceForBindService(
                new ComponentName(ServiceAvailability.PACKAGE_NAME, "SignInService"), new SignInServiceBinder());
        client = new ApiClient<GoogleSignInOptions>(context, AuthApi.SIGN_IN_API, options, ApiClient.Settings.DEFAULT) {};
    }

    private static int statusOf(PendingResult<?> result) throws InterruptedException {
        // Runs anything queued on the main looper before the result is awaited for up to 60
        // seconds.
        shadowOf(Looper.getMainLooper()).idle();
        return result.await(60, TimeUnit.SECONDS).getStatus().getStatusCode();
    }

    @Test
    public void cacheRemembersTheUserUntilCleared() {
        SignInCache cache = SignInCache.getInstance(context);
        cache.saveAccountAndOptions(account, options);

        // The saved user id is the account's id, "42".
        assertEquals("42", cache.getSavedUserId());
        assertEquals(options.M(), cache.getSavedOptions().M());
        // The account's and the options' keys are hidden strings, both "" here: the options overwrite the account.
        assertNull(cache.getSavedAccount());

        cache.clear();
        assertNull(cache.getSavedUserId());
        // clear removes both the id and the options.
        assertNull(cache.getSavedOptions());
    }

    @Test
    public void signOutClearsTheStateAndSignsOutTheClients() throws Exception {
        SignInCache.getInstance(context).saveAccountAndOptions(account, options);
        // Status 0; signing out without the flag keeps the client in the global list.
        assertEquals(0, statusOf(SignInUtils.signOut(client, context, false)));
        assertEquals(Collections.singleton(client), ApiClient.getAllClients());

        // With true, the saved user is cleared, every client leaves the global list, and the one
        // service connection is unbound.
        assertEquals(0, statusOf(SignInUtils.signOut(client, context, true)));
        assertNull(SignInCache.getInstance(context).getSavedUserId());
        assertTrue(ApiClient.getAllClients().isEmpty());
        assertEquals(1, shadowOf(context).getUnboundServiceConnections().size());
    }

    @Test
    public void revokeGoesToTheAddressOrTheService() throws Exception {
        // With no saved user, revoke answers status 4.
        assertEquals(4, statusOf(SignInUtils.revokeAccess(client, context, true)));

        // The revoke address is a hidden string, "": the URL is the bare id, which fails to open.
        SignInCache.getInstance(context).saveAccountAndOptions(account, options);
        assertEquals(8, statusOf(SignInUtils.revokeAccess(client, context, true)));
        // The saved user is cleared even though the request ended with status 8.
        assertNull(SignInCache.getInstance(context).getSavedUserId());

        // The false path goes to the service instead and ends with status 0.
        assertEquals(0, statusOf(SignInUtils.revokeAccess(client, context, false)));
    }

    @Test
    public void operationFailsWhereTheServiceCantBeBound() throws Exception {
        // Binding to the sign-in component now fails, and the operation answers status 17 rather
        // than waiting out the timeout.
        shadowOf(context).declareComponentUnbindable(new ComponentName(ServiceAvailability.PACKAGE_NAME, "SignInService"));
        assertEquals(17, statusOf(SignInUtils.signOut(client, context, false)));
    }

    /**
     * Builds a callback transaction from an interface token followed by the status as a typed
     * object, rewound so it can be read.
     */
    private static Parcel transaction(Status status) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("");
        data.writeTypedObject(status, 0);
        data.setDataPosition(0);
        return data;
    }

    @Test
    public void callbacksDispatchByCode() throws Exception {
        SignOutOperation operation = new SignOutOperation(client);
        SignOutCallback callbacks = new SignOutCallback(operation);

        // Code 102 carries a status to the operation, so its result code is the 7 that was sent.
        assertTrue(callbacks.transact(102, transaction(new Status(7)), Parcel.obtain(), 0));
        assertEquals(7, operation.await(0, TimeUnit.SECONDS).getStatus().getStatusCode());
        Parcel signIn = Parcel.obtain();
        signIn.writeInterfaceToken("");
        signIn.writeTypedObject(account, 0);
        signIn.writeTypedObject(Status.u, 0);
        signIn.setDataPosition(0);
        // Codes 101 and 103 are taken but report UnsupportedOperationException in the reply, which
        // readException rethrows.
        for (Parcel data : new Parcel[] {signIn, transaction(Status.u)}) {
            Parcel reply = Parcel.obtain();
            callbacks.transact(data == signIn ? 101 : 103, data, reply, 0);
            reply.setDataPosition(0);
            assertThrows(UnsupportedOperationException.class, reply::readException);
        }
        // An unknown code, 104, returns false.
        assertFalse(callbacks.transact(104, transaction(Status.u), Parcel.obtain(), 0));

        // Only indexes 1 and 2 count calls.
        int[] calls = new int[3];
        AuthCallbacksStub auth = new AuthCallbacksStub() {
            @Override
            public void onConnected() {
                calls[1]++;
            }

            @Override
            public void onDisconnected() {
                calls[2]++;
            }
        };
        // Codes 1 and 2 reach onConnected and onDisconnected once each, and a null reply is
        // accepted.
        for (int code = 1; code <= 2; code++) {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("");
            data.setDataPosition(0);
            assertTrue(auth.transact(code, data, null, 0));
        }
        assertEquals(1, calls[1]);
        assertEquals(1, calls[2]);
    }

    @Test
    public void signInStateCrossesAParcel() {
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Parcel parcel = Parcel.obtain();
        // Written with version 1 and state 3; the extras go into the parcel too, but only the two
        // numbers are checked.
        new SignInState(1, 3, extras).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        SignInState state = SignInState.CREATOR.createFromParcel(parcel);
        assertEquals(1, state.versionCode);
        assertEquals(3, state.getState());
    }

    @Test
    public void loaderWaitsForTheClientsToSignIn() {
        // bindService now calls onServiceConnected at once, so the client connects without the
        // looper running.
        shadowOf(context).setBindServiceCallsOnServiceConnectedDirectly(true);
        ThreadMXBean threads = ManagementFactory.getThreadMXBean();
        // getWaitedCount counts how many times the thread has waited; an unchanged count shows the
        // loader never blocked.
        long waits = threads.getThreadInfo(Thread.currentThread().getId()).getWaitedCount();

        assertNull(new PendingResultsLoader(context, Collections.singleton(client)).loadInBackground());

        // The client's sign-in released the loader before it asked: it returned without waiting for its timeout.
        assertEquals(waits, threads.getThreadInfo(Thread.currentThread().getId()).getWaitedCount());
        // Once the loader has run, signIn answers false.
        assertFalse(client.signIn(() -> { }));
    }
}
