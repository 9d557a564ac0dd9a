package app.auth;

/**
 * Builder of {@link BundleOptions}; the code here calls none of its members.
 */
public final class OptionsBuilder {
}
