/*
 * Fills an array indexed by AuthorType ordinal once, at class load. USER maps to 1, BUSINESS maps
 * to 2, and every other constant maps to 0.
 */
package app.chat.session;

// Ordinal lookup table used by switches over AuthorType.
public abstract class HandoffTypeMappings {

    public static final int[] $SwitchMap$client$AuthorType;

    static {
        int[] map = new int[zendesk.conversationkit.android.model.AuthorType.values().length];
        // If a constant is missing, its NoSuchFieldError is swallowed and its slot stays 0.
        try {
            map[zendesk.conversationkit.android.model.AuthorType.USER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[zendesk.conversationkit.android.model.AuthorType.BUSINESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$client$AuthorType = map;
    }
}
