/*
 * Receives binder transactions for the ad service and turns each numeric code into a call on an
 * AdServiceInterface method that a subclass implements. For getters it writes the success marker
 * and then the result into the reply. For setters it takes the arguments from the incoming parcel
 * in the sender's order, then calls the setter. A binder argument is resolved either to a local
 * object living in this process or to a proxy wrapping the binder. Unrecognised codes return
 * false.
 */
package ads.bridge;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.aa0;
import com.google.android.gms.internal.ads.il;
import com.google.android.gms.internal.ads.jl;
import com.google.android.gms.internal.ads.ju;
import com.google.android.gms.internal.ads.lu;
import com.google.android.gms.internal.ads.on;
import com.google.android.gms.internal.ads.pn;
import com.google.android.gms.internal.ads.qc0;
import com.google.android.gms.internal.ads.rc0;
import com.google.android.gms.internal.ads.v90;
import com.google.android.gms.internal.ads.w90;
import com.google.android.gms.internal.ads.z90;

import dynamic.IObjectWrapper;
import obfuse.NPStringFog;

/**
 * Subclasses implement every AdServiceInterface method; this class only decodes transactions and
 * encodes replies.
 */
public abstract class AdServiceStub extends il implements AdServiceInterface {

    public AdServiceStub() {
        super(NPStringFog.decode(""));
    }

