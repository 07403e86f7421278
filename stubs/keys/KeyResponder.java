// Stand-in for the UI engine's key responder type (one handler of key events, answering through the sink).
package keys;

import android.view.KeyEvent;
import keyboard.KeyEventCallback;

public interface KeyResponder {
    void onKeyEvent(KeyEvent event, KeyEventCallback resultSink);
}
