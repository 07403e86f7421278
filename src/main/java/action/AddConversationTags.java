/*
 * Action that wraps a list of tags; equality follows List rules, so order and duplicates both
 * count, and [a, b] differs from [b, a].
 */
package action;

import java.util.List;

public final class AddConversationTags extends Action {
    public final List tags;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddConversationTags)) {
            return false;
        }
        AddConversationTags addConversationTags = (AddConversationTags) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tags, addConversationTags.tags)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.tags.hashCode();
    }

    public String toString() {
        return "AddConversationTags(tags=" + this.tags + ")";
    }

    /**
     * The list is stored without a null check, so a null list makes hashCode throw.
     */
    public AddConversationTags(List tags) {
        this.tags = tags;
    }
}
