/*
 * Keeps the repository and Conversation that syncConversation needs after suspending; resumption
 * saves the result, flags the label and calls syncConversation with a null argument and this
 * object.
 */
package app.chat.session;

import zendesk.conversationkit.android.model.Conversation;

public final class SessionSyncConversationContinuation extends U6.c_2 {
    public SessionRepository L$0;
    public Conversation L$1;
    public Object result;
    public int label;
    public final SessionRepository this$0;

    public SessionSyncConversationContinuation(SessionRepository sessionRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = sessionRepository;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        int i = this.label;
        // A set sign bit means resumed, and the lower bits give the step.
        this.label = i | Integer.MIN_VALUE;
        return this.this$0.syncConversation(null, this);
    }
}
