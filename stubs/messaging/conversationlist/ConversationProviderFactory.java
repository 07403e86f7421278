// A Dagger factory of the conversations-list screen's conversation row mapper, on the activity.
package messaging.conversationlist;

public class ConversationProviderFactory implements app.inject.Provider {
    private final app.inject.Provider activityProvider;

    public ConversationProviderFactory(Object contextProvider, Object moduleProvider, Object activityProvider, int kind) {
        this.activityProvider = (app.inject.Provider) activityProvider;
    }

    @Override
    public Object get() {
        return new ConversationItemMapper((android.content.Context) activityProvider.get());
    }
}
