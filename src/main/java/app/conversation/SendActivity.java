/*
 * Value object carrying a ConversationEventType and a conversation id, compared, hashed and
 * printed over both fields.
 */
package app.conversation;

import actions.ChatAction;
import model.ConversationEventType;
import kotlin.jvm.internal.Intrinsics;

public final class SendActivity extends ChatAction {
    public final ConversationEventType activityData;
    public final String conversationId;

    public SendActivity(ConversationEventType activityData, String conversationId) {
        this.activityData = activityData;
        this.conversationId = conversationId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SendActivity)) {
            return false;
        }
        SendActivity send = (SendActivity) other;
        ConversationEventType activityData = send.activityData;
        // The event type is compared with != (identity), while conversationId goes through
        // areEqual.
        if (this.activityData != activityData) {
            return false;
        }
        String conversationId = send.conversationId;
        return Intrinsics.areEqual(this.conversationId, conversationId);
    }

    @Override
    public final int hashCode() {
        // Worked case: a type hash h and id "a" give h * 31 + 97.
        int result = this.activityData.hashCode() * 31;
        return this.conversationId.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The printed label is SendActivityData, e.g.
        // SendActivityData(activityData=CONVERSATION_READ, conversationId=c1).
        StringBuilder sb = new StringBuilder("SendActivityData(activityData=");
        sb.append(this.activityData);
        sb.append(", conversationId=");
        sb.append(this.conversationId);
        sb.append(")");
        return sb.toString();
    }
}
