/*
 * Checks the hand-written binder stubs and proxies of the ad bridge in both directions. The
 * Service and Listener subclasses answer every interface method through r, which appends the
 * caller's method name and any arguments to calls, so a transact can be traced to the method it
 * reached. Remote is a raw binder that logs each incoming code and returns itself, which lets the
 * proxy tests see which codes the proxies write and whether they send arguments.
 */
package ads.bridge;

import static org.junit.Assert.*;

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
import java.util.Arrays;
import java.util.List;

import dynamic.IObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderTest {
  /**
   * Shared log: stub method names, each followed by its recorded arguments, and for Remote the
   * codes it receives.
   */
  private final List<Object> calls = new ArrayList<>();

  /** Records the calling method's name and arguments, and answers. */
  private <T> T r(T answer, Object... args) {
    // Element 0 of the new trace is r itself, so element 1 is the stub method that called it. This
    // holds only while each stub method calls r directly.
    calls.add(new Throwable().getStackTrace()[1].getMethodName());
    calls.addAll(Arrays.asList(args));
    // Returning T lets every stub method pass its own answer straight through, such as unit from
    // getAdUnitId or true from isReady.
    return answer;
  }

  /**
   * Every AdServiceStub method records itself. Only a few answers matter: loadAd returns true and
   * getAdUnitId returns unit, and the read-back test checks both.
   */
  private class Service extends AdServiceStub {
    public void destroy() { r(null); }
    public AdListener getAdListener() { return r(null); }
    public AdSizeInfo getAdSize() { return r(null); }
    public String getAdUnitId() { return r("unit"); }
    public Bundle getExtras() { return r(null); }
    public AppEventListener getAppEventListener() { return r(null); }
    public PublisherInfo getInAppPurchaseListener() { return r(null); }
    public String getMediationName() { return r(null); }
    public String getResponseId() { return r(null); }
    public MediationInfo getVideoController() { return r(null); }
    public IObjectWrapper getWrappedView() { return r(null); }
    public void initialize() { r(null); }
    public boolean isLoading() { return r(false); }
    public boolean isReady() { return r(true); }
    public boolean loadAd(AdRequestParcel a) { return r(true, a); }
    public void loadAdWithListener(AdRequestParcel a, RequestListener b) { r(null); }
    public void pause() { r(null); }
    public void resume() { r(null); }
    public void setAdCallback(AdCallback a) { r(null); }
    public void setAdListener(AdListener a) { r(null, a); }
    public void setAdSize(AdSizeInfo a) { r(null); }
    public void setAdUnitId(String a) { r(null, a); }
    public void setAdsSettings(AdsSettingsParcel a) { r(null); }
    public void setAppEventListener(AppEventListener a) { r(null); }
    public void setConfig(RequestConfigParcel a) { r(null); }
    public void setConsentService(ConsentService a) { r(null); }
    public void setContextWrapper(IObjectWrapper a) { r(null); }
    public void setCustomClickListener(PlainProxy a) { r(null); }
    public void setImmersiveMode(boolean a) { r(null); }
    public void setInAppListener(lu a) { r(null); }
    public void setInAppPurchaseListener(AdEventListener a) { r(null); }
    public void setManualImpressions(boolean a) { r(null); }
    public void setMediationContent(aa0 a, String b) { r(null); }
    public void setNativeAdListener(pn a) { r(null); }
    public void setNativeCallback(w90 a) { r(null); }
    public void setPaidEventListener(rc0 a) { r(null); }
    public void setUserId(String a) { r(null); }
    public void setVersionInfo(VersionParcel a) { r(null); }
    public void setVideoListener(VideoListener a) { r(null); }
    public void stop() { r(null); }
  }

  /**
   * onAdRequest records only whether its request arrived non-null, so calls holds a Boolean in
   * place of the request.
   */
  private class Listener extends AdListenerStub {
    public void onAdLoaded() { r(null); }
    public void onPermissionResult(int a) { r(null, a); }
    public void onAdOpened() { r(null); }
    public void onAdClosed() { r(null); }
    public void onAdFailed() { r(null); }
    public void onAdClicked() { r(null); }
    public void onAdImpression() { r(null); }
    public void onAdRequest(AdRequest a) { r(null, a != null); }
    public void onAdSwipeGesture() { r(null); }
  }

  /** Records each call's code (+ with arguments) and answers itself. */
  private class Remote extends Binder {
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
      // enforceInterface reads past the token every proxy writes first. Without it, the dataAvail
      // check below would count the token as an argument.
      data.enforceInterface("");
      // A plus marks a call that carried data after the token, for example 2+ for sendRequest with
      // its request.
      calls.add(code + (data.dataAvail() > 0 ? "+" : ""));
      reply.writeNoException();
      // Every reply carries Remote itself, so a proxy expecting a binder back has one to read, and
      // createAdManagerBinder returns this same object.
      reply.writeStrongBinder(this);
      return true;
    }
  }

  /**
   * transact must return true, meaning the stub knew the code. readException rethrows whatever the
   * stub reported and leaves the reply at the answer.
   */
  private Parcel call(IBinder binder, int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    assertTrue("code " + code, binder.transact(code, data, reply, 0));
    reply.readException();
    return reply;
  }

  private static Parcel token() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken("");
    return data;
  }

  @Test
  public void adServiceStubDispatchesEachCode() throws Exception {
    // Index i names the method that code i should reach. A dash marks a code with no method, and
    // index 0 is skipped because the loop starts at 1.
    String[] names = ("- getWrappedView initialize isLoading loadAd resume pause setAdListener setAppEventListener stop -"
        + " destroy getAdSize setAdSize setNativeCallback setMediationContent - - getMediationName setInAppListener"
        + " setAdCallback setCustomClickListener setManualImpressions isReady setPaidEventListener setAdUnitId"
        + " getInAppPurchaseListener - - setAdsSettings setVersionInfo getResponseId getAppEventListener getAdListener"
        + " setImmersiveMode getAdUnitId setInAppPurchaseListener getExtras setUserId setConfig setNativeAdListener"
        + " getVideoController setConsentService loadAdWithListener setContextWrapper setVideoListener").split(" ");
    Service service = new Service();
    for (int code = 1; code < names.length; code++) {
      calls.clear();
      if (names[code].equals("-")) {
        // An unassigned code makes transact return false, except code 10, for which it returns
        // true.
        assertEquals("code " + code, code == 10, service.transact(code, token(), Parcel.obtain(), 0));
      } else {
        // calls is cleared each round, so its first entry is the stub method that this code
        // reached.
        call(service, code, token());
        assertEquals(names[code], calls.get(0));
      }
    }
  }

  @Test
  public void adServiceStubReadsArgumentsAndWritesAnswers() throws Exception {
    Service service = new Service();
    Parcel data = token();
    jl.d(data, AdRequestFactory.INSTANCE.buildRequest(org.robolectric.RuntimeEnvironment.getApplication(), new RequestSource()));
    // Code 4 is loadAd. The request built from an empty RequestSource arrives with a 60000 ms
    // timeout, and the true answer comes back as int 1.
    assertEquals(1, call(service, 4, data).readInt());
    assertEquals(60000, ((AdRequestParcel) calls.get(1)).httpTimeoutMillis);

    Listener local = new Listener();
    // A local stub reaches setAdListener as the same object. The Remote binder has no local
    // interface, so it arrives wrapped in a ListenerProxy.
    for (IBinder listener : new IBinder[] {local, new Remote()}) {
      calls.clear();
      data = token();
      data.writeStrongBinder(listener);
      call(service, 7, data);
      assertTrue(listener == local ? calls.get(1) == local : calls.get(1) instanceof ListenerProxy);
    }
    // Code 35 is getAdUnitId, whose string follows the exception header in the reply.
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
    // The recorded list matches the proxy calls one for one, with their arguments in order.
    assertEquals("[onAdLoaded, onPermissionResult, 3, onAdOpened, onAdClosed, onAdFailed, onAdClicked, onAdImpression,"
        + " onAdRequest, true, onAdSwipeGesture]", calls.toString());
  }

  @Test
  public void consentAndResponseInfoProxiesReachTheirStubs() throws Exception {
    ConsentStub consent = new ConsentStub() {
      public void showConsentForm(ConfigParcel form) { r(null, form.name, form.timestamp); }
      public boolean isConsentRequired() { return r(true); }
    };
    // asInterface on a local stub gives back the stub itself, not a proxy.
    assertSame(consent, ConsentStub.asInterface(consent));
    ConsentService proxy = new ConsentProxy(consent);
    proxy.showConsentForm(new ConfigParcel(1, 2, "form", 99L));
    assertTrue(proxy.isConsentRequired());
    // Only the form's name and timestamp are recorded, so the other two constructor values are not
    // checked here.
    assertEquals("[showConsentForm, form, 99, isConsentRequired]", calls.toString());

    AdServiceProxy info = new AdServiceProxy(new ResponseInfoStub() {
      public String getAdapterName() { return "name"; }
      public String getAdapterVersion() { return "1.0"; }
    });
    assertEquals("name", info.getAdapterName());
    assertEquals("1.0", info.getAdapterVersion());
  }

  @Test
  public void proxiesWriteTheirCodes() throws Exception {
    Remote remote = new Remote();
    // Each proxy call becomes one logged code. Codes restart at 1 for each interface, and a plus
    // shows that arguments were sent, as for sendRequest, for onVideoRequest even with null, for
    // loadAd and for createAdManagerBinder.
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
    assertSame(remote, new AdManagerProxy(remote).createAdManagerBinder(null, new AdSizeInfo(), "app", null, 320, 50));
    assertEquals("[1, 2+, 1+, 2, 3, 4, 5, 1, 1+, 2+]", calls.toString());
  }
}
