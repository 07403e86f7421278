/*
 * Result that wraps the PaginationResult produced for an added conversation; equals and hashCode
 * delegate to it.
 */
package action;

import app.conversation2.PaginationResult;

public final class ConversationAddedResult extends Result {
    public final PaginationResult result;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConversationAddedResult)) {
            return false;
        }
        ConversationAddedResult conversationAddedResult = (ConversationAddedResult) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.result, conversationAddedResult.result)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.result.hashCode();
    }

    public String toString() {
        return "ConversationAddedResult(result=" + this.result + ")";
    }

    /**
     * Any PaginationResult is accepted, not only a success; a null result makes hashCode throw
     * NullPointerException.
     */
    public ConversationAddedResult(PaginationResult result) {
        this.result = result;
    }
}
