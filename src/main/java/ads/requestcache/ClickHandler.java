/*
 * Rewrites ad click URIs and gathers ad request signals, with most behaviour gated by flags from
 * FlagProvider. URIs whose host and path match configured patterns get parameters inserted, either
 * through the click signal provider (processUris) or by appending a provider signal to secondary
 * matches (processUrisAsync). Either path can add a second stage that builds a request signal from
 * the stored ad response. Touch events passed to Z feed touchPoint and downPoint, which that stage
 * reports in its click context. m9 must store a response with a non-empty map before those stages
 * run; until then they are skipped with a log line.
 */
package ads.requestcache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.a03;
import com.google.android.gms.internal.ads.ag0;
import com.google.android.gms.internal.ads.ap0;
import com.google.android.gms.internal.ads.bi0;
import com.google.android.gms.internal.ads.bn1;
import com.google.android.gms.internal.ads.cb1;
import com.google.android.gms.internal.ads.cg0;
import com.google.android.gms.internal.ads.ci;
import com.google.android.gms.internal.ads.ci3;
import com.google.android.gms.internal.ads.d03;
import com.google.android.gms.internal.ads.da0;
import com.google.android.gms.internal.ads.di;
import com.google.android.gms.internal.ads.er1;
import com.google.android.gms.internal.ads.ga0;
import com.google.android.gms.internal.ads.hg0;
import com.google.android.gms.internal.ads.ih3;
import com.google.android.gms.internal.ads.l93;
import com.google.android.gms.internal.ads.ma3;
import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.internal.ads.nh0;
import com.google.android.gms.internal.ads.nz2;
import com.google.android.gms.internal.ads.o41;
import com.google.android.gms.internal.ads.or1;
import com.google.android.gms.internal.ads.oz2;
import com.google.android.gms.internal.ads.sh3;
import com.google.android.gms.internal.ads.th0;
import com.google.android.gms.internal.ads.u03;
import com.google.android.gms.internal.ads.yt2;
import com.google.android.gms.internal.ads.yu2;
import com.google.android.gms.internal.ads.zu;

import ads.AdDimensions;
import ads.AdFormatKind;
import ads.bridge.AdRequestInfoBuilder;
import ads.bridge.AdRequestParcel;
import ads.bridge.AdSizeInfo;
import ads.bridge.FlagProvider;
import ads.webview.AppContext;

import future.Listener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import obfuse.NPStringFog;

import org.json.JSONObject;

import app.ads.SignalJson;

import dynamic.IObjectWrapper;
import dynamic.ObjectWrapper;

public final class ClickHandler extends cg0 {
  /**
   * Source of the signal cache, the signal component builder and the executor that every final
   * callback runs on.
   */
  private final ap0 provider;
  private final th0 requestInfo;

  private Context context;
  private final or1 logSink;
  private final u03 pinger;

  /**
   * The four feature switches and three key strings are read once at construction, so later flag
   * changes do not affect an existing handler.
   */
  private final boolean pingPrimaryUrls;
  private final boolean pingSecondaryUrls;
  private final boolean addClickCount;
  private final boolean addUserAgent;

  private final String clickCountKey;
  private final String userAgentKey;
  private final String pingParamKey;

  /**
   * Pattern lists for matchesPrimary (paths, hosts) and matchesSecondary (altPaths, altHosts); a
   * URI needs a hit in both lists of a pair.
   */
  private final List paths;
  private final List hosts;
  private final List altPaths;
  private final List altHosts;
  /**
   * Shared static lists used as-is by every handler built while flag s7 is off, so mutating one
   * would affect all such handlers.
   */
  protected static final List defaultPaths;
  protected static final List defaultHosts;
  protected static final List defaultAltPaths;
  protected static final List defaultAltHosts;
  /**
   * Written only through setUserAgent and read through getUserAgent; stays null until something
   * sets it.
   */
  private String userAgent;

