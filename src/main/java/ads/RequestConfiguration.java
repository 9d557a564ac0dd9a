/*
 * Immutable holder of request settings read through getters; the only way to create one is
 * Builder.build, which always yields -1 for both tags, a null rating and PrivacyState.DEFAULT.
 */
package ads;

/**
 * The app's global request settings: child-directed and under-age tags (-1 when unset), the maximum
 * content rating and the personalization state.
 */
public final class RequestConfiguration {
  /**
   * -1 stands for unset here and in underAgeFlag, and Builder always leaves both at -1.
   */
  private final int childFlag;
  private final int underAgeFlag;
  private final String rating;
  private final PrivacyState privacyState;

  private RequestConfiguration(int childFlag, int underAgeFlag, String rating, PrivacyState privacyState) {
    this.childFlag = childFlag;
    this.underAgeFlag = underAgeFlag;
    this.rating = rating;
    this.privacyState = privacyState;
  }

  public int getChildFlag() {
    return childFlag;
  }

  public int getUnderAgeFlag() {
    return underAgeFlag;
  }

  public String getRating() {
    return rating;
  }

  public PrivacyState getPrivacyState() {
    return privacyState;
  }

  /** Whether ads may be personalized: by default, enabled or disabled. */
  public enum PrivacyState {
    DEFAULT(0),
    ENABLED(1),
    DISABLED(2);

    private final int value;

    PrivacyState(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  /**
   * Has no setters, so every configuration it builds carries the unset defaults.
   */
  public static final class Builder {
    public RequestConfiguration build() {
      return new RequestConfiguration(-1, -1, null, PrivacyState.DEFAULT);
    }
  }
}
