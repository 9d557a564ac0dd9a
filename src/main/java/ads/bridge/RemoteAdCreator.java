/*
 * Creator used by AdServiceFactory.createVideoManager. It holds the factory, context, ad unit id
 * and request, and overrides three RemoteCreator hooks that each produce a result in a different
 * way.
 */
package ads.bridge;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.rd0;
import com.google.android.gms.internal.ads.x50;

import obfuse.NPStringFog;

import dynamic.ObjectWrapper;

final class RemoteAdCreator extends RemoteCreator {
   final AdServiceFactory factory;
   final Context context;
   final String adUnitId;
   final x50 adRequest;

   RemoteAdCreator(AdServiceFactory adService, Context context, String adUnitId, x50 adRequest) {
      super();
      this.factory = adService;
      this.context = context;
      this.adUnitId = adUnitId;
      this.adRequest = adRequest;
   }

   @Override
   protected final Object createFallback() {
      // The fallback logs a debug event through the factory and returns a PlaceholderResult
      // instead of failing.
      AdServiceFactory.logDebugEvent(this.context, NPStringFog.decode(""));
      return new PlaceholderResult();
   }

   @Override
   public final Object createRemote(AdsCreator manager) throws RemoteException {
      // The context is wrapped with ObjectWrapper before being handed to the AdsCreator, and the
      // same fixed integer that AdManagerProxy writes goes last.
      return manager.createAdLoaderBuilder(ObjectWrapper.wrap(this.context), this.adUnitId, this.adRequest, 234310000);
   }

   @Override
   public final Object createFromProxy() throws RemoteException {
      x50 request = this.adRequest;
      // Passes the context, ad unit id and request to rd0.a without going through an AdsCreator.
      return rd0.a(this.context, this.adUnitId, request);
   }
}
