/*
 * Saves ChatRepository.archiveConversation's local values between suspensions. l records the value
 * it receives in input, then re-enters that static method with this object as its continuation.
 */
package app.chat.session;

import zendesk.conversationkit.android.model.Conversation;

public final class ArchiveConversationContinuation extends U6.c_2 {

    public ChatRepository owner;
    public action.UpdateProfile update;
    public store.ConversationHolder holder;
    public Conversation conversation;
    public Object value;
    public Object input;
    public int label;
    /**
     * The constructor assigns only this field. owner and the other mutable fields start as null or
     * 0.
     */
    public final ChatRepository owner2;

    public ArchiveConversationContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner2 = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.input = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return ChatRepository.archiveConversation(this.owner2, null, this);
    }
}
