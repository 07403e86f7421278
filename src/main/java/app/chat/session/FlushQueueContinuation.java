/*
 * Resumption state for SessionRepository.flushQueue, including a saved repository reference in
 * L$0; l records the result and calls flushQueue with this object.
 */
package app.chat.session;

public final class FlushQueueContinuation extends U6.c_2 {
    public SessionRepository L$0;
    public Object result;
    public int label;
    public final SessionRepository this$0;

    public FlushQueueContinuation(SessionRepository sessionRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = sessionRepository;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        int i = this.label;
        // Marks the label so that flushQueue can tell a resumption from a first call.
        this.label = i | Integer.MIN_VALUE;
        return this.this$0.flushQueue(this);
    }
}
