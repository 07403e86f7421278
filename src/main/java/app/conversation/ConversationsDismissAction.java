/*
 * Field-less ChatAction; the single INSTANCE is built once during class initialization.
 */
package app.conversation;

import actions.ChatAction;

public final class ConversationsDismissAction extends ChatAction {
    public static final ConversationsDismissAction INSTANCE;
    static {
        INSTANCE = new ConversationsDismissAction();
    }
}
