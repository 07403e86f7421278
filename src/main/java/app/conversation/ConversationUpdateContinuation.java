/*
 * Carries result and label for ConversationViewModel.updateConversation; on resume it keeps the
 * incoming value and re-enters updateConversation with null, null and itself.
 */
package app.conversation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConversationUpdateContinuation extends ContinuationImpl {
    public ConversationViewModel savedViewModel;
    /**
     * savedViewModel and savedState are public and are not set in this class.
     */
    public CapturePresenter savedState;
    public Object result;
    public int label;
    public final ConversationViewModel viewModel;

    public ConversationUpdateContinuation(ConversationViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Adds the sign bit and keeps the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.updateConversation(null, null, this);
    }
}
