package credentials;

/**
 * Stand-in for Play services' credentials API; the code here calls none of its members.
 */
public interface CredentialsService {
}
