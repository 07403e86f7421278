/*
 * Shared singleton ChatAction: no fields, one INSTANCE set by the static block.
 */
package app.conversation;

import actions.ChatAction;

public final class ConversationsOpenAction extends ChatAction {
    public static final ConversationsOpenAction INSTANCE;
    static {
        INSTANCE = new ConversationsOpenAction();
    }
}
