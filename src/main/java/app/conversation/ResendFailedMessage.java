/*
 * Value object naming a failed MessageItem and its conversation id; equals, hashCode and toString
 * are built from both, message item first.
 */
package app.conversation;

import actions.ChatAction;
import items.MessageItem;
import kotlin.jvm.internal.Intrinsics;

public final class ResendFailedMessage extends ChatAction {
    public final MessageItem failedMessageContainer;
    public final String conversationId;

    public ResendFailedMessage(MessageItem failedMessageContainer, String conversationId) {
        this.failedMessageContainer = failedMessageContainer;
        this.conversationId = conversationId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResendFailedMessage)) {
            return false;
        }
        ResendFailedMessage resend = (ResendFailedMessage) other;
        MessageItem failedMessageContainer = resend.failedMessageContainer;
        // MessageItem equality is whatever its own equals defines; if that class does not override
        // equals, identity is used.
        if (!Intrinsics.areEqual(this.failedMessageContainer, failedMessageContainer)) {
            return false;
        }
        String conversationId = resend.conversationId;
        return Intrinsics.areEqual(this.conversationId, conversationId);
    }

    @Override
    public final int hashCode() {
        // Worked case: an item hash of 2 and id "a" (97) give 2 * 31 + 97 = 159.
        int result = this.failedMessageContainer.hashCode() * 31;
        return this.conversationId.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Output looks like ResendFailedMessage(failedMessageContainer=<item>, conversationId=c1),
        // with the item in its own toString form.
        StringBuilder sb = new StringBuilder("ResendFailedMessage(failedMessageContainer=");
        sb.append(this.failedMessageContainer);
        sb.append(", conversationId=");
        sb.append(this.conversationId);
        sb.append(")");
        return sb.toString();
    }
}
