package client;

import api.Api;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the settings Play services' clients are built with: the account the client acts for,
 * the scopes it asks for, and the scopes that only some of its APIs ask for besides.
 */
public class ClientSettings {

    private final String accountName;
    private final Set<Scope> scopes;
    private final Map<Api<?>, Set<Scope>> apiScopes;

    /** No account and no scopes. */
    public ClientSettings() {
        this(null, Collections.emptySet(), Collections.emptyMap());
    }

    public ClientSettings(String accountName, Set<Scope> scopes, Map<Api<?>, Set<Scope>> apiScopes) {
        this.accountName = accountName;
        this.scopes = scopes;
        this.apiScopes = apiScopes;
    }

    public Set<Scope> getScopes() {
        return scopes;
    }

    /** The account name. */
    public String b() {
        return accountName;
    }

    /** The scopes that apply to the given API: the common ones and its own. */
    public Set<Scope> e(Api<?> api) {
        Set<Scope> applicable = new HashSet<>(scopes);
        applicable.addAll(apiScopes.getOrDefault(api, Collections.emptySet()));
        return applicable;
    }
}