  private final ci signalProvider;
  private final yu2 cacheHandle;
  private final ci3 listenerExecutor;
  private final ScheduledExecutorService scheduler;
  private final PendingSignalCache signalCache;

  /**
   * Incremented at most once per countClicks call, however many primary URIs that call contains.
   */
  private final AtomicInteger clickCount = new AtomicInteger(0);
  private final AtomicBoolean loaded = new AtomicBoolean(false);
  private final AtomicInteger pendingCount = new AtomicInteger(0);
  /**
   * Lets maybeLoadSignal load only once per handler when flag s9 is on.
   */
  private final AtomicBoolean warmedUp = new AtomicBoolean(false);

  /**
   * Weak-keyed set, so a garbage-collected WebView drops out without explicit removal, while g0
   * still refuses to attach a second bridge to a live one.
   */
  private final Set webViews = Collections.newSetFromMap(new WeakHashMap());
  private ga0 adResponse;

  /**
   * Set as a side effect of each buildSignal call and exposed through getSignal, so it reflects
   * the most recent build.
   */
  private er1 currentSignal = null;
  /**
   * touchPoint holds the last converted touch and downPoint the last ACTION_DOWN; both start at
   * (0,0) until Z runs.
   */
  private Point touchPoint = new Point();
  private Point downPoint = new Point();
  static {
    defaultPaths = new ArrayList(Arrays.asList(new String[]{NPStringFog.decode(""), NPStringFog.decode(""), ""}));
    defaultHosts = new ArrayList(Arrays.asList(new String[]{NPStringFog.decode(""), ""}));
    defaultAltPaths = new ArrayList(Arrays.asList(new String[]{NPStringFog.decode(""), "", NPStringFog.decode(""), ""}));
    defaultAltHosts = new ArrayList(Arrays.asList(new String[]{NPStringFog.decode(""), "", NPStringFog.decode("")}));
  }

  public ClickHandler(ap0 provider, Context context, ci signalProvider, yu2 cacheHandle, ci3 listenerExecutor, ScheduledExecutorService scheduler, or1 logSink, u03 pinger, th0 requestInfo) {
    this.provider = provider;
    this.context = context;
    this.signalProvider = signalProvider;
    this.cacheHandle = cacheHandle;
    this.listenerExecutor = listenerExecutor;
    this.scheduler = scheduler;
    this.signalCache = provider.s();
    this.logSink = logSink;
    this.pinger = pinger;
    this.requestInfo = requestInfo;
    this.pingPrimaryUrls = (Boolean)FlagProvider.getFlags().get(mt.l7);
    this.pingSecondaryUrls = (Boolean)FlagProvider.getFlags().get(mt.k7);
    this.addClickCount = (Boolean)FlagProvider.getFlags().get(mt.n7);
    this.addUserAgent = (Boolean)FlagProvider.getFlags().get(mt.p7);
    this.clickCountKey = (String)FlagProvider.getFlags().get(mt.o7);
    this.userAgentKey = (String)FlagProvider.getFlags().get(mt.q7);
    this.pingParamKey = (String)FlagProvider.getFlags().get(mt.r7);
    // With s7 on, each of the four pattern lists is parsed from its own flag string by splitList;
    // otherwise the static defaults are used.
    if ((Boolean)FlagProvider.getFlags().get(mt.s7)) {
      this.paths = splitList((String)FlagProvider.getFlags().get(mt.t7));
      this.hosts = splitList((String)FlagProvider.getFlags().get(mt.u7));
      this.altPaths = splitList((String)FlagProvider.getFlags().get(mt.v7));
      this.altHosts = splitList((String)FlagProvider.getFlags().get(mt.w7));
    } else {
      this.paths = defaultPaths;
      this.hosts = defaultHosts;
      this.altPaths = defaultAltPaths;
      this.altHosts = defaultAltHosts;
    }

  }

  static AtomicInteger getPendingCount(ClickHandler handler) {
    return handler.pendingCount;
  }

