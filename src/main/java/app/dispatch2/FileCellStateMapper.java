package app.dispatch2;

import app.filecell.FileRenderingState;
import items.MessageItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import zendesk.conversationkit.android.model.MessageContent;

/**
 * Maps a FileRenderingState for an image shown as a file: its address as the name, the given
 * colours and width, aligned by the message's direction. Mode only tells the call sites apart.
 */
public final class FileCellStateMapper extends Lambda implements Function1 {
    public final MessageContent.Image image;
    public final int backgroundColor;
    public final MessageItem message;
    public final int textColor;
    public final int iconColor;
    public final int maxWidth;
    public final int mode;

    public FileCellStateMapper(MessageContent.Image image, int backgroundColor, MessageItem message, int textColor, int iconColor, int maxWidth, int mode) {
        super(1);
        this.image = image;
        this.backgroundColor = backgroundColor;
        this.message = message;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.maxWidth = maxWidth;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((FileRenderingState) obj, "state");
        return new FileRenderingState(this.image.getMediaUrl(), this.backgroundColor, this.textColor, this.iconColor, this.maxWidth,
                CellUtils.resolveMediaAlignment(this.message.position, this.message.direction));
    }
}
