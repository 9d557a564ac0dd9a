package appid;

import common.Feature;

/**
 * Stand-in for the Play-services features the app-set id client and its call ask for.
 */
public final class IdFeatures {

    private static final Feature APP_SET_ID = new Feature("appSetId", 1);

    public static final Feature[] CLIENT_FEATURES = {APP_SET_ID};
    public static final Feature[] CALL_FEATURES = {APP_SET_ID};

    private IdFeatures() {
    }
}
