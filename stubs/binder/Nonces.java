package binder;

import android.util.Base64;

import java.security.SecureRandom;

/**
 * Stand-in for Play services' nonce maker: a fresh random value for each request.
 */
public final class Nonces {

    private static final SecureRandom random = new SecureRandom();

    private Nonces() {
    }

    public static String create() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
