/*
 * Continuation for ChatRepository.fetchConversation that keeps only the received value and the
 * label. l re-enters fetchConversation with 0 and this object.
 */
package app.chat.session;

public final class FetchConversationContinuation extends U6.c_2 {

    public Object input;
    public int label;
    public final ChatRepository owner;

    public FetchConversationContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.input = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        // 0 takes the place of the int argument when resuming.
        return ChatRepository.fetchConversation(this.owner, 0, this);
    }
}
