/*
 * Action that identifies an added conversation by its id; equals, hashCode and toString use only
 * conversationId.
 */
package action;

public final class ConversationAddedAction extends Action {
    public final String conversationId;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationAddedAction)) {
            return false;
        }
        ConversationAddedAction conversationAddedAction = (ConversationAddedAction) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.conversationId, conversationAddedAction.conversationId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.conversationId.hashCode();
    }

    public String toString() {
        return "ConversationAdded(conversationId=" + this.conversationId + ")";
    }

    /**
     * The id is stored without a null check, so a null id makes hashCode throw, while equals still
     * works through Intrinsics.areEqual.
     */
    public ConversationAddedAction(String conversationId) {
        this.conversationId = conversationId;
    }
}
