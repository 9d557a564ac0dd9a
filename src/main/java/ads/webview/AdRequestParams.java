/*
 * Collects the values that AdWebView turns into its ad request URL. The constructor fixes the
 * application context, the ad unit id and a package-plus-version string. populate then copies the
 * request package, an app id and forwarded extras out of an AdRequestParcel into fields and a
 * sorted map. AdWebView.loadAd calls populate before the URL is built, so the app id, request
 * package and extras getters only carry request data after that call.
 */
package ads.webview;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.ads.nh0;
import com.google.android.gms.internal.ads.th0;
import com.google.android.gms.internal.ads.uu;

import java.util.Map;
import java.util.TreeMap;

import ads.bridge.AdRequestParcel;

import extras.BundleReader;

import obfuse.NPStringFog;

import packages.PackageInfoLookup;

final class AdRequestParams {
    private String appId;
    private final Context appContext;
    private final String adUnitId;
    private String requestPackage;
    private final String packageVersion;
    /**
     * Kept sorted by key, so the extra query parameters come out in a stable order; a later put
     * with the same key replaces the earlier value.
     */
    private final Map params;

    public AdRequestParams(Context context, String adUnitId) {
        this.appContext = context.getApplicationContext();
        this.adUnitId = adUnitId;
        this.params = new TreeMap();
        String packageName = context.getPackageName();
        String packageVersion;
        try {
            String versionName = PackageInfoLookup.forContext(context).getPackageInfo(context.getPackageName(), 0).versionName;
            // The capacity is only a size hint. String.valueOf makes a null versionName count as
            // the text null, and append writes it the same way.
            packageVersion = new StringBuilder((packageName.length() + 1) + String.valueOf(versionName).length()).append(packageName).append(NPStringFog.decode("")).append(versionName).toString();
        } catch (PackageManager.NameNotFoundException e) {
            nh0.e(NPStringFog.decode(""), e);
            // A failed package lookup is logged and a fixed suffix takes the place of the version,
            // so construction does not fail.
            packageVersion = String.valueOf(packageName).concat(NPStringFog.decode(""));
        }
        this.packageVersion = packageVersion;
    }

    public final String getPackageVersion() {
        return this.packageVersion;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getAdUnitId() {
        return this.adUnitId;
    }

    public final String getRequestPackage() {
        return this.requestPackage;
    }

    public final Map getParams() {
        return this.params;
    }

    /**
     * The request package is always copied. When the request has no network extras, appId and the
     * map are left alone. Entries from an earlier call stay unless a later call writes the same
     * key.
     */
    public final void populate(AdRequestParcel adRequest, th0 requestInfo) {
        Bundle bundle;
        this.requestPackage = adRequest.requestPackage;
        if (adRequest.networkExtras != null) {
            bundle = adRequest.networkExtras;
        } else {
            bundle = null;
        }
        if (bundle != null) {
            String appIdKey = (String) uu.c.e();
            for (String key : bundle.keySet()) {
                // The app id key is tested first, so it is never forwarded as an extra, even if it
                // also starts with the forwarding prefix.
                if (appIdKey.equals(key)) {
                    this.appId = bundle.getString(key);
                } else if (key.startsWith(NPStringFog.decode(""))) {
                    // Matching keys are forwarded with their first four characters removed
                    this.params.put(key.substring(4), bundle.getString(key));
                }
            }
            // Written after the forwarded extras, so it replaces a forwarded key of the same name.
            this.params.put(NPStringFog.decode(""), requestInfo.o);
            if (((Boolean) uu.a.e()).booleanValue()) {
                // Read only when the config flag is on. Each value is stored as its toString text
                // and overwrites any earlier entry with that key.
                BaseBundle extraBundle = BundleReader.readBundle(this.appContext, (String) uu.b.e());
                for (String key : extraBundle.keySet()) {
                    this.params.put(key, extraBundle.get(key).toString());
                }
            }
        }
    }
}
