package app.codes;

import android.content.pm.PackageManager;

/**
 * The status values of install and uninstall results, as the platform's PackageManager gives them.
 */
public final class StatusCodes {

    private StatusCodes() {
    }

    /** The legacy uninstall result. */
    public static int toSign(boolean success) {
        return success ? PackageManager.DELETE_SUCCEEDED : PackageManager.DELETE_FAILED_INTERNAL_ERROR;
    }

    /** The public uninstall status. */
    public static int toFlag(boolean success) {
        return PackageManager.deleteStatusToPublicStatus(toSign(success));
    }

    public static String boolLabel(boolean success) {
        return PackageManager.deleteStatusToString(toSign(success));
    }

    /** The public status of a legacy install result. */
    public static int mapCode(int returnCode) {
        return PackageManager.installStatusToPublicStatus(returnCode);
    }

    public static String codeLabelWith(int returnCode, String msg) {
        return PackageManager.installStatusToString(returnCode, msg);
    }
}
