package ads;

import android.os.Bundle;

import ads.bridge.BridgeHelper;
import ads.bridge.RemoteAdapterResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What one mediation adapter answered to an ad request: its class, latency, description and
 * credentials.
 */
public final class AdapterResponse {
  private final RemoteAdapterResponse response;

  private AdapterResponse(RemoteAdapterResponse response) {
    this.response = response;
  }

  public static AdapterResponse wrap(RemoteAdapterResponse response) {
    return response != null ? new AdapterResponse(response) : null;
  }

  public JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    json.put("Adapter", response.adapterClassName);
    json.put("Latency", response.latencyMillis);
    json.put("Description", response.description);
    Bundle credentials = response.credentials;
    json.put("Credentials", credentials == null ? null : BridgeHelper.getInstance().toJsonObject(credentials));
    return json;
  }
}
