/*
 * Counts down one responder's reply on a shared KeyEventCallbackBuilder and ORs in whether that
 * responder handled the key event. When the last pending reply arrives and no responder handled
 * the event, the event goes to the owning KeyboardManager's unhandled path.
 */
package keyboard;

import android.view.KeyEvent;

/** The result sink of one key event's responder (app.imaging.LoggerBaseRoles' mode 2, taken out of the merged class). */
public final class KeyEventCallback {
    public final int mode;
    public final Object target;
    public boolean enabled;

    public KeyEventCallback(KeyEventCallbackBuilder target) {
        this.mode = 2;
        this.target = target;
        enabled = false;
    }

    /**
     * A second call throws before touching the builder. Otherwise pendingReplies would drop twice
     * and could reach zero before the other responders had replied.
     */
    public void onKeyEventHandled(boolean z) {
        if (this.enabled) {
            throw new IllegalStateException("The onKeyEventHandledCallback should be called exactly once.");
        }
        this.enabled = true;

        KeyEventCallbackBuilder consumer = (KeyEventCallbackBuilder)this.target;

        consumer.pendingReplies--;
        consumer.handled |= z;

        // With two responders both replying false, the count goes 2→1→0 with handled still false,
        // so the event is passed on. A single true reply stops that.
        if (consumer.pendingReplies == 0 && !consumer.handled) {
            ((support.KeyboardManager)consumer.owner).onUnhandledKeyEvent((KeyEvent)consumer.event);
        }
    }
}
