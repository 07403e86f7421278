/*
 * Carries result and label for ConversationViewModel.fetchState; invokeSuspend saves the resumed
 * value and calls fetchState again with this object.
 */
package app.conversation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConversationViewModelContinuation extends ContinuationImpl {
    public ConversationViewModel savedViewModel;
    public Object result;
    public int label;
    public final ConversationViewModel viewModel;

    public ConversationViewModelContinuation(ConversationViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit changes: label 1 becomes 0x80000001, and label 0 becomes
        // Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchState(this);
    }
}
