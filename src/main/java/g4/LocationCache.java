/*
 * Keeps one process-wide last-known Location in an eagerly built singleton. Writers replace it and
 * readers get whatever was set last.
 */
package g4;

import android.location.Location;

/** The last location the runtime has seen, kept for the listeners the location tracker serves. */
public final class LocationCache {

    private static final LocationCache INSTANCE = new LocationCache();

    /**
     * Volatile, so a location set on one thread is seen by readers on other threads without
     * locking. The same object is handed out, not a copy.
     */
    private volatile Location location;

    private LocationCache() {
    }

    public static LocationCache getInstance() {
        return INSTANCE;
    }

    public void updateLocation(Location location) {
        this.location = location;
    }

    /** The last location given to {@link #updateLocation}, or null before any. */
    public Location getLocation() {
        return location;
    }
}
