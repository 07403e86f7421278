/*
 * Action that identifies a removed conversation by its id; equals, hashCode and toString use only
 * conversationId.
 */
package action;

public final class ConversationRemovedAction extends Action {
    public final String conversationId;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationRemovedAction)) {
            return false;
        }
        ConversationRemovedAction conversationRemovedAction = (ConversationRemovedAction) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.conversationId, conversationRemovedAction.conversationId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.conversationId.hashCode();
    }

    public String toString() {
        return "ConversationRemoved(conversationId=" + this.conversationId + ")";
    }

    /**
     * The id is stored without a null check, so a null id makes hashCode throw, while equals still
     * works through Intrinsics.areEqual.
     */
    public ConversationRemovedAction(String conversationId) {
        this.conversationId = conversationId;
    }
}
