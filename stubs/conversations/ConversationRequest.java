// The UI kit's conversation list request.
package conversations;

public class ConversationRequest {
}
