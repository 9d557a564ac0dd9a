package com.google.android.gms.internal.ads;

import java.util.Map;

import initialization.AdapterStatus;
import initialization.InitializationStatus;

/**
 * Stand-in for Play services' initialization status: the adapter statuses by adapter name.
 */
public final class m20 implements InitializationStatus {
  private final Map<String, AdapterStatus> statuses;

  public m20(Map<String, ? extends AdapterStatus> statuses) {
    this.statuses = java.util.Collections.unmodifiableMap(statuses);
  }

  @Override
  public Map<String, AdapterStatus> getAdapterStatusMap() {
    return statuses;
  }
}
