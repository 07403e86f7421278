/*
 * Action that carries an int offset for fetching conversations; equal offsets make equal actions.
 */
package action;

public final class GetConversations extends Action {
    public final int offset;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetConversations)) {
            return false;
        }
        GetConversations getConversations = (GetConversations) other;
        if (this.offset != getConversations.offset) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Integer.hashCode returns the offset itself, so GetConversations(20) hashes to 20.
        return Integer.hashCode(this.offset);
    }

    public String toString() {
        return "GetConversations(offset=" + this.offset + ")";
    }

    public GetConversations(int offset) {
        this.offset = offset;
    }
}
