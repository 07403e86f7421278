/*
 * Carries dispatchAction's saved values (an action.E_2, an action.Q_2 and three strings) across
 * suspension; on resumption it stores the result and calls dispatchAction again with itself.
 */
package app.chat.session;

public final class DispatchActionContinuation extends U6.c_2 {
    public action.E_2 L$0;
    public String L$1;
    public String L$2;
    public action.Q_2 L$3;
    public String L$4;
    public Object result;
    public int label;
    public final SessionRepository this$0;

    public DispatchActionContinuation(SessionRepository sessionRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = sessionRepository;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        int i = this.label;
        // The sign bit flags the re-entry; the lower bits still give the step.
        this.label = i | Integer.MIN_VALUE;
        return this.this$0.dispatchAction(null, this);
    }
}
