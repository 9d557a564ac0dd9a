/*
 * Static builders of JSONObject parts for a signal request. Positions are measured against the ad
 * view's screen origin, so asset and touch coordinates are relative to the ad view. Methods that
 * take a base object add to that object and return it rather than copying it.
 */
package app.ads;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** The ad's context that goes with a signal request: asset positions, screen, view state, app and click. */
public final class SignalJson {
    private SignalJson() {
    }

    /** Each asset view's position in the ad view, and whether it is clickable. */
    public static JSONObject networkContext(Context context, Map assets, Map clickableAssets, View adView, JSONObject base) throws JSONException {
        JSONObject json = base != null ? base : new JSONObject();
        // Without assets or an ad view, the base, or a new empty object, is returned unchanged.
        if (assets == null || adView == null) {
            return json;
        }
        int[] origin = new int[2];
        adView.getLocationOnScreen(origin);
        for (Object entry : assets.entrySet()) {
            Map.Entry asset = (Map.Entry) entry;
            Object value = asset.getValue();
            // An asset value can be a view or a weak reference to one. A cleared reference yields
            // null and the asset is skipped; any other type fails the View cast.
            View view = (View) (value instanceof WeakReference ? ((WeakReference) value).get() : value);
            if (view == null) {
                continue;
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Example: an ad view at (100, 200) on screen and an asset at (130, 260) give x 30 and
            // y 60. clickable is true only when clickableAssets holds the same key.
            json.put(String.valueOf(asset.getKey()), new JSONObject()
                    .put("x", location[0] - origin[0]).put("y", location[1] - origin[1])
                    .put("width", view.getWidth()).put("height", view.getHeight())
                    .put("clickable", clickableAssets != null && clickableAssets.containsKey(asset.getKey())));
        }
        return json;
    }

    /** The screen's size and density. */
    public static JSONObject deviceContext(Context context, View adView) throws JSONException {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width and height are in pixels and come from the context's resources, not from the ad
        // view.
        return new JSONObject().put("width", metrics.widthPixels).put("height", metrics.heightPixels).put("density", metrics.density);
    }

    /** Whether the ad view is shown and attached. */
    public static JSONObject appContext(View adView) throws JSONException {
        // A null ad view gives false for both values.
        return new JSONObject().put("shown", adView != null && adView.isShown())
                .put("attached", adView != null && adView.isAttachedToWindow());
    }

    /** The app's package and the ad view's size. */
    public static JSONObject keysetContext(Context context, View adView) throws JSONException {
        // A null ad view gives a width and height of 0.
        return new JSONObject().put("package", context.getPackageName())
                .put("width", adView == null ? 0 : adView.getWidth()).put("height", adView == null ? 0 : adView.getHeight());
    }

    /** Where the touch went down and where it is now, in the ad view. */
    public static JSONObject clickContext(JSONObject base, Context context, Point down, Point touch) throws JSONException {
        JSONObject json = base != null ? base : new JSONObject();
        // touch and down must not be null. A given base is changed in place and returned.
        return json.put("x", touch.x).put("y", touch.y).put("start_x", down.x).put("start_y", down.y);
    }

    /** The touch's point in the ad view, or in its own view when there is no ad view. */
    public static Point toViewPoint(MotionEvent event, View adView) {
        if (adView == null) {
            // getX and getY are relative to the view that received the event.
            return new Point((int) event.getX(), (int) event.getY());
        }
        int[] origin = new int[2];
        adView.getLocationOnScreen(origin);
        // Example: a raw touch at (150, 320) with the ad view at (100, 200) gives (50, 120). The
        // int cast truncates fractional coordinates toward zero.
        return new Point((int) event.getRawX() - origin[0], (int) event.getRawY() - origin[1]);
    }
}