  static AtomicInteger getClickCount(ClickHandler handler) {
    return handler.clickCount;
  }

  static void setUserAgent(ClickHandler handler, String userAgent) {
    handler.userAgent = userAgent;
  }

  /**
   * Stops at the first primary match: for URIs [A, B, C] with A and C matching, clickCount rises
   * by exactly one.
   */
  static void countClicks(ClickHandler clickHandler, List uris) {
    Iterator iterator = uris.iterator();

    while(iterator.hasNext()) {
      Uri uri = (Uri)iterator.next();
      if (clickHandler.matchesPrimary(uri)) {
        clickHandler.clickCount.getAndIncrement();
        break;
      }
    }
  }

  static void triggerLoad(ClickHandler handler) {
    handler.loadDefaultSignal();
  }

  /**
   * Does nothing unless W6 is on; with c7 also on the store runs later on bi0.a, so callers cannot
   * rely on the entry existing when this returns.
   */
  static void storeSignal(ClickHandler handler, String key, String value, er1 signal) {
    if ((Boolean)FlagProvider.getFlags().get(mt.W6)) {
      if ((Boolean)FlagProvider.getFlags().get(mt.c7)) {
        bi0.a.execute(() -> {
          handler.signalCache.storeEntry(key, value, signal);
        });
      } else {
        handler.signalCache.storeEntry(key, value, signal);
      }

    }
  }

  static boolean shouldAddUserAgent(ClickHandler handler) {
    return handler.addUserAgent;
  }

  static boolean shouldAddClickCount(ClickHandler handler) {
    return handler.addClickCount;
  }

  static boolean shouldPingSecondaryUrls(ClickHandler handler) {
    return handler.pingSecondaryUrls;
  }

  static boolean shouldPingPrimaryUrls(ClickHandler handler) {
    return handler.pingPrimaryUrls;
  }

  /**
   * TextUtils.isEmpty treats null and "" alike, so either returns the URI unchanged.
   */
  static final Uri appendOptionalParam(Uri uri, String value) {
    return !TextUtils.isEmpty(value) ? appendQuery(uri, NPStringFog.decode(""), value) : uri;
  }

  /**
   * Assembles a signal component from the request parameters, filling each missing one with a
   * default, and records its state in currentSignal.
   */
  private final SignalResult buildSignal(Context context, String adUnitId, String adFormat, AdSizeInfo adSize, AdRequestParcel networkExtras) {
    yt2 requestBuilder = new yt2();
    // Two specific format strings set codes 2 and 3 on the request builder; any other format
    // leaves that field as built.
    if (NPStringFog.decode("").equals(adFormat)) {
      requestBuilder.F().a(2);
    } else if (NPStringFog.decode("").equals(adFormat)) {
      requestBuilder.F().a(3);
    }
    SignalBuilder componentBuilder = this.provider.t();
    o41 x = new o41();
    x.e(context);

    // A null ad unit id becomes a fixed constant and null network extras become a freshly built
    // default parcel.
    requestBuilder.J(adUnitId != null ? adUnitId : NPStringFog.decode(""));
    requestBuilder.e(networkExtras != null ? networkExtras : (new AdRequestInfoBuilder()).build());
    // adFormat must be non-null here because its hashCode is taken.
    if (adSize == null) {
      // No size given: derive one from the ad format
      switch (adFormat.hashCode()) {
        case -1999289321:
          if (adFormat.equals(NPStringFog.decode(""))) {
            adSize = AdSizeInfo.createFluid();
            break;
          }

          adSize = new AdSizeInfo();
          break;
        case -428325382:
          if (adFormat.equals(NPStringFog.decode(""))) {
            adSize = AdSizeInfo.createInline();
            break;
          }

          adSize = new AdSizeInfo();
          break;
        case 543046670:
          if (adFormat.equals(NPStringFog.decode(""))) {
            adSize = AdSizeInfo.createAnchored();
            break;
          }

          adSize = new AdSizeInfo();
          break;
        case 1854800829:
          if (adFormat.equals(NPStringFog.decode(""))) {
            adSize = AdSizeInfo.createAnchored();
            break;
          }

          adSize = new AdSizeInfo();
          break;
        case 1951953708:
          if (adFormat.equals(NPStringFog.decode(""))) {
            adSize = new AdSizeInfo(context, AdDimensions.STANDARD);
            break;
          }

          adSize = new AdSizeInfo();
          break;
        default:
          adSize = new AdSizeInfo();
      }
    }

    requestBuilder.I(adSize);
    requestBuilder.O(true);
    x.i(requestBuilder.g());
    componentBuilder.withRequest(x.j());
    SignalConfigBuilder configBuilder = new SignalConfigBuilder();
    configBuilder.setFormat(adFormat);
    componentBuilder.withConfig(new SignalConfig(configBuilder, null));
    new cb1();
    SignalResult component = componentBuilder.build();
    this.currentSignal = component.signalState();
    return component;
  }

