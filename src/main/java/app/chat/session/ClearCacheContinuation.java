/*
 * Resumption state for SessionRepository.clearCache, which is re-entered with this object whenever
 * the suspended call continues.
 */
package app.chat.session;

public final class ClearCacheContinuation extends U6.c_2 {
    public Object result;
    public int label;
    public final SessionRepository this$0;

    public ClearCacheContinuation(SessionRepository sessionRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = sessionRepository;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        int i = this.label;
        // OR-ing in the sign bit flags a resumption while keeping the step number in the lower
        // bits.
        this.label = i | Integer.MIN_VALUE;
        return this.this$0.clearCache(null, this);
    }
}
