/*
 * Builds an AdRequestParcel from a RequestSource, merging per-request values with the process-wide
 * RequestConfiguration obtained from AdsManager. It reads the source's targeting fields and
 * derives a string from the current stack trace when an application context exists. It then takes
 * the larger child-directed value from the source and the settings and packs everything into one
 * parcel.
 */
package ads.bridge;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.gh0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import ads.RequestConfiguration;

public final class AdRequestFactory {
    public static final AdRequestFactory INSTANCE = new AdRequestFactory();

    protected AdRequestFactory() {
    }

    public final AdRequestParcel buildRequest(Context context, RequestSource source) {
        List list;
        Date date = source.getBirthday();
        // A missing birthday is encoded as -1 instead of epoch milliseconds.
        long time = date != null ? date.getTime() : -1;
        String contentUrl = source.getContentUrl();
        int gender = source.getGender();
        Set keywords = source.getKeywords();
        // An empty keyword set becomes null rather than an empty list. A non-empty set is copied
        // into an unmodifiable list, so later changes to the set do not reach the parcel.
        if (!keywords.isEmpty()) {
            list = Collections.unmodifiableList(new ArrayList(keywords));
        } else {
            list = null;
        }
        boolean testDevice = source.isTestDevice(context);
        Bundle networkExtras = source.getNetworkExtras(AdMobAdapter.class);
        String publisherProvidedId = source.getPublisherProvidedId();
        source.getLocation();
        Context applicationContext = context.getApplicationContext();
        String str = null;
        // With no application context the stack-derived string stays null and is passed as null.
        if (applicationContext != null) {
            String packageName = applicationContext.getPackageName();
            ClientRegistry.getUtil();
            str = gh0.s(Thread.currentThread().getStackTrace(), packageName);
        }
        boolean designedForFamilies = source.isDesignedForFamilies();
        RequestConfiguration settings = AdsManager.getInstance().getRequestConfiguration();
        // The larger of the two values wins, for example 0 from the source and 1 from the settings
        // gives 1.
        int max = Math.max(source.getChildDirectedTag(), settings.getChildFlag());
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(null);
        arrayList.add(settings.getRating());
        // Picks between a null entry and the configured rating using LengthComparator's ordering.
        String str2 = Collections.max(arrayList, LengthComparator.COMPARATOR);
        List neighboringUrls = source.getNeighboringContentUrls();
        // Category exclusions are copied into an unmodifiable list. The last four arguments carry
        // the HTTP timeout, the ad string and the privacy value read from the shared settings.
        return new AdRequestParcel(8, time, networkExtras, gender, list, testDevice, max, false, publisherProvidedId, null, null, contentUrl, source.getCustomEventExtras(), source.getCustomTargeting(), Collections.unmodifiableList(new ArrayList(source.getCategoryExclusions())), source.getRequestAgent(), str, designedForFamilies, null, settings.getUnderAgeFlag(), str2, neighboringUrls, source.getHttpTimeoutMillis(), source.getAdString(), settings.getPrivacyState().getValue());
    }
}
