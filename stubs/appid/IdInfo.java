package appid;

/**
 * Stand-in for Play services' app-set id: the id and its scope (1: the app).
 */
public final class IdInfo {

    private final String id;
    private final int scope;

    public IdInfo(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    public String getId() {
        return id;
    }

    public int getScope() {
        return scope;
    }
}
