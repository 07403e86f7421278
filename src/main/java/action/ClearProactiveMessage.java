/*
 * Action that names a proactive message by its int id; two actions are equal exactly when their
 * ids match.
 */
package action;

public final class ClearProactiveMessage extends Action {
    public final int proactiveMessageId;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClearProactiveMessage)) {
            return false;
        }
        ClearProactiveMessage clearProactiveMessage = (ClearProactiveMessage) other;
        if (this.proactiveMessageId != clearProactiveMessage.proactiveMessageId) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so ClearProactiveMessage(42) hashes to 42; a
        // primitive int has no null case.
        return Integer.hashCode(this.proactiveMessageId);
    }

    public String toString() {
        return "ClearProactiveMessage(proactiveMessageId=" + this.proactiveMessageId + ")";
    }

    public ClearProactiveMessage(int proactiveMessageId) {
        this.proactiveMessageId = proactiveMessageId;
    }
}
