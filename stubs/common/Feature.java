package common;

/**
 * Stand-in for a Play-services feature: a named, versioned capability that a client or call asks of
 * the service.
 */
public final class Feature {

    private final String name;
    private final long version;

    /**
     * Only keeps the name and version, with no getters or equality, unlike Play services' Feature,
     * which offers getName and getVersion.
     */
    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
