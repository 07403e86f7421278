/*
 * Holds saveDraft's repository, string and value slots across suspension; on resumption the result
 * is stored and saveDraft is called again with null arguments and this continuation.
 */
package app.chat.session;

public final class SaveDraftContinuation extends U6.c_2 {
    public SessionRepository L$0;
    public String L$1;
    public Object L$2;
    public Object result;
    public int label;
    public final SessionRepository this$0;

    public SaveDraftContinuation(SessionRepository sessionRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = sessionRepository;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        int i = this.label;
        // The sign bit marks the resumption.
        this.label = i | Integer.MIN_VALUE;
        return this.this$0.saveDraft(null, null, this);
    }
}
