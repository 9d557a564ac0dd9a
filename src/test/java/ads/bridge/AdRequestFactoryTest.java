/*
 * Checks that AdRequestFactory.buildRequest copies every field of a RequestSource into an
 * AdRequestParcel, and what it fills in when the source is empty. The first request sets each
 * source field and reads it back. The second uses a fresh RequestSource to show the defaults.
 */
package ads.bridge;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRequestFactoryTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void buildsParcelFromSource() {
    // The same string goes into ANDROID_ID and into testDevices. The test expects isTestDevice
    // true here and false for the empty source below.
    Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device");
    RequestSource source = new RequestSource();
    source.birthday = new Date(1234L);
    source.contentUrl = "https://example.com/page";
    source.gender = 2;
    source.keywords.add("cars");
    source.testDevices.add("device");
    Bundle extras = new Bundle();
    extras.putString("npa", "1");
    // The extras are filed under the AdMobAdapter class name, and the assertion reads npa straight
    // from request.networkExtras, so that is the entry the factory picks.
    source.networkExtras.put(AdMobAdapter.class.getName(), extras);
    source.publisherProvidedId = "publisher";
    source.designedForFamilies = true;
    source.childDirectedTag = 1;
    source.neighboringContentUrls.add("https://example.com/next");
    source.httpTimeoutMillis = 5000;
    source.adString = "ad";

    AdRequestParcel request = AdRequestFactory.INSTANCE.buildRequest(context, source);

    assertEquals(8, request.version);
    assertEquals(1234L, request.birthday);
    assertEquals("https://example.com/page", request.contentUrl);
    assertEquals(2, request.gender);
    assertEquals(Collections.singletonList("cars"), request.keywords);
    assertTrue(request.isTestDevice);
    assertEquals("1", request.networkExtras.getString("npa"));
    assertEquals("publisher", request.publisherProvidedId);
    assertTrue(request.isDesignedForFamilies);
    assertEquals("the larger of the source's and the global tag", 1, request.childDirectedTag);
    assertEquals(Arrays.asList("https://example.com/next"), request.neighboringContentUrls);
    assertEquals(5000, request.httpTimeoutMillis);
    assertEquals("ad", request.adString);
    // Fields the source never set keep fixed values: -1 for the under-age tag, null for the
    // content rating and 0 for the privacy state.
    assertEquals(-1, request.underAgeTag);
    assertNull(request.maxContentRating);
    assertEquals(0, request.privacyState);

    request = AdRequestFactory.INSTANCE.buildRequest(context, new RequestSource());
    // An empty source gives -1 for the birthday and the child-directed tag, and a null keyword
    // list rather than an empty one.
    assertEquals(-1L, request.birthday);
    assertNull(request.keywords);
    assertFalse(request.isTestDevice);
    assertEquals(-1, request.childDirectedTag);
  }
}
