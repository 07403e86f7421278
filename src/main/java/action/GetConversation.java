/*
 * Action that requests a single conversation by id; equality, hashing and the string form use only
 * conversationId.
 */
package action;

public final class GetConversation extends Action {
    public final String conversationId;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetConversation)) {
            return false;
        }
        GetConversation getConversation = (GetConversation) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.conversationId, getConversation.conversationId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The constructor's check runs before the final field is assigned, so conversationId is
        // never null when this call runs.
        return this.conversationId.hashCode();
    }

    public String toString() {
        // The printed label is GetConversation, the class name, whereas the added and removed
        // actions print shorter labels.
        return "GetConversation(conversationId=" + this.conversationId + ")";
    }

    public GetConversation(String conversationId) {
        // Only this action passes conversationId to Intrinsics.checkNotNullParameter before storing; the added and removed
        // actions store the id directly.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        this.conversationId = conversationId;
    }
}
