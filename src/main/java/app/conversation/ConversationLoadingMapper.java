/*
 * Variant 0 builds a fresh LoadingState whose flag is true only when the stored integer equals 3,
 * reading the view's theme first. Any other variant copies an unread-messages banner state,
 * choosing its text from the count. The container is cast to ConversationScreenView for variant 0
 * and to MessageLogView otherwise, so callers must pass the matching view.
 */
package app.conversation;

import android.view.View;
import android.view.ViewGroup;

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView;
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

import buttonbanner.ConnectionBannerState;
import display.ThemeAttributes;
import kotlin.jvm.functions.Function1;
import loading.LoadingState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Maps the loading state of the conversation screen and the unread messages banner of the message log.
public final class ConversationLoadingMapper extends Lambda implements Function1 {
    // Selects which state this instance maps.
    public final int variant;
    public final int unreadMessageCount;
    public final ViewGroup container;

    public ConversationLoadingMapper(int unreadMessageCount, ViewGroup container, int variant) {
        super(1);
        this.variant = variant;
        this.unreadMessageCount = unreadMessageCount;
        this.container = container;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter((LoadingState) obj, "state");
                // Example: ConversationScreenStateMapper passes its loadingStatus here, so status
                // 3 gives true and any other value, 0 included, gives false.
                boolean z = this.unreadMessageCount == 3;
                ((ConversationScreenView) this.container).h.state.theme.getClass();
                return new LoadingState(ThemeAttributes.iconAttr, z);
            default:
                ConnectionBannerState connectionBannerState = (ConnectionBannerState) obj;
                Intrinsics.checkNotNullParameter(connectionBannerState, "unreadMessagesState");
                View messageLogView = (MessageLogView) this.container;
                int count = this.unreadMessageCount;
                // Exactly 100 selects the more-than-100 string; any other count, such as 7, is
                // formatted into the x-unread string, so 101 would show as a plain number.
                return ConnectionBannerState.copy(connectionBannerState, 1,
                        count == 100 ? messageLogView.getContext().getString(R.string.zuia_messages_message_loading_more_than_100)
                        : messageLogView.getContext().getString(R.string.zuia_messages_x_message_unread, Integer.valueOf(count)), Boolean.TRUE, null, null, null,
                        null, false, 248);
        }
    }
}
