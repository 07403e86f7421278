/*
 * Holds resume state for ChatRepository.resolveChannel and keeps a GetConversation action between
 * suspensions. l saves the value it receives and calls resolveChannel again with null and this
 * continuation.
 */
package app.chat.session;

public final class ResolveChannelContinuation extends U6.c_2 {

    public ChatRepository owner;
    public action.GetConversation channel;
    public Object input;
    public int label;
    /**
     * The only field the constructor sets.
     */
    public final ChatRepository owner2;

    public ResolveChannelContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner2 = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.input = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return ChatRepository.resolveChannel(this.owner2, null, this);
    }
}
