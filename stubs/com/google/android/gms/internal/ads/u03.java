package com.google.android.gms.internal.ads;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Stand-in for Play services' url pinger: sends a GET to the url in the background, with the
 * given headers.
 */
public class u03 {
  public void ping(String url, Map<String, String> headers) {
    bi0.a.execute(() -> {
      try {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (headers != null) {
          for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
          }
        }
        connection.getResponseCode();
        connection.disconnect();
      } catch (Exception e) {
        nh0.e("ping failed: " + url, e);
      }
    });
  }
}
