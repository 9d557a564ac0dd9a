/*
 * Tests the small helpers around measurement. BundleUtils stores values by type and reads them
 * back with a type check. ResourceUtils picks which package's resources to use and looks strings
 * up by name. Two equality helpers treat nulls alike. ServiceCallable reads the user properties of
 * one package from an r4_2 service.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.bg_2;
import com.google.android.gms.measurement.internal.ca_2;
import com.google.android.gms.measurement.internal.r4_2;
import com.google.android.gms.measurement.internal.t9_2;

import java.util.Arrays;
import java.util.List;
import java.util.function.BiPredicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurementHelpersTest {

  // The key that putBundleValue writes under is a hidden string, "" here.
  @Test
  public void bundleValuesAreWrittenAsDoubleLongOrStringAndReadByType() {
    Bundle bundle = new Bundle();
    // Each put overwrites the same key. A double stays Double and a long stays Long, but the int 3
    // is stored as the String "3".
    BundleUtils.putBundleValue(bundle, 2.5);
    assertEquals(2.5, (Double) BundleUtils.getBundleValue(bundle, "", Double.class, null), 0);
    BundleUtils.putBundleValue(bundle, 7L);
    assertEquals(7L, BundleUtils.getBundleValue(bundle, "", Long.class, null));
    BundleUtils.putBundleValue(bundle, 3);
    assertEquals("3", BundleUtils.getBundleValue(bundle, "", String.class, null));

    // A missing key returns the given default.
    assertEquals("none", BundleUtils.getBundleValue(bundle, "missing", String.class, "none"));
    // The stored value is now a String, so asking for Long throws instead of converting.
    assertThrows(IllegalStateException.class, () -> BundleUtils.getBundleValue(bundle, "", Long.class, null));
  }

  private static Context host(Resources resources) {
    // Overrides only resources and package name, which lets each test choose which branch
    // ResourceUtils takes.
    return new ContextWrapper(RuntimeEnvironment.getApplication()) {
      @Override
      public Resources getResources() {
        return resources;
      }

      @Override
      public String getPackageName() {
        return "com.example.host";
      }
    };
  }

  @Test
  public void resourcePackageIsTheOneHoldingTheAnchorElseTheContexts() {
    Resources own = RuntimeEnvironment.getApplication().getResources();
    // The app's own resources hold the anchor, so the answer is the app's package. With system
    // resources the anchor is absent, and the context's package name is used instead.
    assertEquals("com.welrovex.chaos", ResourceUtils.getResourcePackageName(host(own)));
    assertEquals("com.example.host", ResourceUtils.getResourcePackageName(host(Resources.getSystem())));
  }

  // The resource type is a hidden string, "" here, so the name carries its type.
  @Test
  public void stringResourcesAreFoundByNameOrNull() {
    Resources resources = RuntimeEnvironment.getApplication().getResources();
    // A known name resolves; an unknown one yields null rather than an exception.
    assertEquals("OK", ResourceUtils.getStringResource("string/ok", resources, "android"));
    assertNull(ResourceUtils.getStringResource("string/no_such_string", resources, "android"));
  }

  @Test
  public void equalityHelpersTakeNullsAndEqualValues() {
    for (BiPredicate<Object, Object> equal :
        Arrays.<BiPredicate<Object, Object>>asList(ObjectEqualityUtil::equal, ObjectsEqualHelper::equal)) {
      assertTrue(equal.test(null, null));
      // new String forces an equals comparison rather than identity.
      assertTrue(equal.test("a", new String("a")));
      assertFalse(equal.test(null, "a"));
      assertFalse(equal.test("a", null));
    }
  }

  // The function's name is a hidden string, "" here.
  @Test
  public void serviceCallableAnswersFromTheServiceForItsPackage() throws Exception {
    r4_2 service = new r4_2();
    // The same property name is set for two packages; the game's callable must see only its own
    // value, 7.
    service.setUserProperty(new t9_2("level", "7", "app"), new ca_2("com.example.game"));
    service.setUserProperty(new t9_2("level", "2", "app"), new ca_2("com.example.other"));

    bg_2 result = (bg_2) new ServiceCallable(service, "com.example.game").call();
    assertEquals("", result.name);
    // The result's call produces the property list for the package given to ServiceCallable.
    List<t9_2> properties = (List<t9_2>) result.call();
    assertEquals(1, properties.size());
    assertEquals("7", properties.get(0).value);
  }
}
