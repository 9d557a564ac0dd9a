/*
 * Static helpers that read an AdSize's width, height and mode flags by delegating to the object,
 * and build new sizes. The fluid and inline-adaptive builders first make a plain width-by-height
 * size, then turn on that mode and store the given height again as the mode's height.
 */
package ads;

public final class AdSizes {

  public static int getWidth(AdSize adSize){
    return adSize.getWidth();
  }

  public static int getHeight(AdSize adSize){
    return adSize.getHeight();
  }

  public static AdSize createWithTag(int width, int height, String tag) {
    return new AdSize(width, height, tag);
  }

  /**
   * For example, createFluid(320, 50) yields a 320x50 size with fluid set and a fluid height of
   * 50.
   */
  public static AdSize createFluid(int width, int height) {
    AdSize adSize = new AdSize(width, height);
    adSize.setFluid(true);
    adSize.setFluidHeight(height);
    return adSize;
  }

  public static AdSize createInlineAdaptive(int width, int height) {
    AdSize adSize = new AdSize(width, height);
    adSize.setInlineAdaptive(true);
    adSize.setInlineAdaptiveHeight(height);
    return adSize;
  }

  public static boolean isFluid(AdSize adSize) {
    return adSize.isFluid();
  }

  public static boolean isInlineAdaptive(AdSize adSize) {
    return adSize.isInlineAdaptive();
  }

  public static boolean isAnchoredAdaptive(AdSize adSize) {
    return adSize.isAnchoredAdaptive();
  }

}
