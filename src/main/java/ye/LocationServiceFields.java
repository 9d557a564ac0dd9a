/*
 * Resolves the class android.location.LastLocationRequest and three of its boolean fields by name
 * once, at class load, and keeps them in static holders that other code reads and writes through
 * the mirror helpers.
 */
package ye;

import mirror.RefClass;
import mirror.RefField;

/** Hidden members of android.location.LastLocationRequest; each null where the platform lacks it. */
public final class LocationServiceFields {

    private static final String NAME = "android.location.LastLocationRequest";

    public static Class<?> TYPE = RefClass.of(NAME);

    public static RefField<Boolean> mHiddenFromAppOps = RefField.of(NAME, "mHiddenFromAppOps");

    public static RefField<Boolean> mAdasGnssBypass = RefField.of(NAME, "mAdasGnssBypass");

    public static RefField<Boolean> mLocationSettingsIgnored = RefField.of(NAME, "mLocationSettingsIgnored");

    private LocationServiceFields() {
    }
}
