/*
 * Saved slots for SessionRepository.loadSession, including an Enum and a String, survive
 * suspension here; resuming stores the result and calls loadSession again with three null
 * arguments and this object.
 */
package app.chat.session;

public final class LoadSessionContinuation extends U6.c_2 {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Enum L$3;
    public Object L$4;
    public Object L$5;
    public String L$6;
    public Object result;
    public int label;
    public final SessionRepository this$0;

    public LoadSessionContinuation(SessionRepository sessionRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = sessionRepository;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        int i = this.label;
        // Flags a resumption with the sign bit while preserving the step number below it.
        this.label = i | Integer.MIN_VALUE;
        return this.this$0.loadSession(null, null, null, this);
    }
}
