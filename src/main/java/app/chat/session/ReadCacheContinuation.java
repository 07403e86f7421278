/*
 * Resumption state for SessionRepository.readCache; l stores the incoming result, flags the label
 * and calls readCache with a zero argument and this object.
 */
package app.chat.session;

public final class ReadCacheContinuation extends U6.c_2 {
    public SessionRepository this_runCatching;
    public Object result;
    public int label;
    public final SessionRepository this$0;

    public ReadCacheContinuation(SessionRepository sessionRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = sessionRepository;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        int i = this.label;
        // The sign bit is set to mark re-entry, and the lower bits keep the step.
        this.label = i | Integer.MIN_VALUE;
        return this.this$0.readCache(0, this);
    }
}
