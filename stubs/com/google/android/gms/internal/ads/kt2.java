package com.google.android.gms.internal.ads;

import org.json.JSONObject;

/**
 * Stand-in for Play services' JSON-backed ad response part: holds the JSON object it was read from.
 */
public final class kt2 {
  public final JSONObject d;

  public kt2(JSONObject json) {
    this.d = json;
  }
}
