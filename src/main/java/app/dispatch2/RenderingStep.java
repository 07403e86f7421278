/*
 * Provides thirteen shared single-argument function values, one per mode, used either as rendering
 * transforms or as callbacks that discard their argument. Modes 0 and 2 to 6 only null-check or
 * unbox the argument and return Unit, and mode 9 returns its argument as is. Mode 1 replaces a
 * typing indicator's state with colors read from TypingColors. Modes 7, 8 and 10 to 12 rebuild a
 * connection banner rendering around a copied state. An instance carries nothing but its mode, so
 * a single constant per mode serves every caller.
 */
package app.dispatch2;

import action.ConversationAction;
import buttonbanner.ConnectionBannerRendering;
import buttonbanner.ConnectionBannerState;
import rendering.RenderingBuilder;
import items.MessageItem;
import app.messaging.TypingColors;
import typing.TypingIndicatorRendering;
import typing.TypingIndicatorState;
import app.version.ProxyHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import zendesk.conversationkit.android.model.MessageAction;

public final class RenderingStep extends Lambda implements Function1 {
    /**
     * The constants cover modes 0 through 12 in declaration order, each with arity 1, so the mode
     * a constant runs is its position in this list.
     */
    public static final RenderingStep IGNORE_STRING = new RenderingStep(1, 0);
    public static final RenderingStep TYPING_INDICATOR = new RenderingStep(1, 1);
    public static final RenderingStep IGNORE_CONVERSATION_STATE = new RenderingStep(1, 2);
    public static final RenderingStep IGNORE_BOOLEAN = new RenderingStep(1, 3);
    public static final RenderingStep IGNORE_MESSAGE = new RenderingStep(1, 4);
    public static final RenderingStep IGNORE_REPLY = new RenderingStep(1, 5);
    public static final RenderingStep IGNORE_BOOLEAN_TWO = new RenderingStep(1, 6);
    public static final RenderingStep CONNECTION_BANNER_STATUS_TWO = new RenderingStep(1, 7);
    public static final RenderingStep UNREAD_MESSAGES_STATUS_ONE = new RenderingStep(1, 8);
    public static final RenderingStep IDENTITY = new RenderingStep(1, 9);
    public static final RenderingStep UNREAD_MESSAGES_STATUS_ONE_B = new RenderingStep(1, 10);
    public static final RenderingStep UNREAD_MESSAGES_STATUS_ONE_C = new RenderingStep(1, 11);
    public static final RenderingStep UNREAD_MESSAGES_STATUS_TWO = new RenderingStep(1, 12);
    // Selects which body invoke runs.
    public final int mode;

