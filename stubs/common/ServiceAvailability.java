package common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for Play services' availability check: looks up the Play-services package on the device.
 * 0 where it is installed at the given version or later, 2 where it is older, 1 where it is missing.
 */
public class ServiceAvailability {

    /** The package of Play services, whose services the clients bind. */
    public static final String PACKAGE_NAME = "com.google.android.gms";

    private static final ServiceAvailability INSTANCE = new ServiceAvailability();

    public static ServiceAvailability getInstance() {
        return INSTANCE;
    }

    public int checkAvailability(Context context, int minApkVersion) {
        try {
            // Only presence and version are checked: a disabled Play-services package gives 0
            // here, where Play services answers 3.
            long version = context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0).getLongVersionCode();
            return version >= minApkVersion ? 0 : 2;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
