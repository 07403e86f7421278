/*
 * Carries result and label for ConversationViewModel.updateState; each resume records the value
 * and calls updateState with two null arguments and this object.
 */
package app.conversation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConversationStateContinuation extends ContinuationImpl {
    public ConversationViewModel savedViewModel;
    public CapturePresenter savedState;
    public Object result;
    public int label;
    public final ConversationViewModel viewModel;

    public ConversationStateContinuation(ConversationViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is OR-ed in while the low bits survive, so label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.updateState(null, null, this);
    }
}
