// Stand-in for the UI engine's per-event callback state under the name the code uses: one key event,
// the keyboard manager it came from, how many responders have yet to answer, and whether any handled it.
package keyboard;

public final class KeyEventCallbackBuilder {
    public final Object event;
    public final Object owner;
    public int pendingReplies;
    public boolean handled;

    public KeyEventCallbackBuilder(Object event, Object owner, int pendingReplies) {
        this.event = event;
        this.owner = owner;
        this.pendingReplies = pendingReplies;
    }
}
