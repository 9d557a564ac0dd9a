/*
 * Static wrappers that turn a boolean delete result, or an install return code, into
 * PackageManager's status values and labels.
 */
package app.codes;

import android.content.pm.PackageManager;

/**
 * The status values of install and uninstall results, as the platform's PackageManager gives them.
 */
public final class StatusCodes {

    private StatusCodes() {
    }

    /** The legacy uninstall result. */
    public static int legacyDeleteStatus(boolean success) {
        // true maps to DELETE_SUCCEEDED, and any failure is reported as
        // DELETE_FAILED_INTERNAL_ERROR.
        return success ? PackageManager.DELETE_SUCCEEDED : PackageManager.DELETE_FAILED_INTERNAL_ERROR;
    }

    /** The public uninstall status. */
    public static int publicDeleteStatus(boolean success) {
        // Built from legacyDeleteStatus, so the public status and the label always agree with the
        // legacy value.
        return PackageManager.deleteStatusToPublicStatus(legacyDeleteStatus(success));
    }

    public static String deleteStatusLabel(boolean success) {
        return PackageManager.deleteStatusToString(legacyDeleteStatus(success));
    }

    /** The public status of a legacy install result. */
    public static int publicInstallStatus(int returnCode) {
        return PackageManager.installStatusToPublicStatus(returnCode);
    }

    public static String installStatusLabel(int returnCode, String msg) {
        return PackageManager.installStatusToString(returnCode, msg);
    }
}
