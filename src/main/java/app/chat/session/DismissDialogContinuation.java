/*
 * Saves the locals of SessionRepository.dismissDialog across suspension and re-enters
 * dismissDialog with itself when resumed.
 */
package app.chat.session;

public final class DismissDialogContinuation extends U6.c_2 {
    public Object L$0;
    public String L$1;
    public Object result;
    public int label;
    public final SessionRepository this$0;

    public DismissDialogContinuation(SessionRepository sessionRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = sessionRepository;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        int i = this.label;
        // The sign bit marks the call as a resumption while the lower bits keep the step.
        this.label = i | Integer.MIN_VALUE;
        return this.this$0.dismissDialog(null, this);
    }
}
