/*
 * Holds resume state for ChatRepository.updateProfile. l saves the value it receives in input and
 * calls updateProfile again with null and this object.
 */
package app.chat.session;

public final class UpdateProfileContinuation extends U6.c_2 {

    public ChatRepository owner;
    public Object input;
    public int label;
    /**
     * Set by the constructor; owner is not assigned here.
     */
    public final ChatRepository owner2;

    public UpdateProfileContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner2 = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.input = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return ChatRepository.updateProfile(this.owner2, null, this);
    }
}
