// The UI kit's conversation list state.
package conversations;

public class ConversationsState {
    public ConversationsState(Object state, java.util.List conversations) {
    }
}
