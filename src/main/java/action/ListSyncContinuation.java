/*
 * Coroutine body that, when run, writes the given state's conversations into the ListRepository
 * through save. d makes a fresh copy bound to the supplied continuation through a, then starts it
 * by calling l with Unit.
 */
package action;

import kotlin.jvm.functions.Function2;

import repository.ListRepository;

public final class ListSyncContinuation extends U6.h_2 implements Function2 {
    public final ListRepository this$0;
    public final ConversationState state;

    @Override
    public final Object l(Object result) {
        // Rethrows when the incoming result is a failure, so save is never called after an error.
        kotlin.ResultKt.throwOnFailure(result);
        this.this$0.save(this.state.getConversations());
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation a(kotlin.coroutines.Continuation continuation, Object obj) {
        // Each copy shares the same repository and state references but has its own continuation.
        return new ListSyncContinuation(this.this$0, this.state, continuation);
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        return ((ListSyncContinuation) a((kotlin.coroutines.Continuation) obj2, (kotlinx.coroutines.CoroutineScope) obj)).l(kotlin.Unit.INSTANCE);
    }

    public ListSyncContinuation(ListRepository listRepository, ConversationState conversationState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = listRepository;
        this.state = conversationState;
    }
}
