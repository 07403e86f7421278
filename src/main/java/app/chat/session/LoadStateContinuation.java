/*
 * Keeps ChatRepository.loadState's local values across suspensions: a load state, a client request
 * and a pagination failure. l saves the value it receives and re-enters loadState with this
 * object.
 */
package app.chat.session;

public final class LoadStateContinuation extends U6.c_2 {

    public paging.ConversationsLoadState state;
    public client.ClientRequest request;
    public app.conversation2.PaginationFailure session;
    public Object input;
    public int label;
    /**
     * The repository the state machine resumes on.
     */
    public final ChatRepository owner;

    public LoadStateContinuation(ChatRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.input = obj;
        // marks the call as a resumption of the suspended state machine
        this.label |= Integer.MIN_VALUE;
        return ChatRepository.loadState(this.owner, this);
    }
}
