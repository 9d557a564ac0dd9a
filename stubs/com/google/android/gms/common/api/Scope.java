package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' OAuth scope: a scope's URI, equal to another of the same URI.
 */
public final class Scope {

    private final String uri;

    /**
     * A null or empty URI passes here, unlike Play services, which rejects it at once.
     */
    public Scope(String uri) {
        this.uri = uri;
    }

    public String getScopeUri() {
        return uri;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && uri.equals(((Scope) other).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }
}
