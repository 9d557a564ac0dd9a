package authclient;

import credentials.CredentialsService;

/**
 * Stand-in for Play services' credentials API entry; the code here calls none of its members.
 */
public final class CredentialsServiceImpl implements CredentialsService {
}
