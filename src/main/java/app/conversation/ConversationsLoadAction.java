/*
 * ChatAction without fields, exposed through one INSTANCE created at class initialization.
 */
package app.conversation;

import actions.ChatAction;

public final class ConversationsLoadAction extends ChatAction {
    public static final ConversationsLoadAction INSTANCE;
    static {
        INSTANCE = new ConversationsLoadAction();
    }
}
