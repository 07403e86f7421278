// Stand-in for the UI engine's embedder key responder: keeps the keys held down (scan code to key code),
// which the keyboard channel reports; with no native engine behind it, it never handles an event.
package keys;

import android.view.KeyEvent;
import keyboard.KeyEventCallback;
import java.util.HashMap;
import java.util.Map;

public class EmbedderKeyResponder implements KeyResponder {
    public Object pressedKeys = new HashMap<Long, Long>();

    @Override
    @SuppressWarnings("unchecked")
    public void onKeyEvent(KeyEvent event, KeyEventCallback resultSink) {
        Map<Long, Long> keys = (Map<Long, Long>) pressedKeys;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            keys.put((long) event.getScanCode(), (long) event.getKeyCode());
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            keys.remove((long) event.getScanCode());
        }
        resultSink.onKeyEventHandled(false);
    }
}
