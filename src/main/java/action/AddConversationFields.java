/*
 * Action that wraps a map of conversation fields; equals and hashCode are those of the map, so two
 * actions match when their maps hold equal entries, whatever the insertion order.
 */
package action;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AddConversationFields extends Action {
    public final Map fields;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddConversationFields)) {
            return false;
        }
        AddConversationFields addConversationFields = (AddConversationFields) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.fields, addConversationFields.fields)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.fields.hashCode();
    }

    public String toString() {
        return "AddConversationFields(fields=" + this.fields + ")";
    }

    /**
     * The constructor takes a LinkedHashMap, which keeps insertion order for iteration and
     * toString, while the field is declared as a plain Map.
     */
    public AddConversationFields(LinkedHashMap fields) {
        this.fields = fields;
    }
}
