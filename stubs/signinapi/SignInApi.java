package signinapi;

/**
 * Stand-in for Play services' sign-in API; the code here calls none of its members.
 */
public interface SignInApi {
}
