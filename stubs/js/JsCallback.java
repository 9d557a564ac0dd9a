package js;

/**
 * Stand-in for Play services' query info callback: the generated query info or an error message.
 */
public abstract class JsCallback {
    public abstract void onFailure(String error);

    public abstract void onSuccess(JsMessage message);
}
