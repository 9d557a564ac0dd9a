/*
 * Forwards each touch on the ad WebView to signalHandler once it is set. Returning false lets the
 * WebView still handle the touch itself.
 */
package ads.webview;

import android.view.MotionEvent;
import android.view.View;

final class AdTouchListener implements View.OnTouchListener {
    final AdWebView adView;

    AdTouchListener(AdWebView adWebView) {
        this.adView = adWebView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.adView.signalHandler != null) {
            this.adView.signalHandler.d(motionEvent);
        }
        return false;
    }
}
