/*
 * Value object for a form reply: the answered Field list, the form's MessageItem and the
 * conversation id, with equality and hashing over all three in that order.
 */
package app.conversation;

import java.util.List;

import actions.ChatAction;
import items.MessageItem;
import zendesk.conversationkit.android.model.Field;
import kotlin.jvm.internal.Intrinsics;

public final class SendFormResponse extends ChatAction {
    public final List<Field> fields;
    public final MessageItem formMessageContainer;
    public final String conversationId;

    public SendFormResponse(List<Field> fields, MessageItem formMessageContainer, String conversationId) {
        this.fields = fields;
        this.formMessageContainer = formMessageContainer;
        this.conversationId = conversationId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SendFormResponse)) {
            return false;
        }
        SendFormResponse response = (SendFormResponse) other;
        List fields = response.fields;
        // List equality compares elements pairwise in order, so the same fields in another order
        // are unequal.
        if (!Intrinsics.areEqual(this.fields, fields)) {
            return false;
        }
        MessageItem formMessageContainer = response.formMessageContainer;
        if (!Intrinsics.areEqual(this.formMessageContainer, formMessageContainer)) {
            return false;
        }
        String conversationId = response.conversationId;
        // All three must match; the id is checked last, after the list and the item.
        return Intrinsics.areEqual(this.conversationId, conversationId);
    }

    @Override
    public final int hashCode() {
        // Expands to 961 * fields hash + 31 * item hash + id hash; e.g. hashes 1, 2 and 3 give 961
        // + 62 + 3 = 1026, wrapping on int overflow.
        int result = this.fields.hashCode() * 31;
        int localResult = result + this.formMessageContainer.hashCode();
        int multResult = localResult * 31;
        return multResult + this.conversationId.hashCode();
    }

    @Override
    public final String toString() {
        return "SendFormResponse(fields=" + this.fields + ", formMessageContainer=" + this.formMessageContainer + ", conversationId=" + this.conversationId + ")";
    }
}
