/*
 * InitializationStatus whose getAdapterStatusMap always returns Collections.emptyMap, so callers
 * see no adapters and cannot add any.
 */
package ads.bridge;

import java.util.Collections;
import java.util.Map;

import initialization.AdapterStatus;
import initialization.InitializationStatus;

/**
 * Status answered when the ad service can't be asked: no adapter is known.
 */
final class FallbackInitializationStatus implements InitializationStatus {
    final AdsManager manager;

    FallbackInitializationStatus(AdsManager manager) {
        this.manager = manager;
    }

    @Override
    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
