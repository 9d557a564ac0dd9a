package signin;

import api.ApiClient;
import app.auth.AuthApi;

/**
 * Base class for sign in based operations.
 */
abstract class BaseSignInOperation extends com.google.android.gms.common.api.internal.b_2 {

  public BaseSignInOperation(ApiClient client) {
    super(AuthApi.SIGN_IN_API, client);
  }
}
