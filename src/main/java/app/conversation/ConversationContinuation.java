package app.conversation;

import app.repository.ConversationRepository;

/**
 * Continuation for ConversationRepository.listen that holds the resumed result and state label.
 */
public final class ConversationContinuation extends U6.c_2 {
    public Object result;
    public final ConversationRepository repository;
    public int label;

    public ConversationContinuation(ConversationRepository conversationRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);

        repository = conversationRepository;
    }

    @Override
    public final Object l(Object obj) {
        result = obj;
        // Sets the sign bit of label and re-enters listen. It returns whatever
        // listen returns.
        label |= Integer.MIN_VALUE;
        return this.repository.listen(this);
    }
}
