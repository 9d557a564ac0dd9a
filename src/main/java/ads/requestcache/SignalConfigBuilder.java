/*
 * setFormat returns the builder for chaining. The format field is package-visible so that
 * SignalConfig can copy it.
 */
package ads.requestcache;

/** Builds a SignalConfig. */
public final class SignalConfigBuilder {
    String format;

    public SignalConfigBuilder setFormat(String format) {
        this.format = format;
        return this;
    }
}
