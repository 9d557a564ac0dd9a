/*
 * An immutable holder for one adapter's class name, latency in milliseconds, description and
 * credentials bundle, all set once by the constructor.
 */
package ads.bridge;

import android.os.Bundle;

/**
 * One adapter's response as the ad service reports it.
 */
public final class RemoteAdapterResponse {
    public final String adapterClassName;
    public final long latencyMillis;
    public final String description;
    /**
     * The bundle is stored as passed, so later changes the caller makes to it show here.
     */
    public final Bundle credentials;

    public RemoteAdapterResponse(String adapterClassName, long latencyMillis, String description, Bundle credentials) {
        this.adapterClassName = adapterClassName;
        this.latencyMillis = latencyMillis;
        this.description = description;
        this.credentials = credentials;
    }
}