    /**
     * Any arity and mode are accepted. invoke treats mode 12 and every value outside 0 to 11
     * alike, through its default branch.
     */
    public RenderingStep(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // Mode 0 rejects a null String and otherwise discards it.
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Unit.INSTANCE;
            case 1: {
                TypingIndicatorRendering typingIndicatorCellRendering = (TypingIndicatorRendering) obj;
                Intrinsics.checkNotNullParameter(typingIndicatorCellRendering, "typingIndicatorCellRendering");
                // The builder's target first holds the incoming state only so that it passes the
                // null check. It is then overwritten with a fresh TypingIndicatorState, so nothing
                // of the incoming state survives.
                ProxyHandler proxyHandler = new ProxyHandler(4, (byte) 0);
                Intrinsics.checkNotNullParameter(proxyHandler.target = typingIndicatorCellRendering.state, "state");
                // Both colors are read from TypingColors' static fields at call time, so whatever
                // those fields hold when invoke runs is what the new state gets.
                Integer dotColor = TypingColors.dotColor;
                Integer backgroundColor = TypingColors.backgroundColor;
                proxyHandler.target = new TypingIndicatorState(dotColor, backgroundColor);
                return new TypingIndicatorRendering(proxyHandler);
            }
            case 2:
                Intrinsics.checkNotNullParameter((ConversationAction) obj, "it");
                return Unit.INSTANCE;
            // Modes 3 and 6 unbox the Boolean and drop the value. A null argument therefore throws
            // NullPointerException instead of returning Unit.
            case 3:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 4:
                // Modes 4 and 5 discard the item or reply after the null check. The string given
                // here is the label that appears in the exception a null argument raises.
                Intrinsics.checkNotNullParameter((MessageItem) obj, "<anonymous parameter 0>");
                return Unit.INSTANCE;
            case 5:
                Intrinsics.checkNotNullParameter((MessageAction.Reply) obj, "<anonymous parameter 0>");
                return Unit.INSTANCE;
            case 6:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            // Modes 7 and 12 copy the banner state with 2 as the first value, while modes 8, 10
            // and 11 use 1. All five pass Boolean.FALSE, false and the same final number, and
            // otherwise follow the same steps.
            case 7: {
                ConnectionBannerRendering connectionBannerRendering = (ConnectionBannerRendering) obj;
                Intrinsics.checkNotNullParameter(connectionBannerRendering, "connectionBannerRendering");
                RenderingBuilder componentCopy = connectionBannerRendering.toBuilder();
                // toBuilder supplies the state that is copied. The rendering passed in is
                // not changed here.
                ConnectionBannerState state = (ConnectionBannerState) componentCopy.state;
                // A builder whose state is null fails here, reported under the label
                // unreadMessagesState, even in this connection-banner mode.
                Intrinsics.checkNotNullParameter(state, "unreadMessagesState");
                componentCopy.state = ConnectionBannerState.copy(state, 2, null, Boolean.FALSE, null, null, null, null, false, 250);
                // The new rendering is built from the builder, which now holds the copied state
                // together with everything else toBuilder supplied.
                return new ConnectionBannerRendering(componentCopy);
            }
            case 8: {
                ConnectionBannerRendering unreadMessagesRendering = (ConnectionBannerRendering) obj;
                Intrinsics.checkNotNullParameter(unreadMessagesRendering, "unreadMessagesRendering");
                RenderingBuilder componentCopy = unreadMessagesRendering.toBuilder();
                ConnectionBannerState state = (ConnectionBannerState) componentCopy.state;
                Intrinsics.checkNotNullParameter(state, "unreadMessagesState");
                componentCopy.state = ConnectionBannerState.copy(state, 1, null, Boolean.FALSE, null, null, null, null, false, 250);
                return new ConnectionBannerRendering(componentCopy);
            }
            case 9: {
                // Mode 9 passes its argument through unchanged after rejecting null.
                ActivityRunnable2 it = (ActivityRunnable2) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it;
            }
            case 10: {
                ConnectionBannerRendering unreadMessagesRendering = (ConnectionBannerRendering) obj;
                Intrinsics.checkNotNullParameter(unreadMessagesRendering, "unreadMessagesRendering");
                RenderingBuilder componentCopy = unreadMessagesRendering.toBuilder();
                ConnectionBannerState state = (ConnectionBannerState) componentCopy.state;
                Intrinsics.checkNotNullParameter(state, "unreadMessagesState");
                componentCopy.state = ConnectionBannerState.copy(state, 1, null, Boolean.FALSE, null, null, null, null, false, 250);
                return new ConnectionBannerRendering(componentCopy);
            }
            case 11: {
                ConnectionBannerRendering unreadMessagesRendering = (ConnectionBannerRendering) obj;
                Intrinsics.checkNotNullParameter(unreadMessagesRendering, "unreadMessagesRendering");
                RenderingBuilder componentCopy = unreadMessagesRendering.toBuilder();
                ConnectionBannerState state = (ConnectionBannerState) componentCopy.state;
                Intrinsics.checkNotNullParameter(state, "unreadMessagesState");
                componentCopy.state = ConnectionBannerState.copy(state, 1, null, Boolean.FALSE, null, null, null, null, false, 250);
                return new ConnectionBannerRendering(componentCopy);
            }
            // Reached by mode 12 and by any mode the other cases don't list.
            default: {
                ConnectionBannerRendering unreadMessagesRendering = (ConnectionBannerRendering) obj;
                Intrinsics.checkNotNullParameter(unreadMessagesRendering, "unreadMessagesRendering");
                RenderingBuilder componentCopy = unreadMessagesRendering.toBuilder();
                ConnectionBannerState state = (ConnectionBannerState) componentCopy.state;
                Intrinsics.checkNotNullParameter(state, "unreadMessagesState");
                componentCopy.state = ConnectionBannerState.copy(state, 2, null, Boolean.FALSE, null, null, null, null, false, 250);
                return new ConnectionBannerRendering(componentCopy);
            }
        }
    }
}
