/*
 * Carries result and label for ConversationViewModel.persistComposer; invokeSuspend records the
 * value it is resumed with and re-enters persistComposer passing itself.
 */
package app.conversation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ComposerContinuation extends ContinuationImpl {
    public ConversationViewModel savedViewModel;
    public Object result;
    public int label;
    public final ConversationViewModel viewModel;

    public ComposerContinuation(ConversationViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE keeps the low bits, so label 2 turns into 0x80000002 before
        // persistComposer runs again.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.persistComposer(this);
    }
}
