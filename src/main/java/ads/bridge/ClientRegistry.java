/*
 * Holds process-wide singletons created once when the class initializes: a gh0, a VersionParcel
 * for 234310000 and the AdServiceFactory, all returned by static getters.
 */
package ads.bridge;

import com.google.android.gms.internal.ads.gh0;
import com.google.android.gms.internal.ads.k90;
import com.google.android.gms.internal.ads.rd0;
import com.google.android.gms.internal.ads.ty;
import com.google.android.gms.internal.ads.uy;

/**
 * The ads client's singletons: utilities, SDK version and the ad service factory.
 */
public final class ClientRegistry {
    private static final gh0 util = new gh0();
    private static final VersionParcel versionInfo = new VersionParcel(234310000);
    /**
     * The three local callback classes fill the factory's first arguments, followed by four
     * objects built here.
     */
    private static final AdServiceFactory factory = new AdServiceFactory(new BuilderCallback(), new AppListenerCallback(),
            new AppEventCallback(), new ty(), new rd0(), new k90(), new uy());

    private ClientRegistry() {
    }

    public static gh0 getUtil() {
        return util;
    }

    public static VersionParcel getVersionInfo() {
        return versionInfo;
    }

    public static AdServiceFactory getFactory() {
        return factory;
    }
}
