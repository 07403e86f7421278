/*
 * Holds the suspended state of ChatRepository.typingIndicator, keeping ids, the typing value, a
 * ConversationHolder and a Conversation across suspensions. l records the value it receives and
 * re-enters typingIndicator with null and this continuation.
 */
package app.chat.session;

import zendesk.conversationkit.android.model.Conversation;

public final class TypingIndicatorContinuation extends U6.c_2 {

    public Object conversationId;
    public Object typing;
    public Object userId;
    public store.ConversationHolder holder;
    public Conversation conversation;
    public Object input;
    public int label;
    /**
     * The repository passed back on each resume.
     */
    public final ChatRepository owner;

    public TypingIndicatorContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.input = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return ChatRepository.typingIndicator(this.owner, null, this);
    }
}
