/*
 * Action that carries a single ConversationReadEvent; equals, hashCode and toString depend only on
 * that event, so two actions that wrap equal events are interchangeable in comparisons and as map
 * keys.
 */
package action;

import model.ConversationReadEvent;

public final class ActivityEventReceivedAction extends Action {
    public final ConversationReadEvent activityEvent;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActivityEventReceivedAction)) {
            return false;
        }
        ActivityEventReceivedAction activityEventReceivedAction = (ActivityEventReceivedAction) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.activityEvent, activityEventReceivedAction.activityEvent)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The constructor stores the event without a null check, so a null activityEvent makes
        // hashCode throw NullPointerException.
        return this.activityEvent.hashCode();
    }

    public String toString() {
        return "ActivityEventReceived(activityEvent=" + this.activityEvent + ")";
    }

    public ActivityEventReceivedAction(ConversationReadEvent activityEvent) {
        this.activityEvent = activityEvent;
    }
}
