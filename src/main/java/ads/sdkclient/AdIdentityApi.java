/*
 * Declares no members of its own and only marks itself as an identity.IdentityApi.
 */
package ads.sdkclient;

public final class AdIdentityApi
    implements identity.IdentityApi {
}
