/*
 * Carries result and label for ConversationViewModel.loadMessages; each resume stores the value
 * and re-enters loadMessages with null and this object.
 */
package app.conversation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessagesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConversationViewModel viewModel;

    public MessagesContinuation(ConversationViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Adds the sign bit only; label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadMessages(null, this);
    }
}
