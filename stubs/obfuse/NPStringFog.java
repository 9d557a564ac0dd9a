package obfuse;

/**
 * Stand-in for the string obfuscator's runtime: the hidden strings are handed back as given,
 * nothing is decoded.
 */
public final class NPStringFog {

    private NPStringFog() {
    }

    public static String decode(String value) {
        return value;
    }
}
