/*
 * Keeps fetchMessages' intermediate values between suspension points; when resumed it saves the
 * result and calls fetchMessages again, with null for the three ordinary arguments and itself as
 * continuation.
 */
package app.chat.session;

public final class FetchMessagesContinuation extends U6.c_2 {
    public Object L$0;
    public x8.e_2 L$1;
    public String L$2;
    public Object result;
    public int label;
    public final SessionRepository this$0;

    public FetchMessagesContinuation(SessionRepository sessionRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = sessionRepository;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        int i = this.label;
        // Sign bit set, step bits unchanged.
        this.label = i | Integer.MIN_VALUE;
        return this.this$0.fetchMessages(null, null, null, this);
    }
}
