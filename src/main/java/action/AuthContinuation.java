/*
 * Resumption record for ListRepository.load: l saves the incoming result, flags the label and
 * calls load(null, this) again, so load carries on from the stored label.
 */
package action;

import repository.ListRepository;

public final class AuthContinuation extends U6.c_2 {
    public int label;
    public Object result;
    /**
     * state and source are never written in this class; they stay with the record between
     * resumptions.
     */
    public ConversationState state;
    public ListRepository source;
    public final ListRepository this$0;

    @Override
    public final Object l(Object result) {
        this.result = result;
        // sign bit marks a resumed call for the state machine
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, this);
    }

    public AuthContinuation(ListRepository listRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = listRepository;
    }
}
