/*
 * ChatAction subclass with no fields of its own, shared as one INSTANCE.
 */
package app.conversation;

import actions.ChatAction;

public final class ConversationsCloseAction extends ChatAction {
    public static final ConversationsCloseAction INSTANCE;
    static {
        INSTANCE = new ConversationsCloseAction();
    }
}
