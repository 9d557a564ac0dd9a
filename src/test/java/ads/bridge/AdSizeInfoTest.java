/*
 * Checks how AdSizeInfo turns ad sizes into the dp and pixel values it parcels. The config gives a
 * 320 by 470 dp screen at xhdpi, a density of 2, so every pixel value is twice its dp value. The
 * tests cover fixed sizes with nested entries and parcelling, full-width auto height, the tiers of
 * getPixelHeight, and the fluid and inline adaptive kinds.
 */
package ads.bridge;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Parcel;
import android.util.DisplayMetrics;

import ads.AdSize;
import ads.AdSizes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp-xhdpi")
public class AdSizeInfoTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void fixedSizesInPixelsAndNestedSizesReadBack() {
    // The first size gives the main width, height and size string, and every size, the first
    // included, becomes a nested entry. 300 by 250 dp gives 600 by 500 px, and 320 by 50 gives a
    // nested height of 100 px.
    AdSizeInfo info = new AdSizeInfo(context, new AdSize[] {new AdSize(300, 250), new AdSize(320, 50)});
    assertEquals(300, info.width);
    assertEquals(250, info.height);
    assertEquals(600, info.screenWidth);
    assertEquals(500, info.screenHeight);
    assertEquals("300x250", info.sizeString);
    assertEquals(2, info.sizes.length);
    assertEquals(100, info.sizes[1].screenHeight);

    Parcel parcel = Parcel.obtain();
    info.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    // The entries read back keep their values, but the nested ones come back without sizes arrays
    // of their own.
    AdSizeInfo read = AdSizeInfo.CREATOR.createFromParcel(parcel);
    assertEquals(info.sizeString, read.sizeString);
    assertEquals(600, read.screenWidth);
    assertEquals("320x50", read.sizes[1].sizeString);
    assertNull(read.sizes[1].sizes);
  }

  @Test
  public void fullWidthAutoHeightTakesScreenWidthAndHeightTier() {
    // The width becomes the full 320 dp screen, 640 px. The height comes from the screen-height
    // tier, and the size string joins 320 and 50 with no separator.
    AdSizeInfo info = new AdSizeInfo(context, new AdSize(-1, -2));
    assertEquals(640, info.screenWidth);
    assertEquals("470dp high screen gets the 50dp tier", 100, info.screenHeight);
    assertEquals("32050", info.sizeString);
    assertNull(info.sizes);
  }

  @Test
  public void heightTiers() {
    // At density 2, 800 px is 400 dp and gives 64 px (32 dp). 1440 px is 720 dp and gives 100 px
    // (50 dp). 1442 px is 721 dp and gives 180 px (90 dp). So 720 dp still falls in the middle
    // tier.
    DisplayMetrics metrics = new DisplayMetrics();
    metrics.density = 2f;
    metrics.heightPixels = 800;
    assertEquals(64, AdSizeInfo.getPixelHeight(metrics));
    metrics.heightPixels = 1440;
    assertEquals(100, AdSizeInfo.getPixelHeight(metrics));
    metrics.heightPixels = 1442;
    assertEquals(180, AdSizeInfo.getPixelHeight(metrics));
  }

  @Test
  public void fluidAndInlineAdaptiveKinds() {
    // A fluid size reports isFluid and takes FLUID's own width and height rather than the numbers
    // passed to createFluid.
    AdSizeInfo fluid = new AdSizeInfo(context, AdSizes.createFluid(100, 100));
    assertTrue(fluid.isFluid);
    assertFalse(fluid.isFixed);
    assertEquals(AdSize.FLUID.getWidth(), fluid.width);
    assertEquals(AdSize.FLUID.getHeight(), fluid.height);

    // An inline adaptive size keeps its 300 width and 120 height, joins them with no separator in
    // the size string, and is not fixed.
    AdSize inline = AdSizes.createInlineAdaptive(300, 120);
    AdSizeInfo info = new AdSizeInfo(context, inline);
    assertTrue(info.isInline);
    assertEquals(120, info.height);
    assertEquals("300120", info.sizeString);
    assertFalse(info.isFixed);
    assertEquals(300, AdSizes.getWidth(inline));
    assertTrue(AdSizes.isInlineAdaptive(inline));
  }
}
