// The UI kit's conversation list store.
package conversations;

public class ConversationStore {
    public void process(ConversationRequest request) {
    }
}
