/*
 * Binder proxy that adds no methods; its constructor only hands the binder and a string to hl's
 * constructor.
 */
package ads.bridge;

import android.os.IBinder;

import com.google.android.gms.internal.ads.hl;

import obfuse.NPStringFog;

public final class PlainProxy extends hl {

    PlainProxy(final IBinder iBinder) {
        super(iBinder, NPStringFog.decode(""));
    }
}
