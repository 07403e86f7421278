/*
 * Action that holds an optional Integer proactive message id; equals, hashCode and toString all
 * handle a null id.
 */
package action;

public final class CreateUserAction extends Action {
    public final Integer proactiveMessageId;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreateUserAction)) {
            return false;
        }
        CreateUserAction createUserAction = (CreateUserAction) other;
        // Intrinsics.areEqual treats two nulls as equal, so CreateUser(null) equals any other
        // CreateUser(null).
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.proactiveMessageId, createUserAction.proactiveMessageId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        Integer num = this.proactiveMessageId;
        // A null id maps to 0 and any other id hashes to its own value, so an id of 0 collides
        // with null without being equal.
        return num == null ? 0 : num.hashCode();
    }

    public String toString() {
        return "CreateUser(proactiveMessageId=" + this.proactiveMessageId + ")";
    }

    public CreateUserAction(Integer proactiveMessageId) {
        this.proactiveMessageId = proactiveMessageId;
    }
}
