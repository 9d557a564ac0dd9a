package signin;

import android.content.Context;

import com.google.android.gms.common.api.Status;

import api.ApiClient;
import api.PendingResult;
import api.PendingResults;
import logging.Logger;

import obfuse.NPStringFog;

/**
 * Helper utils for performing sign in related operations.
 */
public final class SignInUtils {

    private static final Logger logger = new Logger(NPStringFog.decode(""), new String[0]);

    /**
     * Clears the local sign in state and signs the user out.
     */
    public static PendingResult signOut(
            ApiClient client, Context context, boolean wasLocalSignIn) {
        logger.debug(NPStringFog.decode(""));
        clearLocalState(context);
        if (wasLocalSignIn) {
            // Local sign in: report success without contacting the service
            return PendingResults.completedResult(Status.u, client);
        }
        // Otherwise sign out through the sign in service
        return client.enqueue(new SignOutOperation(client));
    }

    /**
     * Clears the local sign in state and revokes access for the previously saved user.
     */
    public static PendingResult revokeAccess(
            ApiClient client, Context context, boolean wasLocalSignIn) {
        logger.debug(NPStringFog.decode(""));

        // Retrieve the id of the previously signed in user. If the user was not previously signed in
        // the id will be null.
        String userId = SignInCache.getInstance(context).getSavedUserId();
        clearLocalState(context);

        if (wasLocalSignIn) {
            // Local sign in: revoke with a direct request for the saved id.
            return RevokeAccessTask.revokeAccess(userId);
        }

        // Otherwise revoke through the sign in service
        return client.enqueue(new RevokeOperation(client));
    }

    private static void clearLocalState(Context context) {
        // Clear the sign in state store.
        SignInCache.getInstance(context).clear();

        // Sign out every known client.
        for (ApiClient pendingClient : ApiClient.getAllClients()) {
            pendingClient.signOut();
        }
        com.google.android.gms.common.api.internal.c_2.a();
    }
}
