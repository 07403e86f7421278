/*
 * Computes how a message receipt looks from the message's label, its direction, its delivery
 * status and whether it is the last message. Mode 1 seeds a ConversationCache builder with an
 * existing rendering's state, replaces that state with the output of a mode-0 copy of this
 * instance, and returns a new rendering. Mode 0 does the work: it copies label and label
 * visibility into the state, then picks an icon number and label and icon colors through
 * CompositeHandler. Finally it reads the result back from the handler's target field.
 */
package app.conversation.ui;

import android.graphics.Color;

import app.delegate.DataCleaner;
import receipt.ComponentState;
import app.bridge2.CompositeHandler;
import receipt.ReceiptRendering;
import app.chat.session.ConversationCache;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import messagelog.ColorTokens;
import messagelog.ReceiptItem;

import zendesk.conversationkit.android.model.MessageStatus;

public final class ReceiptRenderer extends Lambda implements Function1 {
    /**
     * 1 selects the sent-color icon branch; any other value uses the status-specific icons.
     */
    public final int direction;
    public final boolean isLastMessage;
    public final boolean labelVisible;
    public final MessageStatus messageStatus;
    public final int mode;
    public final ReceiptItem message;

    public ReceiptRenderer(ReceiptItem receiptItem, boolean z, int i, MessageStatus messageStatus, boolean z2, int i2) {
        super(1);
        this.mode = i2;
        this.message = receiptItem;
        this.labelVisible = z;
        this.direction = i;
        this.messageStatus = messageStatus;
        this.isLastMessage = z2;
    }

    @Override
    public final Object invoke(Object obj) {
        ComponentState componentState;
        ReceiptRendering receiptRendering;
        switch (this.mode) {
            case 0:
                componentState = (ComponentState) obj;
                int i;
                int fadedColor;
                int statusColor;
                CompositeHandler compositeHandler;
                boolean z;
                Intrinsics.checkNotNullParameter(componentState, "state");
                i = ColorTokens.primaryColor;
                // This is the primary color with its alpha scaled by 0.65 through
                // DataCleaner.roundToInt, with red, green and blue unchanged. An alpha of 255
                // gives 255 × 0.65 = 165.75 before rounding.
                fadedColor = Color.argb(DataCleaner.roundToInt(((float) Color.alpha(i)) * 0.65f), Color.red(i), Color.green(i), Color.blue(i));
                // From here on, i holds the clear color, which is used wherever icon 2 or icon 5
                // is set.
                i = ColorTokens.clearColor;
                compositeHandler = new CompositeHandler();
                compositeHandler.target = componentState;
                String label = this.message.label;
                Intrinsics.checkNotNullParameter(label, "label");
                // In Kotlin's copy$default, set mask bits keep the current value. 62 is binary
                // 111110, so only the label is replaced. 59 below is 111011, so only label
                // visibility is replaced. 31 is 011111, so only the highlighted flag is replaced.
                compositeHandler.target = ComponentState.copy$default((ComponentState) compositeHandler.target, label, 0, false, null, null, false, 62);
                compositeHandler.target = ComponentState.copy$default((ComponentState) compositeHandler.target, null, 0, this.labelVisible, null, null, false, 59);
                // Direction 1 with a failed status, or direction 1 on the last message, skips to
                // icon 2 with clear colors below.
                if (this.direction != 1 || !(this.messageStatus instanceof MessageStatus.Failed)) {
                    if (this.direction != 1 || !this.isLastMessage) {
                        z = this.message.highlighted;
                        // This is reached with direction 1 only when the status is not failed and
                        // the message is not the last one.
                        if (this.direction == 1) {
                            compositeHandler.target = ComponentState.copy$default((ComponentState) compositeHandler.target, null, 0, false, null, null, z, 31);
                            statusColor = ColorTokens.sentColor;
                            compositeHandler.setIcon(1);
                            compositeHandler.setLabelColor(fadedColor);
                            compositeHandler.setIconColor(statusColor);
                        } else if (this.messageStatus instanceof MessageStatus.Pending) {
                            statusColor = ColorTokens.pendingColor;
                            compositeHandler.setIcon(3);
                            compositeHandler.target = ComponentState.copy$default((ComponentState) compositeHandler.target, null, 0, false, null, null, z, 31);
                            compositeHandler.setLabelColor(fadedColor);
                            // Pending icons use the pending color with alpha scaled by 0.66 rather
                            // than 0.65.
                            compositeHandler.setIconColor(Color.argb(DataCleaner.roundToInt(((float) Color.alpha(statusColor)) * 0.66f), Color.red(statusColor), Color.green(statusColor), Color.blue(statusColor)));
                        } else if (this.messageStatus instanceof MessageStatus.Sent) {
                            statusColor = ColorTokens.pendingColor;
                            compositeHandler.setIcon(4);
                            compositeHandler.target = ComponentState.copy$default((ComponentState) compositeHandler.target, null, 0, false, null, null, z, 31);
                            compositeHandler.setLabelColor(fadedColor);
                            compositeHandler.setIconColor(statusColor);
                        } else if (this.messageStatus instanceof MessageStatus.Failed) {
                            compositeHandler.setIcon(5);
                            compositeHandler.setLabelColor(i);
                            compositeHandler.setIconColor(i);
                        }
                        return (ComponentState) compositeHandler.target;
                    }
                }
                compositeHandler.setIcon(2);
                compositeHandler.setLabelColor(i);
                compositeHandler.setIconColor(i);
                return (ComponentState) compositeHandler.target;
            default:
                receiptRendering = (ReceiptRendering) obj;
                Intrinsics.checkNotNullParameter(receiptRendering, "receiptViewRendering");
                ConversationCache conversationCache = new ConversationCache(1);
                conversationCache.target = receiptRendering.state;
                // The same five inputs are passed with mode 0, so both modes stay in step only if
                // every field is passed here.
                conversationCache.target = (ComponentState) new ReceiptRenderer(this.message, this.labelVisible, this.direction, this.messageStatus, this.isLastMessage, 0).invoke(receiptRendering.state);
                return new ReceiptRendering(conversationCache);
        }
    }
}