  /**
   * Builds a request signal from the ad response and reads adResponse without a null check, so
   * callers first check hasResponseMap.
   */
  private final Listener buildRequestSignal(String signal) {
    // One-element array so the completion listener below can reach the object received inside the
    // lambda and hand it back to cacheHandle.
    final bn1[] receiver = new bn1[1];
    Listener bridgeContext = sh3.n(cacheHandle.a(), (input) -> {
      receiver[0] = (bn1)input;
      Map responseMap = adResponse.p;
      JSONObject networkContext = SignalJson.networkContext(context, responseMap, responseMap, adResponse.o, null);
      JSONObject deviceContext = SignalJson.deviceContext(context, adResponse.o);
      JSONObject appContext = SignalJson.appContext(adResponse.o);
      JSONObject keysetContext = SignalJson.keysetContext(context, adResponse.o);
      JSONObject responseContext = new JSONObject();
      responseContext.put(NPStringFog.decode(""), networkContext);
      responseContext.put(NPStringFog.decode(""), deviceContext);
      responseContext.put(NPStringFog.decode(""), appContext);
      responseContext.put(NPStringFog.decode(""), keysetContext);
      // Only one particular signal kind also gets the click context with downPoint and touchPoint
      // recorded by Z.
      if (NPStringFog.decode("").equals(signal)) {
        JSONObject clickContext = SignalJson.clickContext(null, context, downPoint, touchPoint);
        responseContext.put(NPStringFog.decode(""), clickContext);
      }

      return receiver[0].d(signal, responseContext);
    }, this.listenerExecutor);
    // Hands the received object back to the cache once the request is done
    bridgeContext.addListener(()->{
      bn1 received = receiver[0];
      // Stays null if the lambda never ran, in which case nothing is handed back.
      if (received != null) {
        this.cacheHandle.b(sh3.h(received));
      }

    }, this.listenerExecutor);
    ih3 timed = ih3.C(bridgeContext);
    // The integer flag E7 is passed with TimeUnit.MILLISECONDS and the scheduler, and the result
    // is mapped by RequestSignalParser, with Exception-class failures routed to
    // RequestSignalFallback.
    return sh3.e(sh3.m((ih3)sh3.o(timed, ((Integer)FlagProvider.getFlags().get(mt.E7)).intValue(), TimeUnit.MILLISECONDS, this.scheduler), RequestSignalParser.INSTANCE, this.listenerExecutor), Exception.class, RequestSignalFallback.INSTANCE, this.listenerExecutor);
  }

  /**
   * Builds a default-format signal with no unit id, size or extras; flag oa moves the build onto
   * bi0.a, otherwise it runs on the calling thread.
   */
  private final void loadDefaultSignal() {
    Listener loadSignal = (Boolean)FlagProvider.getFlags().get(mt.oa) ? sh3.k(() -> {
      return this.buildSignal(this.context, null, AdFormatKind.p.name(), null, null).signals();
    }, bi0.a) : this.buildSignal(this.context, null, AdFormatKind.p.name(), null, null).signals();

    sh3.r(loadSignal, new SignalLoadCallback(this), this.provider.c());
  }

