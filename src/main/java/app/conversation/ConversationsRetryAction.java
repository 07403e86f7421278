/*
 * Field-less ChatAction reached through INSTANCE, set once when the class initializes.
 */
package app.conversation;

import actions.ChatAction;

public final class ConversationsRetryAction extends ChatAction {
    public static final ConversationsRetryAction INSTANCE;
    static {
        INSTANCE = new ConversationsRetryAction();
    }
}
