/*
 * Resolves which package to look up resources in, and reads a string resource by name without
 * throwing when it is absent.
 */
package app.measurement;

import android.content.Context;
import android.content.res.Resources;

import app.bytes.ResourceIds;

import obfuse.NPStringFog;

public final class ResourceUtils {

    /**
     * Uses the package that owns ResourceIds.anchorId; if that id cannot be found, it falls back
     * to the context's own package name.
     */
    public static String getResourcePackageName(Context context) {
        String packageName;
        try {
            packageName = context.getResources().getResourcePackageName(ResourceIds.anchorId);
        } catch (Resources.NotFoundException e) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    public static final String getStringResource(String resourceName, Resources resources, String packageName) {
        // getIdentifier returns 0 when no resource with this name and type exists in packageName.
        int resourceId = resources.getIdentifier(resourceName, NPStringFog.decode(""), packageName);
        // Both a zero id and a NotFoundException from getString give null, so callers never see
        // the exception.
        if (resourceId != 0) {
            try {
                return resources.getString(resourceId);
            } catch (Resources.NotFoundException e) {
                return null;
            }
        }
        return null;
    }
}