  private final void maybeLoadSignal() {
      // Loads only when l9 is on and o9 is off; with s9 on, the first call finds warmedUp false
      // and loads, and every later call finds it true and skips.
      if ((Boolean)FlagProvider.getFlags().get(mt.l9) && !(Boolean)FlagProvider.getFlags().get(mt.o9) && (!(Boolean)FlagProvider.getFlags().get(mt.s9) || !this.warmedUp.getAndSet(true))) {
        this.loadDefaultSignal();
      }
  }

  /**
   * Rewrites primary-matching URIs through the click signal provider and passes other URIs through
   * unchanged, reporting all results in input order to UriListCallback.
   */
  private final void processUris(List uris, IObjectWrapper wrapper, da0 callback, boolean returnSingle) {
    // With D7 off, the callback only receives an error string, and a RemoteException from it is
    // logged, not rethrown.
    if (!(Boolean)FlagProvider.getFlags().get(mt.D7)) {
      String err = NPStringFog.decode("");
      nh0.g(err);

      try {
        callback.t(err);
      } catch (RemoteException ex) {
        nh0.e(NPStringFog.decode(""), ex);
      }
    } else {
      int count = 0;
      for (Uri uri : (List<Uri>) uris) {
        if (matchesPrimary(uri)) {
          count++;
        }
      }

      // More than one primary match is only logged; every match is still processed.
      if (count > 1) {
        String sb = String.valueOf(uris);
        nh0.g(NPStringFog.decode("").concat(sb));
      }

      ArrayList results = new ArrayList();
      for (Uri uri : (List<Uri>) uris) {
        Listener current;
        if (matchesPrimary(uri)) {
          current = this.listenerExecutor.z0(() -> {
            Uri copy = uri;

            try {
              // If the provider throws di, the original URI is kept and still checked below.
              copy = this.signalProvider.a(copy, this.context, ObjectWrapper.unwrap(wrapper), null);
            } catch (di ex) {
              nh0.h(NPStringFog.decode(""), ex);
            }

            // A URI lacking the required query parameter fails its own entry with an exception
            // instead of being passed on.
            if (copy.getQueryParameter(NPStringFog.decode("")) != null) {
              return copy;
            } else {
              throw new Exception(NPStringFog.decode(""));
            }
          });
          // Without a response map the request-signal stage is skipped and the provider-rewritten
          // URI is the final result.
          if (this.hasResponseMap()) {
            current = sh3.n(current, (invoke) -> {
              return sh3.m(this.buildRequestSignal(NPStringFog.decode("")), new ClickSignalAppender(this, (Uri)invoke), this.listenerExecutor);
            }, this.listenerExecutor);
          } else {
            nh0.f(NPStringFog.decode(""));
          }
        } else {
          String sb = String.valueOf(uri);
          nh0.g(NPStringFog.decode("").concat(sb));
          current = sh3.h(uri);
        }

        results.add(current);
      }

      sh3.r(sh3.d(results), new UriListCallback(this, callback, returnSingle), this.provider.c());
    }

  }

