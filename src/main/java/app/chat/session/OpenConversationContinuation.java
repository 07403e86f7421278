/*
 * Holds ChatRepository.openConversation's suspended values: options, channel and user ids, a
 * reference, token and locale. l puts the value it receives in result and re-enters
 * openConversation with only the repository and this continuation.
 */
package app.chat.session;

public final class OpenConversationContinuation extends U6.c_2 {

    public ChatRepository owner;
    public settings.ConversationOptions options;
    public String channelId;
    public String userId;
    public action.ConversationRef ref;
    public String token;
    public String locale;
    public Object result;
    public int label;
    /**
     * The constructor assigns this field; owner is not assigned.
     */
    public final ChatRepository owner2;

    public OpenConversationContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner2 = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return ChatRepository.openConversation(this.owner2, this);
    }
}
