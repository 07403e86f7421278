/*
 * Continuation for ChatRepository.refreshToken. l stores the value it receives in input and calls
 * refreshToken again with the repository and this object.
 */
package app.chat.session;

public final class RefreshTokenContinuation extends U6.c_2 {

    public ChatRepository owner;
    public Object input;
    public int label;
    /**
     * Fixed at construction; owner is left unassigned.
     */
    public final ChatRepository owner2;

    public RefreshTokenContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner2 = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.input = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return ChatRepository.refreshToken(this.owner2, this);
    }
}
