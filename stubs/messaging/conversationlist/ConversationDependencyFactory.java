// A Dagger factory of the conversations-list screen's dependencies (kind 0) and repository (kind 1).
package messaging.conversationlist;

public class ConversationDependencyFactory implements app.inject.Provider {
    public ConversationDependencyFactory(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
    }

    @Override
    public Object get() {
        return null;
    }
}
