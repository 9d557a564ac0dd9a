/*
 * Holds an ad's fixed width and height with an optional display tag, plus mutable fluid and
 * adaptive flags that package code sets after construction.
 */
package ads;

/**
 * The size of an ad in density-independent pixels, with its kind: fixed, fluid, inline adaptive or
 * anchored adaptive.
 */
public final class AdSize {
  /** The size of an ad whose height follows its content. */
  public static final AdSize FLUID = new AdSize(-3, -4, "fluid");

  private final int width;
  private final int height;
  /**
   * Shown by toString in place of the dimensions; null for every size made with the public
   * constructor.
   */
  private final String tag;
  private boolean fluid;
  private int fluidHeight;
  private boolean inlineAdaptive;
  private int inlineAdaptiveHeight;
  private boolean anchoredAdaptive;

  public AdSize(int width, int height) {
    this(width, height, null);
  }

  AdSize(int width, int height, String tag) {
    this.width = width;
    this.height = height;
    this.tag = tag;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public boolean isFluid() {
    // True when setFluid(true) was called or when the size is the -3 by -4 pair FLUID is built
    // with, so FLUID counts as fluid without any setter.
    return fluid || (width == -3 && height == -4);
  }

  void setFluid(boolean fluid) {
    this.fluid = fluid;
  }

  void setFluidHeight(int fluidHeight) {
    this.fluidHeight = fluidHeight;
  }

  public boolean isInlineAdaptive() {
    return inlineAdaptive;
  }

  void setInlineAdaptive(boolean inlineAdaptive) {
    this.inlineAdaptive = inlineAdaptive;
  }

  public int getInlineAdaptiveHeight() {
    return inlineAdaptiveHeight;
  }

  void setInlineAdaptiveHeight(int inlineAdaptiveHeight) {
    this.inlineAdaptiveHeight = inlineAdaptiveHeight;
  }

  public boolean isAnchoredAdaptive() {
    return anchoredAdaptive;
  }

  @Override
  public String toString() {
    // For example, new AdSize(320, 50) prints 320x50 while FLUID prints fluid.
    return tag != null ? tag : width + "x" + height;
  }
}
