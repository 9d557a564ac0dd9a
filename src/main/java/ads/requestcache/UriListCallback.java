/*
 * Handles the result of a primary URI list request. On failure the exception message, with a
 * prefix, goes to t. On success clicks are counted from the list and the list goes to y2. When the
 * handler enables primary pings or forcePing is set, each URI is then pinged. URIs that pass
 * matchesPrimary are pinged with the ping parameter appended, while others are pinged unchanged
 * only when flag x7 is on.
 */
package ads.requestcache;

import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.ct;
import com.google.android.gms.internal.ads.da0;
import com.google.android.gms.internal.ads.mt;
import com.google.android.gms.internal.ads.nh0;
import com.google.android.gms.internal.ads.nh3;

import ads.bridge.FlagProvider;

import java.util.Iterator;
import java.util.List;

import obfuse.NPStringFog;

final class UriListCallback implements nh3 {

    final boolean forcePing;
    final da0 callback;
    final ClickHandler handler;

    UriListCallback(ClickHandler handler, da0 callback, boolean forcePing) {
        this.handler = handler;
        this.callback = callback;
        this.forcePing = forcePing;
    }

    @Override
    public final void a(Throwable th) {
        try {
            da0 callback = this.callback;
            String message = th.getMessage();
            callback.t(NPStringFog.decode("") + message);
        } catch (RemoteException e) {
            nh0.e(NPStringFog.decode(""), e);
        }
    }

    @Override
    public final void b(Object obj) {
        List list = (List) obj;
        try {
            // Counting runs before delivery, so clicks are counted even if y2 then throws and no
            // ping is sent.
            ClickHandler.countClicks(this.handler, list);
            this.callback.y2(list);
            // forcePing overrides the handler setting; with both off, counting and delivery end
            // the call.
            if (!ClickHandler.shouldPingPrimaryUrls(this.handler) && !this.forcePing) {
                return;
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Uri uri = (Uri) it.next();
                if (this.handler.matchesPrimary(uri)) {
                    // Only matching URIs get the appended query value; the original uri is left
                    // unchanged and only the rewritten copy is pinged.
                    Uri rewritten = ClickHandler.appendQueryValue(this.handler, uri, ClickHandler.getPingParamKey(this.handler), NPStringFog.decode(""));
                    ClickHandler.getPinger(this.handler).ping(rewritten.toString(), null);
                } else {
                    ct flag = mt.x7;
                    if (((Boolean) FlagProvider.getFlags().get(flag)).booleanValue()) {
                        ClickHandler.getPinger(this.handler).ping(uri.toString(), null);
                    }
                }
            }
        } catch (RemoteException e) {
            nh0.e(NPStringFog.decode(""), e);
        }
    }
}
