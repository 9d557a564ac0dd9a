package app.ads;

/** The JSON helper that JsonUtils keeps as its shared instance. */
public interface JsonHelper {
}
