// A Dagger factory of the conversations-list screen's dependencies (kind 0: the repository's client and row mapper)
// and repository (kind 1: those with the IO dispatcher and the cache).
package messaging.conversationlist;

import app.inject.Provider;
import kotlin.Pair;

public class ConversationDependencyFactory implements app.inject.Provider {
    private final Object first, second, fourth, fifth;
    private final int kind;

    public ConversationDependencyFactory(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.first = first;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 0) {
            return new Pair<>(((Provider) fourth).get(), ((Provider) second).get());
        }
        Pair<?, ?> dependencies = (Pair<?, ?>) ((Provider) fourth).get();
        return new ConversationRepository((app.conversation2.ConversationKit) dependencies.getFirst(),
                (kotlinx.coroutines.CoroutineDispatcher) ((Provider) first).get(), kotlinx.coroutines.Dispatchers.getDefault(),
                (ConversationItemMapper) dependencies.getSecond(),
                (conversationslist.cache.ConversationsListInMemoryCache) ((Provider) fifth).get());
    }
}
