/*
 * Carries result and label between resumes of ConversationViewModel.sendActivity; each
 * invokeSuspend stores the incoming value and calls sendActivity again with this same object.
 */
package app.conversation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivityContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConversationViewModel viewModel;

    public ActivityContinuation(ConversationViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit and keeps the low bits, so a label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.sendActivity(this);
    }
}
