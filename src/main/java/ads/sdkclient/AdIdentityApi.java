package ads.sdkclient;

public final class AdIdentityApi
    implements app.api.ClientApi {
}