  /**
   * Fetches one signal string from the provider's c() object and inserts it into every
   * secondary-matching URI, passing the full list to UriArrayListCallback.
   */
  private final void processUrisAsync(List uris, IObjectWrapper wrapper, da0 callback, boolean returnSingle) {
    if (!(Boolean)FlagProvider.getFlags().get(mt.D7)) {
      try {
        callback.t(NPStringFog.decode(""));
      } catch (RemoteException ex) {
        nh0.e(NPStringFog.decode(""), ex);
      }

    } else {
      Listener results = this.listenerExecutor.z0(() -> {
        this.signalProvider.c();
        String signal = this.signalProvider.c().g(this.context, ObjectWrapper.unwrap(wrapper), null);
        String sb;
        // An empty or null signal fails the whole list, not single URIs.
        if (TextUtils.isEmpty(signal)) {
          throw new Exception(NPStringFog.decode(""));
        } else {
          ArrayList updatedUris = new ArrayList();
          Iterator iterator = uris.iterator();

          while(iterator.hasNext()) {
            Uri uri = (Uri)iterator.next();
            if (matchesSecondary(uri)) {
              updatedUris.add(appendQuery(uri, NPStringFog.decode(""), signal));
            } else {
              sb = String.valueOf(uri);
              nh0.g(NPStringFog.decode("").concat(sb));
              updatedUris.add(uri);
            }
          }

          // Every input URI is added in one branch or the other, so this is empty only when the
          // input list was empty.
          if (updatedUris.isEmpty()) {
            throw new Exception(NPStringFog.decode(""));
          } else {
            return updatedUris;
          }
        }
      });
      if (this.hasResponseMap()) {
          results = sh3.n(results, (input) -> {
              List finalresults = (List) input;
            return sh3.m(this.buildRequestSignal(NPStringFog.decode("")), (l93<String, ArrayList>) (signalx) -> {
              ArrayList baseuris = new ArrayList();
              Iterator iterator = finalresults.iterator();

              while (iterator.hasNext()) {
                Uri uri = (Uri) iterator.next();
                // The second-stage signal is inserted only into secondary matches and only when it
                // is non-empty; other URIs are kept as they are.
                if (matchesSecondary(uri) && !TextUtils.isEmpty(signalx)) {
                  baseuris.add(appendQuery(uri, NPStringFog.decode(""), signalx));
                } else {
                  baseuris.add(uri);
                }
              }

              return baseuris;
            }, this.listenerExecutor);
          }, this.listenerExecutor);
      } else {
        String rr = NPStringFog.decode("");
        nh0.f(rr);
      }

      sh3.r(results, new UriArrayListCallback(this, callback, returnSingle), this.provider.c());
    }
  }

  /**
   * Needs both a non-null host and path: with paths ["/x"] and hosts ["n.org"], host "m.n.org"
   * with path "/a/x/b" matches, while host "n.org.net" does not.
   */
  private static boolean matchesPatterns(Uri uri, List paths, List hosts) {
    String host = uri.getHost();
    String path = uri.getPath();
    if (host != null && path != null) {
      Iterator pathIterator = paths.iterator();

      while(pathIterator.hasNext()) {
        String pathPattern = (String)pathIterator.next();
        if (path.contains(pathPattern)) {
          Iterator hostIterator = hosts.iterator();

          while(hostIterator.hasNext()) {
            String hostPattern = (String)hostIterator.next();
            if (host.endsWith(hostPattern)) {
              return true;
            }
          }
        }
      }
    }

    return false;
  }

  /**
   * True only after m9 stored a response whose map p is non-null and non-empty.
   */
  private final boolean hasResponseMap() {
    ga0 response = this.adResponse;
    if (response != null) {
      Map m = response.p;
      if (m != null && !m.isEmpty()) {
        return true;
      }
    }

    return false;
  }

  // Inserts the parameter right after the first marker found, else adds it as a query parameter
  private static final Uri appendQuery(Uri uri, String key, String value) {
    String uriString = uri.toString();
    int markerIndex = uriString.indexOf(NPStringFog.decode(""));
    int insertIndex = markerIndex;
    if (markerIndex == -1) {
      insertIndex = uriString.indexOf(NPStringFog.decode(""));
    }

    if (insertIndex != -1) {
      StringBuilder sb = new StringBuilder(uriString.substring(0, insertIndex + 1));
      sb.append(key).append(NPStringFog.decode("")).append(value).append(NPStringFog.decode("")).append(uriString.substring(insertIndex + 1));
      return Uri.parse(sb.toString());
    } else {
      return uri.buildUpon().appendQueryParameter(key, value).build();
    }
  }

