/*
 * Stores ChatRepository.closeConversation's suspended values: ids, token, locale and a reference
 * are kept between suspension points. l writes the value it receives to result, then re-enters
 * closeConversation with this continuation.
 */
package app.chat.session;

public final class CloseConversationContinuation extends U6.c_2 {

    public ChatRepository owner;
    public action.LogoutUser logout;
    public String conversationId;
    public String userId;
    public action.ConversationRef ref;
    public String token;
    public String locale;
    public Object result;
    public int label;
    /**
     * The constructor assigns this field; owner is not assigned here.
     */
    public final ChatRepository owner2;

    public CloseConversationContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner2 = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return ChatRepository.closeConversation(this.owner2, null, this);
    }
}
