package app.conversation;

// Maps load-more status ordinals to the branch numbers used by ConversationScreenStateMapper.
public abstract class DbUpdateTask {
    /** Indexed by the load-more status' ordinal (status - 1): every status counts as an active load-more. */
    public static final int[] ORDINALS = {1, 2, 3};
}
