/*
 * Seven saved slots keep markRead's intermediate values alive between suspension points; when
 * resumed, l saves the result and calls markRead again with two null arguments and itself.
 */
package app.chat.session;

public final class SessionMarkReadContinuation extends U6.c_2 {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public String L$3;
    public Object L$4;
    public Object L$5;
    public String L$6;
    public Object result;
    public int label;
    public final SessionRepository this$0;

    public SessionMarkReadContinuation(SessionRepository sessionRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = sessionRepository;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        int i = this.label;
        // Setting the sign bit flags re-entry without losing the step number.
        this.label = i | Integer.MIN_VALUE;
        return this.this$0.markRead(null, null, this);
    }
}
