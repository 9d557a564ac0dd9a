/*
 * Resolves reflective handles for GeocoderParams by its fully qualified name, once at class load:
 * the class itself, its getLocale method, and its constructor taking a Context and a Locale.
 */
package ye;

import android.content.Context;

import java.util.Locale;

import mirror.RefClass;
import mirror.RefConstructor;
import mirror.RefMethod;

/**
 * Hidden members of android.location.GeocoderParams, the geocoding calls' locale and caller; each null where
 * the platform lacks it (Android 15 has none).
 */
public final class LocaleFields {

    private static final String NAME = "android.location.GeocoderParams";

    public static Class<?> TYPE = RefClass.of(NAME);

    public static RefMethod getLocale = RefMethod.of(NAME, "getLocale");

    public static RefConstructor ctor = RefConstructor.of(NAME, Context.class, Locale.class);

    private LocaleFields() {
    }
}
