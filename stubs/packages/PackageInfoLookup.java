package packages;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for Play services' package-manager wrapper: looks packages up through the context's
 * package manager.
 */
public final class PackageInfoLookup {
    private final PackageManager packageManager;

    private PackageInfoLookup(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    public static PackageInfoLookup forContext(Context context) {
        return new PackageInfoLookup(context.getPackageManager());
    }

    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.packageManager.getPackageInfo(packageName, flags);
    }
}
