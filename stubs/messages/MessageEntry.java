// The UI kit's message log entry (its message).
package messages;

public class MessageEntry {
    public zendesk.conversationkit.android.model.Message message;
}
