/*
 * Holds one shared registry of location receivers, each mapped to its request, filled through
 * addListener and removeListener. dispatchLocation reads the location from LocationCache and,
 * where one is cached, calls onLocationChanged on every receiver that is an ILocationListener, in
 * the order the receivers were first added.
 */
package app.location;

import android.location.ILocationListener;
import android.location.Location;

import g4.LocationCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the location listeners the runtime's apps register, each with its request, and hands them the
 * cached location.
 */
public final class LocationTracker {

    private static final LocationTracker INSTANCE = new LocationTracker();

    /**
     * Keyed by receiver: adding a receiver again replaces its request but keeps its place in the
     * order. The requests are stored and never read here.
     */
    private final Map<Object, Object> listeners = new LinkedHashMap<>();

    private LocationTracker() {
    }

    public static LocationTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(Object receiver, Object request) {
        listeners.put(receiver, request);
    }

    public synchronized void removeListener(Object receiver) {
        listeners.remove(receiver);
    }

    /** Delivers the cached location to every listener kept; does nothing while no location is cached. */
    public void dispatchLocation() {
        Location location = LocationCache.getInstance().getLocation();
        if (location == null) {
            return;
        }
        List<Object> receivers;
        synchronized (this) {
            // Copied under the lock so listeners are called without holding it, and an add or
            // remove during dispatch can't disturb the loop.
            receivers = new ArrayList<>(listeners.keySet());
        }
        for (Object receiver : receivers) {
            if (receiver instanceof ILocationListener) {
                try {
                    ((ILocationListener) receiver).onLocationChanged(Collections.singletonList(location), null);
                } catch (Exception e) {
                    // One listener's failure is printed and the rest still get the location.
                    e.printStackTrace();
                }
            }
        }
    }
}
