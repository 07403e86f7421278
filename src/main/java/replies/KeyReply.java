package replies;

import android.util.Log;
import keyboard.KeyEventCallback;
import io.flutter.plugin.common.BasicMessageChannel;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The key event channel's reply (app.bridge.CallbackHandler's key reply, taken out of the merged class):
 * kind 12 reads the Dart side's answer, kind 10 holds the event's result sink.
 */
public final class KeyReply implements app.messaging.Handler, BasicMessageChannel.Reply<Object> {
    public final int kind;
    public final Object target;

    public KeyReply(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void reply(Object reply) {
        onKeyEvent(reply);
    }

    @Override
    public void onKeyEvent(Object obj) {
        boolean handled = false;
        // A null message, or one whose "handled" value can't be read, is reported as not handled.
        if (obj != null) {
            try {
                handled = ((JSONObject) obj).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((KeyEventCallback) ((KeyReply) target).target).onKeyEventHandled(handled);
    }
}
