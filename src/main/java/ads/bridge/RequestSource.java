/*
 * A mutable holder for what an app asks of an ad request; its public fields are set directly and
 * read through getters. The collections are created once and returned as they are, so changes made
 * through a getter's result change this object.
 */
package ads.bridge;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the app asks of an ad request: targeting, extras by network adapter and test devices.
 */
public final class RequestSource {
    public Date birthday;
    public String contentUrl;
    /**
     * -1 is the default until a value is set; childDirectedTag uses the same default.
     */
    public int gender = -1;
    public final Set<String> keywords = new HashSet<>();
    /** Android ids of the devices that get test ads. */
    public final Set<String> testDevices = new HashSet<>();
    /** Extras by the class name of the network adapter they are for. */
    public final Map<String, Bundle> networkExtras = new HashMap<>();
    public String publisherProvidedId;
    public Location location;
    public boolean designedForFamilies;
    public int childDirectedTag = -1;
    public final List<String> neighboringContentUrls = new ArrayList<>();
    /**
     * The bundles start empty and, unlike the final collections, can be replaced outright.
     */
    public Bundle customEventExtras = new Bundle();
    public Bundle customTargeting = new Bundle();
    public final Set<String> categoryExclusions = new HashSet<>();
    public String requestAgent;
    /**
     * Defaults to 60000 ms, that is, 60 seconds.
     */
    public int httpTimeoutMillis = 60000;
    public String adString;

    public Date getBirthday() {
        return birthday;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getGender() {
        return gender;
    }

    public Set<String> getKeywords() {
        return keywords;
    }

    public boolean isTestDevice(Context context) {
        // Looks up the device's ANDROID_ID in testDevices, so a device counts as a test device
        // only if its exact id string was added.
        return testDevices.contains(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public Bundle getNetworkExtras(Class<?> adapter) {
        // Keyed by Class.getName, so a nested adapter class is looked up under its binary name,
        // which contains '$'. Returns null when no extras were added for that adapter.
        return networkExtras.get(adapter.getName());
    }

    public String getPublisherProvidedId() {
        return publisherProvidedId;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isDesignedForFamilies() {
        return designedForFamilies;
    }

    public int getChildDirectedTag() {
        return childDirectedTag;
    }

    public List<String> getNeighboringContentUrls() {
        return neighboringContentUrls;
    }

    public Bundle getCustomEventExtras() {
        return customEventExtras;
    }

    public Bundle getCustomTargeting() {
        return customTargeting;
    }

    public Set<String> getCategoryExclusions() {
        return categoryExclusions;
    }

    public String getRequestAgent() {
        return requestAgent;
    }

    public int getHttpTimeoutMillis() {
        return httpTimeoutMillis;
    }

    public String getAdString() {
        return adString;
    }
}
