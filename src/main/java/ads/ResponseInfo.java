/*
 * Wraps a remote response description. Its adapter responses and loaded adapter are copied into
 * local AdapterResponse objects once, at construction, while the id, extras and adapter class name
 * are fetched from the remote side on each call. Each remote call here catches RemoteException,
 * passes it to nh0.e and falls back to null or an empty Bundle. toJson gathers these values into
 * one JSONObject, and toString prints it indented.
 */
package ads;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.nh0;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ads.bridge.BridgeHelper;
import ads.bridge.RemoteAdapterResponse;
import ads.bridge.RemoteResponseInfo;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseInfo {
  private final List adapterResponses;
  private final RemoteResponseInfo remoteInfo;
  private AdapterResponse loadedAdapter;

  /**
   * remoteInfo may be null when built through wrap; the list then stays empty and loadedAdapter
   * stays null.
   */
  private ResponseInfo(RemoteResponseInfo remoteInfo) {
    this.remoteInfo = remoteInfo;
    this.adapterResponses = new ArrayList();

    // Entries for which AdapterResponse.wrap returns null are dropped, so three remote entries
    // with one unwrappable yield a list of two. A RemoteException partway through keeps the
    // entries already added.
    try {
      List possibleInfos = remoteInfo != null ? remoteInfo.getAdapterResponses() : null;
      if (possibleInfos != null) {
        Iterator iterator = possibleInfos.iterator();

        while (iterator.hasNext()) {
          RemoteAdapterResponse possibleInfo = (RemoteAdapterResponse) iterator.next();
          AdapterResponse adapterResponse = AdapterResponse.wrap(possibleInfo);
          if (adapterResponse != null) {
            this.adapterResponses.add(adapterResponse);
          }
        }
      }
    } catch (RemoteException e) {
      nh0.e(NPStringFog.decode(""), e);
    }

    // The loaded adapter is read in its own try block, so a failure while listing adapter
    // responses does not stop it from being read.
    if (this.remoteInfo != null) {
      try {
        RemoteAdapterResponse info = this.remoteInfo.getLoadedAdapter();
        if (info != null) {
          this.loadedAdapter = AdapterResponse.wrap(info);
        }
      } catch (RemoteException e) {
        nh0.e(NPStringFog.decode(""), e);
      }
    }

  }

  /**
   * Returns null for null input, whereas wrap builds an instance even around null.
   */
  public static ResponseInfo wrapOrNull(RemoteResponseInfo remoteInfo) {
    return remoteInfo != null ? new ResponseInfo(remoteInfo) : null;
  }

  public static ResponseInfo wrap(RemoteResponseInfo remoteInfo) {
    return new ResponseInfo(remoteInfo);
  }

  public String getResponseId() {
    try {
      return remoteInfo != null ? remoteInfo.getResponseId() : null;
    } catch (RemoteException remoteExeption) {
      nh0.e(NPStringFog.decode(""), remoteExeption);
      return null;
    }
  }

  public Bundle getResponseExtras() {
    try {
      return remoteInfo != null ? remoteInfo.getResponseExtras() : new Bundle();
    } catch (RemoteException remoteExeption) {
      nh0.e(NPStringFog.decode(""), remoteExeption);
      return new Bundle();
    }
  }

  public String getMediationAdapterClassName() {
    try {
      return remoteInfo != null ? remoteInfo.getMediationAdapterClassName() : null;
    } catch (RemoteException remoteExeption) {
      nh0.e(NPStringFog.decode(""), remoteExeption);
      return null;
    }
  }

  public final RemoteResponseInfo getRemoteInfo() {
    return remoteInfo;
  }

  /**
   * A missing class name or response id is written as nullValue rather than left out. The loaded
   * adapter is added only when present, and extras only when non-null, after conversion by
   * BridgeHelper.
   */
  public final JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();

    String mediationAdapterClassName = getMediationAdapterClassName();
    // Value written in place of a missing field
    String nullValue = NPStringFog.decode("");
    if (mediationAdapterClassName == null) {
      json.put("", nullValue);
    } else {
      json.put("", mediationAdapterClassName);
    }

    String responseId = getResponseId();
    String responseIdKey = NPStringFog.decode("");
    if (responseId == null) {
      json.put(responseIdKey, nullValue);
    } else {
      json.put(responseIdKey, responseId);
    }

    JSONArray adapterResponsesArray = new JSONArray();
    Iterator iterator = this.adapterResponses.iterator();

    while(iterator.hasNext()) {
      AdapterResponse adapterResponse = (AdapterResponse)iterator.next();
      adapterResponsesArray.put(adapterResponse.toJson());
    }

    json.put(NPStringFog.decode(""), adapterResponsesArray);
    AdapterResponse loadedAdapter = this.loadedAdapter;
    if (loadedAdapter != null) {
      json.put(NPStringFog.decode(""), loadedAdapter.toJson());
    }

    Bundle responseExtras = getResponseExtras();
    if (responseExtras != null) {
      JSONObject jsonObject = BridgeHelper.getInstance().toJsonObject(responseExtras);
      json.put(NPStringFog.decode(""), jsonObject);
    }

    return json;
  }

  @Override
  public String toString() {
    String result;
    try {
      // Indents nested values by two spaces; a JSONException from toJson gives a fixed fallback
      // string instead.
      result = this.toJson().toString(2);
    } catch (JSONException e) {
      result = NPStringFog.decode("");
    }

    return result;
  }
}