  /**
   * Splits on a separator and keeps only tokens for which ma3.d returns false, preserving order.
   */
  private static final List splitList(String raw) {
    String[] tokens = TextUtils.split(raw, NPStringFog.decode(""));
    List result = new ArrayList();

    for(String token : tokens) {
      if (!ma3.d(token)) {
        result.add(token);
      }
    }

    return result;
  }

  static Context getContext(ClickHandler handler) {
    return handler.context;
  }

  static Uri appendQueryValue(ClickHandler handler, Uri uri, String key, String value) {
    return appendQuery(uri, key, value);
  }

  static th0 getRequestInfo(ClickHandler handler) {
    return handler.requestInfo;
  }

  static er1 getSignal(ClickHandler handler) {
    return handler.currentSignal;
  }

  static or1 getLogSink(ClickHandler handler) {
    return handler.logSink;
  }

  /**
   * Returns null unless d03.a() and the zu.e flag both hold, or if the component future failed
   * with ExecutionException, which is reported to the error reporter.
   */
  static a03 buildTrace(Listener componentFuture, hg0 request) {
    a03 result = null;
    if (d03.a()) {
      if ((Boolean)zu.e.e()) {
        try {
          SignalResult component = (SignalResult)sh3.p(componentFuture);
          a03 trace = component.trace();
          trace.d(new ArrayList(Collections.singletonList(request.p)));
          AdRequestParcel requestInfo = request.r;
          // A request without a parcel gets a fixed constant as its agent.
          trace.b(requestInfo == null ? NPStringFog.decode("") : requestInfo.requestAgent);
          result = trace;
        } catch (ExecutionException ex) {
          AppContext.errorReporter().a(ex, NPStringFog.decode(""));
        }
      }
    }

    return result;
  }

  static u03 getPinger(ClickHandler handler) {
    return handler.pinger;
  }

  static String getPingParamKey(ClickHandler handler) {
    return handler.pingParamKey;
  }

  static String getUserAgentKey(ClickHandler handler) {
    return handler.userAgentKey;
  }

  static String getUserAgent(ClickHandler handler) {
    return handler.userAgent;
  }

  static String getClickCountKey(ClickHandler handler) {
    return handler.clickCountKey;
  }

  static AtomicBoolean getLoaded(ClickHandler handler) {
    return handler.loaded;
  }

  @Override
  public final void B2(List uris, IObjectWrapper wrapper, da0 callback) {
    // B2 and X6 share the async path and differ only in returnSingle; P5 and u1 do the same for
    // processUris.
    this.processUrisAsync(uris, wrapper, callback, true);
  }

  final boolean matchesPrimary(Uri uri) {
    return matchesPatterns(uri, this.paths, this.hosts);
  }

  final boolean matchesSecondary(Uri uri) {
    return matchesPatterns(uri, this.altPaths, this.altHosts);
  }

  @Override
  public final void P5(List uris, IObjectWrapper wrapper, da0 callback) {
    this.processUris(uris, wrapper, callback, false);
  }

  @Override
  public final void X6(List uris, IObjectWrapper wrapper, da0 callback) {
    this.processUrisAsync(uris, wrapper, callback, false);
  }

