/*
 * Sign-in operation whose c returns the given Status unchanged and whose l casts the client to
 * SignInClient, then asks its SignInService to revoke, passing a RevokeCallback bound to this
 * operation and the client's sign-in options.
 */
package signin;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import api.Api;
import api.ApiClient;
import api.Result;

/**
 * An operation that revokes access through the sign in service.
 */
final class RevokeOperation extends BaseSignInOperation {

  RevokeOperation(ApiClient googleApiClient) {
    super(googleApiClient);
  }

  @Override
  protected final Result c(Status status) {
    return status;
  }

  @Override
  protected final void l(Api.Client anyClient) throws RemoteException {
    SignInClient client = (SignInClient) anyClient;
    SignInService service = (SignInService) client.getService();
    service.revoke(new RevokeCallback(this), client.getSignInOptions());
  }
}
