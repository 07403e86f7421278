/*
 * ChatAction holding no data, used through the one INSTANCE built by its static block.
 */
package app.conversation;

import actions.ChatAction;

public final class ConversationsRefreshAction extends ChatAction {
    public static final ConversationsRefreshAction INSTANCE;
    static {
        INSTANCE = new ConversationsRefreshAction();
    }
}
