/*
 * Resumption record for ConversationKit.suspendCall: l keeps the result, sets the label flag and
 * calls suspendCall again with itself.
 */
package action;

import model.ConversationStatus;

public final class SuspendCallState extends U6.c_2 {
    public int label;
    public Object result;
    /**
     * status is never written in this class; it stays with the record across resumptions.
     */
    public ConversationStatus status;
    public final ConversationKit this$0;

    @Override
    public final Object l(Object result) {
        this.result = result;
        // sign bit marks a resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.suspendCall(this);
    }

    public SuspendCallState(ConversationKit conversationKit, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = conversationKit;
    }
}
