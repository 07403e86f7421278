// A Dagger factory of the conversations-list screen's single cache.
package factories;

public class SingletonFactory implements app.inject.Provider {
    public static final SingletonFactory INSTANCE = new SingletonFactory();

    @Override
    public Object get() {
        return new conversationslist.cache.ConversationsListInMemoryCache();
    }
}
