/*
 * Receiving side of AdResponseInfo. Subclasses supply the two getters, u9 routes incoming
 * transaction codes to them, and asInterface turns a binder into an AdResponseInfo.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.il;

import obfuse.NPStringFog;

public abstract class ResponseInfoStub extends il implements AdResponseInfo {
   public ResponseInfoStub() {
      super(NPStringFog.decode(""));
   }

   public static AdResponseInfo asInterface(IBinder binder) {
      // A null binder yields null. A local object that already implements AdResponseInfo is
      // returned directly, and any other binder is wrapped in an AdServiceProxy.
      if (binder == null) {
         return null;
      } else {
         IInterface local = binder.queryLocalInterface(NPStringFog.decode(""));
         if (local instanceof AdResponseInfo) {
            return (AdResponseInfo)local;
         }

         return new AdServiceProxy(binder);
      }
   }

   @Override
   protected final boolean u9(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      String result;
      // Code 1 answers getAdapterName and code 2 answers getAdapterVersion; each writes the
      // no-exception marker before the string, which is the order the caller reads them in. Any
      // other code returns false to mark it as unhandled.
      switch(code) {
      case 1:
         result = this.getAdapterName();
         reply.writeNoException();
         reply.writeString(result);
         return true;
      case 2:
         result = this.getAdapterVersion();
         reply.writeNoException();
         reply.writeString(result);
         return true;
      default:
         return false;
      }
   }
}
