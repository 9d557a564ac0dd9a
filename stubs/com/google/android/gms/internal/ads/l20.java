package com.google.android.gms.internal.ads;

import initialization.AdapterState;
import initialization.AdapterStatus;

/**
 * Stand-in for Play services' adapter status: state, description and latency.
 */
public final class l20 implements AdapterStatus {
  private final AdapterState state;
  private final String description;
  private final int latency;

  public l20(AdapterState state, String description, int latency) {
    this.state = state;
    this.description = description;
    this.latency = latency;
  }

  @Override
  public AdapterState getInitializationState() {
    return state;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public int getLatency() {
    return latency;
  }
}
