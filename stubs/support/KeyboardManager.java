// Stand-in for the UI engine's keyboard manager: hands each key event of the activity to its responders
// (the embedder's and the key event channel's), each answering through its own sink; an event no
// responder handled goes back to the activity once.
package support;

import android.app.Activity;
import android.view.KeyEvent;
import keyboard.KeyEventCallback;
import java.util.HashSet;
import java.util.Set;
import keyboard.KeyEventCallbackBuilder;
import keys.KeyResponder;

public class KeyboardManager {
    public Object responders;
    private final Activity activity;
    private final Set<KeyEvent> redispatched = new HashSet<>();

    public KeyboardManager(Activity activity, KeyResponder... responders) {
        this.activity = activity;
        this.responders = responders;
    }

    public boolean handleEvent(KeyEvent event) {
        if (redispatched.remove(event)) {
            return false;
        }
        KeyResponder[] all = (KeyResponder[]) responders;
        KeyEventCallbackBuilder callback = new KeyEventCallbackBuilder(event, this, all.length);
        for (KeyResponder responder : all) {
            responder.onKeyEvent(event, new KeyEventCallback(callback));
        }
        return true;
    }

    public void onUnhandledKeyEvent(KeyEvent event) {
        redispatched.add(event);
        activity.dispatchKeyEvent(event);
    }
}
