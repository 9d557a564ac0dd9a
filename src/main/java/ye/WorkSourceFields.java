/*
 * Resolves android.location.LocationRequest and three of its hidden fields, its WorkSource and two
 * boolean flags, into static holders at class load, so callers can read or set them on request
 * objects without direct access.
 */
package ye;

import android.os.WorkSource;

import mirror.RefClass;
import mirror.RefField;

/** Hidden members of android.location.LocationRequest; each null where the platform lacks it. */
public final class WorkSourceFields {

    private static final String NAME = "android.location.LocationRequest";

    public static Class<?> TYPE = RefClass.of(NAME);

    public static RefField<WorkSource> mWorkSource = RefField.of(NAME, "mWorkSource");

    public static RefField<Boolean> mHideFromAppOps = RefField.of(NAME, "mHideFromAppOps");

    public static RefField<Boolean> mLocationSettingsIgnored = RefField.of(NAME, "mLocationSettingsIgnored");

    private WorkSourceFields() {
    }
}
