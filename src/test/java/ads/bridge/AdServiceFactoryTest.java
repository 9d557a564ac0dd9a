/*
 * Checks what the factory from ClientRegistry returns when no ad module answers: empty
 * implementations for ad managers, loaders and view delegates, a placeholder result for video, and
 * null for the rest. The recorder proxy logs each listener call by name and arguments, so the
 * tests can see what the empty services report and when.
 */
package ads.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdServiceFactoryTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final AdServiceFactory factory = ClientRegistry.getFactory();
  private final List<String> heard = new ArrayList<>();

  /**
   * Builds a dynamic proxy of the given interface that records every call as the method name plus
   * its arguments and returns answer. The answer must suit each method's return type, and null
   * suits the void listener methods used here.
   */
  private <T> T recorder(Class<T> type, Object answer) {
    return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      heard.add(method.getName() + (args == null ? "" : java.util.Arrays.toString(args)));
      return answer;
    }));
  }

  @Test
  public void withoutModuleFallbacksAreReturned() throws Exception {
    AdSizeInfo size = new AdSizeInfo();
    // The assertions below show which fallback each create method chooses.
    AdServiceInterface manager = factory.createAdManagerWithSize(context, size, "unit", null);
    assertTrue(manager instanceof EmptyAdService);
    assertTrue(factory.createSearchManagerWithSize(context, size, "unit", null) instanceof EmptyAdService);
    assertTrue(factory.createNativeAdViewDelegate(context, new FrameLayout(context), new FrameLayout(context)) instanceof EmptyViewDelegate);
    assertTrue(factory.createVideoManager(context, "unit", null) instanceof PlaceholderResult);
    assertNull(factory.createRewardedManager(context, null));
    assertNull(factory.createNativeAdManager(context, null));
    assertNull(factory.createSettingsManager(context, null));
    assertNull(factory.createOverlayAd(Robolectric.buildActivity(Activity.class).get()));

    manager.setAdListener(recorder(AdListener.class, null));
    // loadAd on the empty manager returns false and reports nothing during the call. The listener
    // hears onPermissionResult with 1 only after the main looper runs, so the report is posted
    // rather than made inline.
    assertFalse(manager.loadAd(null));
    assertTrue(heard.isEmpty());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("[onPermissionResult[1]]", heard.toString());
  }

  @Test
  public void loaderBuilderKeepsListenerAndBuildsEmptyLoader() throws Exception {
    AdLoaderBuilder builder = factory.createBannerManager(context, "unit", null);
    builder.setAdListener(recorder(AdListener.class, null));
    LoaderHandle loader = builder.buildLoader();
    assertTrue(loader instanceof EmptyLoader);
    // The built loader reports the same way: one posted onPermissionResult(1), seen only after the
    // main looper is idled.
    loader.loadAd(null);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("[onPermissionResult[1]]", heard.toString());
  }

  @Test
  public void debugEventIsLoggedWithAdUnit() {
    // logDebugEvent writes a log line that starts with event and includes the ad unit id.
    AdServiceFactory.logDebugEvent(context, "unit-7");
    assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.startsWith("event") && item.msg.contains("unit-7")));
  }
}
