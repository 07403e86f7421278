/*
 * Sets a text cell's label text, colors and alignment for one message, either on a state (mode 0)
 * or on a whole rendering (any other mode). The rendering mode copies the incoming dispatcher and
 * state into a ConversationRepository, runs a mode-0 instance on the state, and builds a new
 * TextCellRendering. Only dispatcher and state are set on that repository.
 */
package app.dispatch2;

import android.graphics.Color;

import app.delegate.DataCleaner;
import items.MessageItem;
import app.textcell.ConversationRepository;
import app.textcell.TextCellRendering;
import app.textcell.TextCellState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import zendesk.ui.android.conversation.textcell.TextCellView;

public final class TextCellLabelMapper extends Lambda implements Function1 {
    // Selects which body invoke runs.
    public final int mode;
    public final TextCellView $view;
    public final int $failedColor;
    public final int $ownColor;
    public final MessageItem $this_run;

    public TextCellLabelMapper(TextCellView view, int failedColor, int ownColor, MessageItem messageItem, int mode) {
        super(1);
        this.mode = mode;
        this.$view = view;
        this.$failedColor = failedColor;
        this.$ownColor = ownColor;
        this.$this_run = messageItem;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                TextCellState state = (TextCellState) obj;
                Intrinsics.checkNotNullParameter(state, "state");
                // The label comes from a string resource through the view's context. A null result
                // fails the check on the next line.
                String string = this.$view.getContext().getString(2131822444);
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(\n     \u2026                        )");
                // The text color is $failedColor as given. The second color is $ownColor with its
                // alpha halved and red, green and blue kept; for example, alpha 200 becomes 100.0
                // before DataCleaner.roundToInt.
                Integer textColor = this.$failedColor;
                int ownColor = this.$ownColor;
                Integer fadedColor = Color.argb(DataCleaner.roundToInt(Color.alpha(ownColor) * 0.5F), Color.red(ownColor), Color.green(ownColor),
                        Color.blue(ownColor));
                MessageItem messageItem = this.$this_run;
                // Alignment is derived from the message's position and direction. The nulls and
                // the final number are passed to copy$default as they stand.
                return TextCellState.copy$default(state, string, null, textColor, fadedColor, CellUtils.resolveAlignment(messageItem.position, messageItem.direction), null, null, 482);
            }
            default: {
                TextCellRendering textCellRendering = (TextCellRendering) obj;
                Intrinsics.checkNotNullParameter(textCellRendering, "textCellRendering");
                ConversationRepository conversationRepository = new ConversationRepository(0);
                conversationRepository.dispatcher = textCellRendering.dispatcher;
                TextCellState textState = (TextCellState) (conversationRepository.state = textCellRendering.state);
                // A fresh mode-0 instance with the same captured values maps the state, so both
                // modes produce the same label.
                conversationRepository.state = (TextCellState) new TextCellLabelMapper(this.$view, this.$failedColor, this.$ownColor, this.$this_run, 0).invoke(textState);
                return new TextCellRendering(conversationRepository);
            }
        }
    }
}
