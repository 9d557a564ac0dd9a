/*
 * Immutable options backed by a Bundle, used by the legacy proxy API; equality and hashing follow
 * the bundle's contents.
 */
package app.auth;

import android.os.Bundle;

import common.ObjectUtils;

import api.Api;

public final class BundleOptions implements Api.Options {
    /**
     * Default instance wraps an empty Bundle.
     */
    public static final BundleOptions DEFAULT = new BundleOptions(new Bundle(), null);
    private final Bundle bundle;

    /**
     * The builder argument is not read; only the bundle is kept.
     */
    BundleOptions(Bundle bundle, OptionsBuilder builder) {
        this.bundle = bundle;
    }

    public final Bundle toBundle() {
        // Returns a new Bundle copied from the stored one, so adding or removing keys on the
        // result leaves the stored bundle unchanged.
        return new Bundle(this.bundle);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof BundleOptions)) {
            return false;
        } else {
            BundleOptions options = (BundleOptions) other;
            // Compares the bundles by content through ObjectUtils, not by reference.
            return ObjectUtils.bundlesEqual(this.bundle, options.bundle);
        }
    }

    @Override
    public final int hashCode() {
        return ObjectUtils.hashCodeOf(this.bundle);
    }
}
