/*
 * Builds and sends signal log parameters for the request cache. logAsync checks a flag and hands
 * logSync to bi0.a.execute. logSync takes a base map from er1, or from the or1 sink when er1 is
 * null, adds a status and metadata pairs, and passes the map to sink.f. mapValue rewrites fixed
 * codes, and getSignalType classifies a request.
 */
package ads.requestcache;

import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.internal.ads.au2;
import com.google.android.gms.internal.ads.bi0;
import com.google.android.gms.internal.ads.er1;
import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.internal.ads.or1;

import java.util.Map;

import ads.bridge.AdRequestParcel;
import ads.bridge.FlagProvider;

import obfuse.NPStringFog;

public final class AdSignalUtils {

  public static String getBundleString(AdRequestParcel params) {
    return params != null && params.networkExtras != null
        ? params.networkExtras.getString(NPStringFog.decode(""))
        : NPStringFog.decode("");
  }

  /**
   * Null or empty keys give the default. A key equal to one of the fixed keys maps to its paired
   * value, and any other key comes back unchanged.
   */
  public static String mapValue(String key) {
    if (TextUtils.isEmpty(key)) return NPStringFog.decode("");

    if (key.equals(NPStringFog.decode(""))) {
      return NPStringFog.decode("");
    } else if (key.equals(NPStringFog.decode(""))) {
      return NPStringFog.decode("");
    } else if (key.equals(NPStringFog.decode(""))) {
      return NPStringFog.decode("");
    } else if (key.equals(NPStringFog.decode(""))) {
      return NPStringFog.decode("");
    } else if (key.equals(NPStringFog.decode(""))) {
      return NPStringFog.decode("");
    } else if (key.equals(NPStringFog.decode(""))) {
      return NPStringFog.decode("");
    } else if (key.equals(NPStringFog.decode(""))) {
      return NPStringFog.decode("");
    } else if (key.equals(NPStringFog.decode(""))) {
      return NPStringFog.decode("");
    } else if (key.equals(NPStringFog.decode(""))) {
      return NPStringFog.decode("");
    }
    return key;
  }

  public static void logAsync(
      or1 sink, er1 ler, String status, Pair... metaData) {
    if (!(Boolean) FlagProvider.getFlags().get(mt.Z6)) return;
    bi0.a.execute(() -> logSync(sink, ler, status, metaData));
  }

  /**
   * When q is set the result is 2, whatever d holds. Otherwise: no preloadedResponse and no
   * layoutInfo gives 1, both give 5, only preloadedResponse gives 3, and only layoutInfo gives 4.
   */
  public static int getSignalType(au2 input) {
    if (input.q) return 2;
    boolean isPreloaded = input.d.preloadedResponse != null;
    boolean isLayout = input.d.layoutInfo != null;
    if (!isPreloaded && !isLayout) return 1;

    if (isPreloaded && isLayout) return 5;
    if (isPreloaded) return 3;
    return 4;
  }

  private static void putIfNonEmpty(Map params, String key, String value) {
    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return;
    params.put(key, value);
  }

  static void logSync(or1 sink, er1 ler, String status, Pair... metaData) {
    Map params = ler == null ? sink.c() : ler.a();
    putIfNonEmpty(params, NPStringFog.decode(""), status);

    // putIfNonEmpty skips blank keys or values, and pairs that do not hold Strings fail the casts.
    for (Pair entry : metaData) {
      putIfNonEmpty(params, (String) entry.first, (String) entry.second);
    }

    sink.f(params);
  }
}
