package signin;

import signinapi.SignInApi;

/**
 * The sign in API's entry; the code here calls none of its members.
 */
public final class SignInApiImpl implements SignInApi {
}
