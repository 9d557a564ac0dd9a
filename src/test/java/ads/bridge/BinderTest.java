package ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.aa0;
import com.google.android.gms.internal.ads.jl;
import com.google.android.gms.internal.ads.lu;
import com.google.android.gms.internal.ads.pn;
import com.google.android.gms.internal.ads.rc0;
import com.google.android.gms.internal.ads.w90;

import java.util.ArrayList;
import java.util.List;

import dynamic.IObjectWrapper;
import dynamic.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderTest {
  private final List<Object> calls = new ArrayList<>();

  private <T> T r(String name, T answer, Object... args) {
    calls.add(name);
    for (Object arg : args) {
      calls.add(arg);
    }
    return answer;
  }

  private class Service extends AdServiceStub {
    @Override public void destroy() { r("destroy", null); }
    @Override public AdListener getAdListener() { return r("getAdListener", null); }
    @Override public AdSizeInfo getAdSize() { return r("getAdSize", null); }
    @Override public String getAdUnitId() { return r("getAdUnitId", "unit"); }
    @Override public Bundle getExtras() { return r("getExtras", null); }
    @Override public AppEventListener getAppEventListener() { return r("getAppEventListener", null); }
    @Override public PublisherInfo getInAppPurchaseListener() { return r("getInAppPurchaseListener", null); }
    @Override public String getMediationName() { return r("getMediationName", null); }
    @Override public String getResponseId() { return r("getResponseId", null); }
    @Override public MediationInfo getVideoController() { return r("getVideoController", null); }
    @Override public IObjectWrapper getWrappedView() { return r("getWrappedView", null); }
    @Override public void initialize() { r("initialize", null); }
    @Override public boolean isLoading() { return r("isLoading", false); }
    @Override public boolean isReady() { return r("isReady", true); }
    @Override public boolean loadAd(AdRequestParcel a) { return r("loadAd", true, a); }
    @Override public void loadAdWithListener(AdRequestParcel a, RequestListener b) { r("loadAdWithListener", null); }
    @Override public void pause() { r("pause", null); }
    @Override public void resume() { r("resume", null); }
    @Override public void setAdCallback(AdCallback a) { r("setAdCallback", null); }
    @Override public void setAdListener(AdListener a) { r("setAdListener", null, a); }
    @Override public void setAdSize(AdSizeInfo a) { r("setAdSize", null); }
    @Override public void setAdUnitId(String a) { r("setAdUnitId", null, a); }
    @Override public void setAdsSettings(AdsSettingsParcel a) { r("setAdsSettings", null); }
    @Override public void setAppEventListener(AppEventListener a) { r("setAppEventListener", null); }
    @Override public void setConfig(RequestConfigParcel a) { r("setConfig", null); }
    @Override public void setConsentService(ConsentService a) { r("setConsentService", null); }
    @Override public void setContextWrapper(IObjectWrapper a) { r("setContextWrapper", null, a); }
    @Override public void setCustomClickListener(PlainProxy a) { r("setCustomClickListener", null); }
    @Override public void setImmersiveMode(boolean a) { r("setImmersiveMode", null); }
    @Override public void setInAppListener(lu a) { r("setInAppListener", null); }
    @Override public void setInAppPurchaseListener(AdEventListener a) { r("setInAppPurchaseListener", null); }
    @Override public void setManualImpressions(boolean a) { r("setManualImpressions", null); }
    @Override public void setMediationContent(aa0 a, String b) { r("setMediationContent", null); }
    @Override public void setNativeAdListener(pn a) { r("setNativeAdListener", null); }
    @Override public void setNativeCallback(w90 a) { r("setNativeCallback", null); }
    @Override public void setPaidEventListener(rc0 a) { r("setPaidEventListener", null); }
    @Override public void setUserId(String a) { r("setUserId", null); }
    @Override public void setVersionInfo(VersionParcel a) { r("setVersionInfo", null); }
    @Override public void setVideoListener(VideoListener a) { r("setVideoListener", null); }
    @Override public void stop() { r("stop", null); }
  }

  private class Listener extends AdListenerStub {
    @Override public void onAdLoaded() { r("onAdLoaded", null); }
    @Override public void onPermissionResult(int a) { r("onPermissionResult", null, a); }
    @Override public void onAdOpened() { r("onAdOpened", null); }
    @Override public void onAdClosed() { r("onAdClosed", null); }
    @Override public void onAdFailed() { r("onAdFailed", null); }
    @Override public void onAdClicked() { r("onAdClicked", null); }
    @Override public void onAdImpression() { r("onAdImpression", null); }
    @Override public void onAdRequest(AdRequest a) { r("onAdRequest", null, a != null); }
    @Override public void onAdSwipeGesture() { r("onAdSwipeGesture", null); }
  }

  /** A remote end that records each call's code and answers with itself as a binder. */
  private class Remote extends Binder {
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
      data.enforceInterface("");
      calls.add(code + (data.dataAvail() > 0 ? "+" : ""));
      reply.writeNoException();
      reply.writeStrongBinder(this);
      return true;
    }
  }

  private Parcel call(IBinder binder, int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    assertTrue("code " + code, binder.transact(code, data, reply, 0));
    reply.readException();
    return reply;
  }

  private Parcel token() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken("");
    return data;
  }

  @Test
  public void adServiceStubDispatchesEachCode() throws Exception {
    String[] names = {null, "getWrappedView", "initialize", "isLoading", "loadAd", "resume", "pause", "setAdListener",
        "setAppEventListener", "stop", null, "destroy", "getAdSize", "setAdSize", "setNativeCallback", "setMediationContent",
        null, null, "getMediationName", "setInAppListener", "setAdCallback", "setCustomClickListener", "setManualImpressions",
        "isReady", "setPaidEventListener", "setAdUnitId", "getInAppPurchaseListener", null, null, "setAdsSettings",
        "setVersionInfo", "getResponseId", "getAppEventListener", "getAdListener", "setImmersiveMode", "getAdUnitId",
        "setInAppPurchaseListener", "getExtras", "setUserId", "setConfig", "setNativeAdListener", "getVideoController",
        "setConsentService", "loadAdWithListener", "setContextWrapper", "setVideoListener"};
    Service service = new Service();
    for (int code = 1; code < names.length; code++) {
      calls.clear();
      if (names[code] == null) {
        boolean handled = service.transact(code, token(), Parcel.obtain(), 0);
        assertEquals("code " + code, code == 10, handled);
      } else {
        call(service, code, token());
        assertEquals(names[code], calls.get(0));
      }
    }
  }

  @Test
  public void adServiceStubReadsArgumentsAndWritesAnswers() throws Exception {
    Service service = new Service();
    Parcel data = token();
    AdRequestParcel request = AdRequestFactory.INSTANCE.buildRequest(
        org.robolectric.RuntimeEnvironment.getApplication(), new RequestSource());
    jl.d(data, request);
    assertEquals(1, call(service, 4, data).readInt());
    assertEquals(request.httpTimeoutMillis, ((AdRequestParcel) calls.get(1)).httpTimeoutMillis);

    calls.clear();
    Listener local = new Listener();
    data = token();
    data.writeStrongBinder(local);
    call(service, 7, data);
    assertSame(local, calls.get(1));

    calls.clear();
    data = token();
    data.writeStrongBinder(new Remote());
    call(service, 7, data);
    assertTrue(calls.get(1) instanceof ListenerProxy);

    calls.clear();
    data = token();
    IObjectWrapper wrapper = ObjectWrapper.wrap("view");
    jl.f(data, wrapper);
    call(service, 44, data);
    assertEquals("view", ObjectWrapper.unwrap((IObjectWrapper) calls.get(1)));

    data = token();
    data.writeString("unit");
    call(service, 25, data);
    assertEquals("unit", call(service, 35, token()).readString());
  }

  @Test
  public void listenerProxyReachesStubMethods() throws Exception {
    ListenerProxy proxy = new ListenerProxy(new Listener());
    proxy.onAdLoaded();
    proxy.onPermissionResult(3);
    proxy.onAdOpened();
    proxy.onAdClosed();
    proxy.onAdFailed();
    proxy.onAdClicked();
    proxy.onAdImpression();
    proxy.onAdRequest(new AdRequest());
    proxy.onAdSwipeGesture();
    assertEquals("[onAdLoaded, onPermissionResult, 3, onAdOpened, onAdClosed, onAdFailed, onAdClicked, onAdImpression,"
        + " onAdRequest, true, onAdSwipeGesture]", calls.toString());
  }

  @Test
  public void consentAndResponseInfoProxiesReachTheirStubs() throws Exception {
    ConsentStub consent = new ConsentStub() {
      @Override public void showConsentForm(ConfigParcel form) { r("show", null, form.name, form.timestamp); }
      @Override public boolean isConsentRequired() { return r("required", true); }
    };
    assertSame(consent, ConsentStub.asInterface(consent));
    ConsentService proxy = new ConsentProxy(consent);
    proxy.showConsentForm(new ConfigParcel(1, 2, "form", 99L));
    assertTrue(proxy.isConsentRequired());
    assertEquals("[show, form, 99, required]", calls.toString());

    ResponseInfoStub info = new ResponseInfoStub() {
      @Override public String getAdapterName() { return "name"; }
      @Override public String getAdapterVersion() { return "1.0"; }
    };
    AdServiceProxy infoProxy = new AdServiceProxy(info);
    assertEquals("name", infoProxy.getAdapterName());
    assertEquals("1.0", infoProxy.getAdapterVersion());
  }

  @Test
  public void proxiesWriteTheirCodes() throws Exception {
    Remote remote = new Remote();
    new RequestProxy(remote).start();
    new RequestProxy(remote).sendRequest(new AdRequest());
    VideoListenerProxy video = new VideoListenerProxy(remote);
    video.onVideoRequest(null);
    video.onVideoPause();
    video.onVideoStart();
    video.onVideoPlay();
    video.onVideoEnd();
    new CallbackProxy(remote).notifyEvent();
    new LoaderProxy(remote).loadAd("unit", null, null);
    assertEquals("[1, 2+, 1+, 2, 3, 4, 5, 1, 1+]", calls.toString());

    calls.clear();
    IBinder made = new AdManagerProxy(remote).createAdManagerBinder(null, new AdSizeInfo(), "app", null, 320, 50);
    assertSame(remote, made);
    assertEquals("[2+]", calls.toString());
  }
}