    // Dispatches incoming binder transactions to the service methods.
    @Override
    protected final boolean u9(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // adListener has no initial value because case 7 assigns it on every path. The other
        // binder-backed locals start as null, so a null binder leaves the setter argument null.
        AdListener adListener;
        AppEventListener appEventProxy = null;
        AdCallback adCallbackProxy = null;
        PlainProxy plainProxy = null;
        ConsentService consentProxy = null;
        RequestListener requestProxy = null;
        VideoListener videoListenerProxy = null;
        AdEventListener inAppPurchaseListener = null;
        // Each handled code maps to exactly one interface method. Codes 16, 17, 27 and 28, and
        // anything above 45, fall through to default.
        switch (code) {
            case 1:
                IObjectWrapper wrappedView = getWrappedView();
                // The success marker is written before the result, so the caller reads that header
                // first and only then the value.
                reply.writeNoException();
                jl.f(reply, wrappedView);
                return true;
            case 2:
                initialize();
                reply.writeNoException();
                return true;
            case 3:
                boolean isLoading = isLoading();
                reply.writeNoException();
                // Booleans travel as an int, 1 for true and 0 for false. Codes 4 and 23 use the
                // same encoding.
                reply.writeInt(isLoading ? 1 : 0);
                return true;
            case 4:
                AdRequestParcel request = (AdRequestParcel) jl.a(parcel, AdRequestParcel.CREATOR);
                jl.c(parcel);
                // The parcel is fully consumed before loadAd runs, so the service is called only
                // after the request has been obtained.
                boolean loadAd = loadAd(request);
                reply.writeNoException();
                reply.writeInt(loadAd ? 1 : 0);
                return true;
            case 5:
                resume();
                reply.writeNoException();
                return true;
            case 6:
                pause();
                reply.writeNoException();
                return true;
            case 7:
                IBinder readStrongBinder = parcel.readStrongBinder();
                // A null binder yields a null listener without any lookup.
                if (readStrongBinder == null) {
                    adListener = null;
                } else {
                    // queryLocalInterface returns the local object when the binder lives in this
                    // process, so calls go to it directly. A binder from another process is
                    // instead wrapped in ListenerProxy.
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(NPStringFog.decode(""));
                    if (queryLocalInterface instanceof AdListener) {
                        adListener = (AdListener) queryLocalInterface;
                    } else {
                        adListener = new ListenerProxy(readStrongBinder);
                    }
                }
                jl.c(parcel);
                setAdListener(adListener);
                reply.writeNoException();
                return true;
            case 8:
                IBinder readStrongBinder2 = parcel.readStrongBinder();
                // Same local-or-proxy resolution as code 7, with AppEventProxy wrapping a binder
                // from another process. A null binder leaves appEventProxy null.
                if (readStrongBinder2 != null) {
                    IInterface queryLocalInterface2 = readStrongBinder2.queryLocalInterface(NPStringFog.decode(""));
                    if (queryLocalInterface2 instanceof AppEventListener) {
                        appEventProxy = (AppEventListener) queryLocalInterface2;
                    } else {
                        appEventProxy = new AppEventProxy(readStrongBinder2);
                    }
                }
                jl.c(parcel);
                setAppEventListener(appEventProxy);
                reply.writeNoException();
                return true;
            case 9:
                stop();
                reply.writeNoException();
                return true;
            case 10:
                // Code 10 calls no service method and only replies with success.
                reply.writeNoException();
                return true;
            case 11:
                destroy();
                reply.writeNoException();
                return true;
            case 12:
                // The size is written into the reply after the success marker; code 13 below is
                // the matching setter.
                AdSizeInfo adSize = getAdSize();
                reply.writeNoException();
                jl.e(reply, adSize);
                return true;
            case 13:
                AdSizeInfo newAdSize = (AdSizeInfo) jl.a(parcel, AdSizeInfo.CREATOR);
                jl.c(parcel);
                setAdSize(newAdSize);
                reply.writeNoException();
                return true;
            case 14:
                // The native callback binder goes through v90.v9 instead of the inline
                // queryLocalInterface check used by codes 7 and 8.
                w90 nativeCallback = v90.v9(parcel.readStrongBinder());
                jl.c(parcel);
                setNativeCallback(nativeCallback);
                reply.writeNoException();
                return true;
            case 15:
                aa0 mediationContent = z90.v9(parcel.readStrongBinder());
                // The key string is read after the binder. The order must match what the sender
                // wrote, or the string would be taken from the wrong position in the parcel.
                String mediationKey = parcel.readString();
                jl.c(parcel);
                setMediationContent(mediationContent, mediationKey);
                reply.writeNoException();
                return true;
            case 18:
                // A null name is written as-is, and the caller's readString then returns null.
                String mediationName = getMediationName();
                reply.writeNoException();
                reply.writeString(mediationName);
                return true;
            case 19:
                lu inAppListener = ju.v9(parcel.readStrongBinder());
                jl.c(parcel);
                setInAppListener(inAppListener);
                reply.writeNoException();
                return true;
            case 20:
                IBinder readStrongBinder3 = parcel.readStrongBinder();
                if (readStrongBinder3 != null) {
                    IInterface queryLocalInterface3 = readStrongBinder3.queryLocalInterface(NPStringFog.decode(""));
                    // Local AdCallback objects are used directly; a binder from another process
                    // becomes an AdCallbackProxy.
                    if (queryLocalInterface3 instanceof AdCallback) {
                        adCallbackProxy = (AdCallback) queryLocalInterface3;
                    } else {
                        adCallbackProxy = new AdCallbackProxy(readStrongBinder3);
                    }
                }
                jl.c(parcel);
                setAdCallback(adCallbackProxy);
                reply.writeNoException();
                return true;
            case 21:
                IBinder readStrongBinder4 = parcel.readStrongBinder();
                if (readStrongBinder4 != null) {
                    IInterface queryLocalInterface4 = readStrongBinder4.queryLocalInterface(NPStringFog.decode(""));
                    // PlainProxy serves both as the local interface type and as the wrapper for a
                    // binder from another process.
                    if (queryLocalInterface4 instanceof PlainProxy) {
                        plainProxy = (PlainProxy) queryLocalInterface4;
                    } else {
                        plainProxy = new PlainProxy(readStrongBinder4);
                    }
                }
                jl.c(parcel);
                setCustomClickListener(plainProxy);
                reply.writeNoException();
                return true;
            case 22:
                // The flag is decoded from the parcel before the setter runs; code 34 handles
                // immersive mode the same way.
                boolean manualImpressions = jl.g(parcel);
                jl.c(parcel);
                setManualImpressions(manualImpressions);
                reply.writeNoException();
                return true;
            case 23:
                boolean isReady = isReady();
                reply.writeNoException();
                reply.writeInt(isReady ? 1 : 0);
                return true;
            case 24:
                rc0 paidEventListener = qc0.v9(parcel.readStrongBinder());
                jl.c(parcel);
                setPaidEventListener(paidEventListener);
                reply.writeNoException();
                return true;
            case 25:
                // A null unit id written by the sender comes back as null from readString and is
                // passed on unchanged.
                String newAdUnitId = parcel.readString();
                jl.c(parcel);
                setAdUnitId(newAdUnitId);
                reply.writeNoException();
                return true;
            case 26:
                // The in-app purchase info is written as an interface result, in the same way as
                // the wrapped view under code 1.
                PublisherInfo inAppPurchaseListener2 = getInAppPurchaseListener();
                reply.writeNoException();
                jl.f(reply, inAppPurchaseListener2);
                return true;
            case 29:
                // Codes 29 and 30 follow the same order: obtain the parcelable with its CREATOR,
                // then call the setter.
                AdsSettingsParcel adsSettings = (AdsSettingsParcel) jl.a(parcel, AdsSettingsParcel.CREATOR);
                jl.c(parcel);
                setAdsSettings(adsSettings);
                reply.writeNoException();
                return true;
            case 30:
                VersionParcel versionInfo = (VersionParcel) jl.a(parcel, VersionParcel.CREATOR);
                jl.c(parcel);
                setVersionInfo(versionInfo);
                reply.writeNoException();
                return true;
            case 31:
                // Codes 31 and 35 return plain strings, so the reply holds the marker followed by
                // one string.
                String responseId = getResponseId();
                reply.writeNoException();
                reply.writeString(responseId);
                return true;
            case 32:
                // Codes 32 and 33 hand back the currently registered listeners, which may be null
                // if none was set.
                AppEventListener appEventListener = getAppEventListener();
                reply.writeNoException();
                jl.f(reply, appEventListener);
                return true;
            case 33:
                AdListener adListener2 = getAdListener();
                reply.writeNoException();
                jl.f(reply, adListener2);
                return true;
            case 34:
                boolean immersiveMode = jl.g(parcel);
                jl.c(parcel);
                setImmersiveMode(immersiveMode);
                reply.writeNoException();
                return true;
            case 35:
                String adUnitId = getAdUnitId();
                reply.writeNoException();
                reply.writeString(adUnitId);
                return true;
            case 36:
                IBinder readStrongBinder5 = parcel.readStrongBinder();
                if (readStrongBinder5 != null) {
                    IInterface queryLocalInterface5 = readStrongBinder5.queryLocalInterface(NPStringFog.decode(""));
                    // Local AdEventListener objects are used directly; a binder from another
                    // process is wrapped in CallbackProxy before setInAppPurchaseListener receives
                    // it.
                    if (queryLocalInterface5 instanceof AdEventListener) {
                        inAppPurchaseListener = (AdEventListener) queryLocalInterface5;
                    } else {
                        inAppPurchaseListener = new CallbackProxy(readStrongBinder5);
                    }
                }
                jl.c(parcel);
                setInAppPurchaseListener(inAppPurchaseListener);
                reply.writeNoException();
                return true;
            case 37:
                // Extras are written with the same helper as the ad size under code 12.
                Bundle extras = getExtras();
                reply.writeNoException();
                jl.e(reply, extras);
                return true;
            case 38:
                // The user id string may be null when the sender wrote null.
                String userId = parcel.readString();
                jl.c(parcel);
                setUserId(userId);
                reply.writeNoException();
                return true;
            case 39:
                RequestConfigParcel config = (RequestConfigParcel) jl.a(parcel, RequestConfigParcel.CREATOR);
                jl.c(parcel);
                setConfig(config);
                reply.writeNoException();
                return true;
            case 40:
                pn nativeAdListener = on.v9(parcel.readStrongBinder());
                jl.c(parcel);
                setNativeAdListener(nativeAdListener);
                reply.writeNoException();
                return true;
            case 41:
                MediationInfo videoController = getVideoController();
                reply.writeNoException();
                jl.f(reply, videoController);
                return true;
            case 42:
                IBinder readStrongBinder6 = parcel.readStrongBinder();
                if (readStrongBinder6 != null) {
                    IInterface queryLocalInterface6 = readStrongBinder6.queryLocalInterface(NPStringFog.decode(""));
                    // Local ConsentService objects are used directly; a binder from another
                    // process becomes a ConsentProxy.
                    if (queryLocalInterface6 instanceof ConsentService) {
                        consentProxy = (ConsentService) queryLocalInterface6;
                    } else {
                        consentProxy = new ConsentProxy(readStrongBinder6);
                    }
                }
                jl.c(parcel);
                setConsentService(consentProxy);
                reply.writeNoException();
                return true;
            case 43:
                // The request parcel is read before the listener binder. Swapping these reads
                // would misalign the rest of the incoming parcel.
                AdRequestParcel adRequestParcel = (AdRequestParcel) jl.a(parcel, AdRequestParcel.CREATOR);
                IBinder readStrongBinder7 = parcel.readStrongBinder();
                // With a null binder the request is still loaded, but with a null listener.
                if (readStrongBinder7 != null) {
                    IInterface queryLocalInterface7 = readStrongBinder7.queryLocalInterface(NPStringFog.decode(""));
                    if (queryLocalInterface7 instanceof RequestListener) {
                        requestProxy = (RequestListener) queryLocalInterface7;
                    } else {
                        requestProxy = new RequestProxy(readStrongBinder7);
                    }
                }
                jl.c(parcel);
                loadAdWithListener(adRequestParcel, requestProxy);
                reply.writeNoException();
                return true;
            case 44:
                // The context binder goes through IObjectWrapper.Stub.fromBinder rather than an
                // inline lookup.
                IObjectWrapper contextWrapper = IObjectWrapper.Stub.fromBinder(parcel.readStrongBinder());
                jl.c(parcel);
                setContextWrapper(contextWrapper);
                reply.writeNoException();
                return true;
            case 45:
                IBinder readStrongBinder8 = parcel.readStrongBinder();
                if (readStrongBinder8 != null) {
                    IInterface queryLocalInterface8 = readStrongBinder8.queryLocalInterface(NPStringFog.decode(""));
                    // Local VideoListener objects are used directly; a binder from another process
                    // becomes a VideoListenerProxy.
                    if (queryLocalInterface8 instanceof VideoListener) {
                        videoListenerProxy = (VideoListener) queryLocalInterface8;
                    } else {
                        videoListenerProxy = new VideoListenerProxy(readStrongBinder8);
                    }
                }
                jl.c(parcel);
                setVideoListener(videoListenerProxy);
                reply.writeNoException();
                return true;
            default:
                // Returning false tells the binder framework that this code was not handled here.
                return false;
        }
    }
}
