package internal;

/**
 * Stand-in for Play services' sign-in listener: told when a client's sign-in has ended.
 */
public interface SignInListener {
    void onComplete();
}
