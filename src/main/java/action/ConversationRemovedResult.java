/*
 * Result that wraps the PaginationResult produced for a removed conversation; equals and hashCode
 * delegate to it.
 */
package action;

import app.conversation2.PaginationResult;

public final class ConversationRemovedResult extends Result {
    public final PaginationResult result;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationRemovedResult)) {
            return false;
        }
        ConversationRemovedResult conversationRemovedResult = (ConversationRemovedResult) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.result, conversationRemovedResult.result)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.result.hashCode();
    }

    public String toString() {
        return "ConversationRemovedResult(result=" + this.result + ")";
    }

    /**
     * Any PaginationResult is accepted, not only a success; a null result makes hashCode throw
     * NullPointerException.
     */
    public ConversationRemovedResult(PaginationResult result) {
        this.result = result;
    }
}
