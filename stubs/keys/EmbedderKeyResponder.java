// Stand-in for the UI engine's embedder key responder: only the pressed keys the keyboard channel reports.
package keys;

public class EmbedderKeyResponder implements KeyResponder {
    public Object pressedKeys = new java.util.HashMap<Long, Long>();
}
