/*
 * Saves a Conversation for the instance method retryConversation across suspensions. l records the
 * value it receives in input and continues through owner2.retryConversation(null, this).
 */
package app.chat.session;

import zendesk.conversationkit.android.model.Conversation;

public final class RetryConversationContinuation extends U6.c_2 {

    public ChatRepository owner;
    public Conversation conversation;
    public Object input;
    public int label;
    /**
     * The repository that retries run on. It is fixed at construction, while owner starts as null.
     */
    public final ChatRepository owner2;

    public RetryConversationContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner2 = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.input = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner2.retryConversation(null, this);
    }
}
