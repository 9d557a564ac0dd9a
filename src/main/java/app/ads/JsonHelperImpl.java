package app.ads;

/** The JsonHelper that JsonUtils creates. */
final class JsonHelperImpl implements JsonHelper {
}
