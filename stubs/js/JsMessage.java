package js;

/**
 * Stand-in for Play services' query info: the generated query.
 */
public class JsMessage {
    private final String content;

    public JsMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
