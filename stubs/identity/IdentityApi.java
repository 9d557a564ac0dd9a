package identity;

/**
 * Stand-in for Play services' legacy identity (credentials) API; the code here calls none of its members.
 */
public interface IdentityApi {
}