  @Override
  public final void Z(IObjectWrapper eventWrapper) {
    // Converts the touch into view coordinates, saves ACTION_DOWN positions as downPoint, and
    // forwards a relocated copy to the signal provider.
    if ((Boolean)FlagProvider.getFlags().get(mt.D7)) {
      MotionEvent motionEvent = ObjectWrapper.unwrap(eventWrapper);
      ga0 response = this.adResponse;
      this.touchPoint = SignalJson.toViewPoint(motionEvent, response == null ? null : response.o);
      if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
        this.downPoint = this.touchPoint;
      }

      // Works on an obtained copy so the caller's event keeps its coordinates; the copy is
      // recycled once the provider has it.
      motionEvent = MotionEvent.obtain(motionEvent);
      Point touchPoint = this.touchPoint;
      motionEvent.setLocation(touchPoint.x, touchPoint.y);
      this.signalProvider.d(motionEvent);
      motionEvent.recycle();
    }
  }

  @Override
  public final void e8(IObjectWrapper contextWrapper, hg0 request, ag0 callback) {
    // Replaces the stored context, so later signal builds and URI rewrites use this request's
    // context.
    this.context = ObjectWrapper.unwrap(contextWrapper);
    oz2 trace = nz2.a(this.context, 22);
    trace.g();
    Listener componentFuture;
    Listener signalsFuture;
    // Blocked only when the format is AdFormatKind.u and the request's bundle string appears in
    // the C7 list; an empty C7 yields an empty list, so nothing is blocked.
    if (AdFormatKind.u.name().equals(request.p) && (!((String)FlagProvider.getFlags().get(mt.C7)).isEmpty() ? Arrays.asList(((String)FlagProvider.getFlags().get(mt.C7)).split(NPStringFog.decode(""))) : new ArrayList()).contains(AdSignalUtils.getBundleString(request.r))) {
      String err = NPStringFog.decode("");
      // Both futures fail with the same IllegalArgumentException, so SignalCallback sees the
      // rejection.
      componentFuture = sh3.g(new IllegalArgumentException(err));
      signalsFuture = sh3.g(new IllegalArgumentException(err));
    } else {
      // Flag oa builds the component on bi0.a and derives the signals future from it; otherwise
      // the build runs on the calling thread before the futures are created.
      if ((Boolean)FlagProvider.getFlags().get(mt.oa)) {
        ci3 executor = bi0.a;
        componentFuture = executor.z0(() -> {
          return this.buildSignal(this.context, request.o, request.p, request.q, request.r);
        });
        signalsFuture = sh3.n(componentFuture, (component) -> {
          return ((SignalResult)component).signals();
        }, executor);
      } else {
        SignalResult component = this.buildSignal(this.context, request.o, request.p, request.q, request.r);

        componentFuture = sh3.h(component);
        signalsFuture = component.signals();
      }
    }

    // Taken after the build is started, so it measures from here to the callback.
    long startTime = AppContext.clock().currentTimeMillis();
    sh3.r(signalsFuture, new SignalCallback(this, componentFuture, request, callback, trace, startTime), this.provider.c());
  }

  @Override
  @SuppressLint({"AddJavascriptInterface"})
  public final void g0(IObjectWrapper wrapper) {
    // With k9 off, nothing happens. B7 decides whether the warm-up load runs before the bridge is
    // attached or only after a new WebView is attached.
    if ((Boolean)FlagProvider.getFlags().get(mt.k9)) {
      if (!(Boolean)FlagProvider.getFlags().get(mt.B7)) {
        this.maybeLoadSignal();
      }

      WebView webView = ObjectWrapper.unwrap(wrapper);
      if (webView == null) {
        String err = NPStringFog.decode("");
        nh0.d(err);
      } else if (this.webViews.contains(webView)) {
        String err = NPStringFog.decode("");
        nh0.f(err);
      } else {
        this.webViews.add(webView);
        // Only a WebView not already in the set gets the bridge, so a repeated call on the same
        // view adds no second interface.
        webView.addJavascriptInterface(new JavascriptBridge(webView, this.signalProvider, this.logSink, this.pinger), NPStringFog.decode(""));
        if ((Boolean)FlagProvider.getFlags().get(mt.u9)) {
          AppContext.getServices().onBridgeAttached();
        }

        if ((Boolean)FlagProvider.getFlags().get(mt.B7)) {
          this.maybeLoadSignal();
        }
      }
    }
  }

  @Override
  public final void m9(ga0 e) {
    this.adResponse = e;
    this.cacheHandle.c(1);
  }

  @Override
  public final void u1(List uris, IObjectWrapper wrapper, da0 callback) {
    this.processUris(uris, wrapper, callback, true);
  }
}
