/*
 * Keeps result, label and a set of public slots for the static
 * ConversationViewModel.loadConversation; each resume stores the value and calls loadConversation
 * with the view model, null and itself.
 */
package app.conversation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConversationLoadContinuation extends ContinuationImpl {
    public ConversationViewModel savedViewModel;
    public String conversationId;
    public kotlinx.coroutines.flow.MutableStateFlow stateFlow;
    /**
     * conversationId, stateFlow, state and timestamp are public and are not assigned in this
     * class.
     */
    public Object state;
    public double timestamp;
    public Object result;
    public int label;
    public final ConversationViewModel viewModel;

    public ConversationLoadContinuation(ConversationViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ConversationViewModel.loadConversation(this.viewModel, null, this);
    }
}
