package ads.bridge;

/**
 * Local creator the ad service factory holds for when the ad module is missing; the creators here
 * fall back on their own.
 */
final class BuilderCallback {
}
