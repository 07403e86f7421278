/*
 * Action that holds an optional Integer proactive message id; equals, hashCode and toString all
 * handle a null id.
 */
package action;

public final class CreateConversationAction extends Action {
    public final Integer proactiveMessageId;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreateConversationAction)) {
            return false;
        }
        CreateConversationAction createConversationAction = (CreateConversationAction) other;
        // Intrinsics.areEqual treats two nulls as equal, so CreateConversation(null) equals any
        // other CreateConversation(null).
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.proactiveMessageId, createConversationAction.proactiveMessageId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Integer num = this.proactiveMessageId;
        // A null id maps to 0 and a non-null id hashes to its own value, so an id of 0 and a null
        // id share hash 0 without being equal.
        return num == null ? 0 : num.hashCode();
    }

    public String toString() {
        return "CreateConversation(proactiveMessageId=" + this.proactiveMessageId + ")";
    }

    public CreateConversationAction(Integer proactiveMessageId) {
        this.proactiveMessageId = proactiveMessageId;
    }
}
