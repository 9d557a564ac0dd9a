/*
 * An immutable config whose format is copied from a SignalConfigBuilder when it is constructed.
 */
package ads.requestcache;

/** The ad format that a signal is built for. */
public final class SignalConfig {
    public final String format;

    SignalConfig(SignalConfigBuilder builder, Object unused) {
        this.format = builder.format;
    }
}
