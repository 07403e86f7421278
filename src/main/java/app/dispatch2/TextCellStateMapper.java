/*
 * Builds a complete text cell state for one message from its text, direction and status. The
 * incoming state is only null-checked. Every field of the returned TextCellState comes from the
 * message item, the captured colors and ints, and the CellUtils helpers. Because the state is
 * constructed rather than copied, nothing of the previous state carries over.
 */
package app.dispatch2;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;

import app.delegate.DataCleaner;
import errors.ParcelOverreadException;
import items.MessageItem;
import app.textcell.TextCellState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import zendesk.conversationkit.android.model.MessageContent;
import zendesk.conversationkit.android.model.MessageStatus;
import zendesk.ui.android.conversation.textcell.TextCellView;

public final class TextCellStateMapper extends Lambda implements Function1 {
    public final MessageItem $this_run;
    public final int $ownColor;
    public final int $failedColor;
    public final int $otherColor;
    public final int $test;
    public final int $testContainer;
    public final int $testFooter;
    public final TextCellView $view;
    public final int $container;
    public final int $send;
    public final int $footer;
    public final int $timestamp;

    public TextCellStateMapper(MessageItem messageItem, int ownColor, int failedColor, int otherColor, int test, int testContainer, int testFooter, TextCellView view, int container, int send, int footer, int timestamp) {
        super(1);
        this.$this_run = messageItem;
        this.$ownColor = ownColor;
        this.$failedColor = failedColor;
        this.$otherColor = otherColor;
        this.$test = test;
        this.$testContainer = testContainer;
        this.$testFooter = testFooter;
        this.$view = view;
        this.$container = container;
        this.$send = send;
        this.$footer = footer;
        this.$timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((TextCellState) obj, "state");
        MessageItem messageItem = this.$this_run;
        MessageContent content = messageItem.message.getContent();
        MessageContent.Text messageText = null;
        // Non-text content, or a text whose field b is null, yields an empty string, so the new
        // state never holds null text.
        if (content instanceof MessageContent.Text) {
            messageText = (MessageContent.Text) content;
        }
        String str = messageText != null ? messageText.b : null;
        if (str == null) {
            str = "";
        }
        MessageStatus messageStatus = messageItem.status;
        int direction = messageItem.direction;
        // For direction 1 the background is $ownColor whatever the status. For other directions, a
        // Failed status picks $failedColor and any other status picks $otherColor.
        int backgroundColor = direction == 1 ? this.$ownColor : messageStatus instanceof MessageStatus.Failed ? this.$failedColor : this.$otherColor;

        int textColor;
        // Direction 1 takes $test. Otherwise Pending scales $testContainer's alpha by 0.66 (alpha
        // 200 gives about 132.0 before DataCleaner.roundToInt), Sent keeps $testContainer, and
        // Failed takes $testFooter. Any other status type throws ParcelOverreadException, which
        // direction 1 never reaches.
        if (direction == 1) {
            textColor = this.$test;
        } else {
            textColor = this.$testContainer;
            if (messageStatus instanceof MessageStatus.Pending) {
                textColor = Color.argb(DataCleaner.roundToInt(Color.alpha(textColor) * 0.66F), Color.red(textColor), Color.green(textColor), Color.blue(textColor));
            } else if (!(messageStatus instanceof MessageStatus.Sent)) {
                if (!(messageStatus instanceof MessageStatus.Failed)) {
                    throw new ParcelOverreadException(0);
                }
                textColor = this.$testFooter;
            }
        }

        int alignment = CellUtils.resolveAlignment(messageItem.position, direction);
        // Actions are built with the view's context, which must not be null.
        Context context = this.$view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ArrayList actions = CellUtils.buildActions(messageItem, context);
        // The four layout ints are boxed as captured and passed through without checks.
        return new TextCellState(str, actions, Integer.valueOf(backgroundColor), Integer.valueOf(textColor), Integer.valueOf(alignment), Integer.valueOf(this.$container), Integer.valueOf(this.$send), Integer.valueOf(this.$footer), Integer.valueOf(this.$timestamp));
    }
}
