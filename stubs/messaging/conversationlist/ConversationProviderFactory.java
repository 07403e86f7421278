// A Dagger factory of the conversations-list screen's conversation provider.
package messaging.conversationlist;

public class ConversationProviderFactory implements app.inject.Provider {
    public ConversationProviderFactory(Object contextProvider, Object moduleProvider, Object activityProvider, int kind) {
    }

    @Override
    public Object get() {
        return null;
    }
}
