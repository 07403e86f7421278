/*
 * Holds loadDraft's pending state across suspension; resuming stores the result and re-enters
 * loadDraft with a null argument and this continuation.
 */
package app.chat.session;

public final class LoadDraftContinuation extends U6.c_2 {
    public Object L$0;
    public Object result;
    public int label;
    public final SessionRepository this$0;

    public LoadDraftContinuation(SessionRepository sessionRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = sessionRepository;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        int i = this.label;
        // The sign bit signals resumption, and the step stays in the low bits.
        this.label = i | Integer.MIN_VALUE;
        return this.this$0.loadDraft(null, this);
    }
}
