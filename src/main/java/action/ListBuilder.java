/*
 * Collects values into items by running a builder function on itself at construction;
 * ConversationState.collectList then copies the result.
 */
package action;

import java.util.ArrayList;

public final class ListBuilder {
    public final ArrayList items = new ArrayList<>();

    public ListBuilder(kotlin.jvm.functions.Function1 function1) {
        // The function runs during construction, so items is complete once the constructor
        // returns.
        function1.invoke(this);
    }

    public final void addValue(kotlin.jvm.functions.Function0 function0) {
        this.items.add(function0.invoke());
    }

    /**
     * A null obj is skipped without calling function1, so function1 never receives null.
     */
    public final void addIfNotNull(Object obj, kotlin.jvm.functions.Function1 function1) {
        if (obj != null) {
            this.items.add(function1.invoke(obj));
        }
    }
}
