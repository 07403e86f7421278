/*
 * Result that pairs a required ConversationReadEvent with a Conversation that may be null; equals,
 * hashCode and toString cover both fields.
 */
package action;

import model.ConversationReadEvent;
import zendesk.conversationkit.android.model.Conversation;

public final class ActivityEventReceivedResult extends Result {
    public final ConversationReadEvent activityEvent;
    public final Conversation conversation;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActivityEventReceivedResult)) {
            return false;
        }
        ActivityEventReceivedResult activityEventReceivedResult = (ActivityEventReceivedResult) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.activityEvent, activityEventReceivedResult.activityEvent) || !kotlin.jvm.internal.Intrinsics.areEqual(this.conversation, activityEventReceivedResult.conversation)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The two fields are combined with the usual multiplier of 31, and a null conversation
        // adds 0, so with no conversation the hash is activityEvent.hashCode() * 31.
        int result = this.activityEvent.hashCode();
        int hc = result * 31;
        Conversation conversation = this.conversation;
        return hc + (conversation == null ? 0 : conversation.hashCode());
    }

    public String toString() {
        return "ActivityEventReceived(activityEvent=" + this.activityEvent + ", conversation=" + this.conversation + ")";
    }

    public ActivityEventReceivedResult(ConversationReadEvent activityEvent, Conversation conversation) {
        super();
        // A null event is rejected here, so the unguarded activityEvent.hashCode() call never sees
        // null; the conversation is stored as given.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityEvent, "activityEvent");
        this.activityEvent = activityEvent;
        this.conversation = conversation;
    }
}
