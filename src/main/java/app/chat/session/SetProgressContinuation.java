/*
 * Resumption state for setProgress; l records the result and re-enters setProgress with null, 0.0
 * and this continuation.
 */
package app.chat.session;

public final class SetProgressContinuation extends U6.c_2 {
    public Object result;
    public int label;
    public final SessionRepository this$0;

    public SetProgressContinuation(SessionRepository sessionRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = sessionRepository;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        int i = this.label;
        // The sign bit tells a resumption apart from a fresh call.
        this.label = i | Integer.MIN_VALUE;
        return this.this$0.setProgress(null, 0.0d, this);
    }
}
