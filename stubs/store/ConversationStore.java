// The messaging SDK's conversation store (clear, load all, save conversations, save a map): the client's
// store (storage.ConversationStore) under the SDK's member names.
package store;

public abstract class ConversationStore extends storage.ConversationStore {
    public abstract Object clearStore(kotlin.coroutines.Continuation continuation);

    public abstract Object loadAll(kotlin.coroutines.Continuation continuation);

    public abstract Object saveConversations(java.util.List conversations, kotlin.coroutines.Continuation continuation);

    public abstract Object saveMap(java.util.LinkedHashMap map, callbacks.MapCallback callback);
}
