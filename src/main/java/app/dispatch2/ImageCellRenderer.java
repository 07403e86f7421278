/*
 * Runs one of three rendering transforms, chosen by which constructor built the instance. The
 * FileUpload constructor sets mode 2, the ViewGroup-first constructor mode 0, and the Image-first
 * constructor mode 1. The three reference fields hold different types in each mode, and invoke
 * casts them back to match, so a field's content only makes sense together with mode. Mode 0
 * rebuilds a file rendering for an image message, and mode 1 maps an image cell state. Mode 2
 * rebuilds an image cell rendering for a file upload, handing state mapping to
 * FileUploadStateMapper.
 */
package app.dispatch2;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.delegate.DataCleaner;
import app.delegate.ImageRenderingBuilder;
import app.delegate.MultiRoleHolder;
import app.filecell.FileRendering;
import app.filecell.FileRenderingState;
import app.imagecell.ImageCellRendering;
import app.imagecell.ImageCellState;
import app.imagecell.ImageCellView;
import app.conversation.ConversationRenderer;
import items.MessageItem;
import app.notifications.MediaSourceHandler;
import app.ui.DeferredAction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import zendesk.conversationkit.android.model.MessageContent;
import zendesk.conversationkit.android.model.MessageStatus;

public final class ImageCellRenderer extends Lambda implements Function1 {
    // Selects which of the three bodies invoke runs.
    public final int mode;
    public final MessageItem message;
    public final int incomingColor;
    public final int outgoingColor;
    public final int pendingColor;
    public final int sentColor;
    public final int maxWidth;
    /**
     * Its type varies by mode: a ViewGroup in modes 0 and 1, a MessageContent.FileUpload in mode
     * 2.
     */
    public final Object holder;
    /**
     * Holds a Function1 in modes 0 and 2, and the ImageCellView in mode 1, whose context is used
     * to build the actions.
     */
    public final Object onAction;
    /**
     * Holds the MessageContent.Image in modes 0 and 1, and the MediaSourceHandler in mode 2.
     */
    public final Object content;

    /**
     * In the mode 2 constructor, fileUpload goes into holder and mediaSourceHandler into content.
     * This is the reverse of where modes 0 and 1 keep their view and image, so the casts in invoke
     * must follow the mode.
     */
    public ImageCellRenderer(MessageItem message, int incomingColor, int outgoingColor, int pendingColor, int sentColor, int maxWidth, MessageContent.FileUpload fileUpload, Function1 onAction, MediaSourceHandler mediaSourceHandler) {
        super(1);
        this.mode = 2;
        this.message = message;
        this.incomingColor = incomingColor;
        this.outgoingColor = outgoingColor;
        this.pendingColor = pendingColor;
        this.sentColor = sentColor;
        this.maxWidth = maxWidth;
        this.holder = fileUpload;
        this.onAction = onAction;
        this.content = mediaSourceHandler;
    }

    public ImageCellRenderer(ViewGroup parentView, int incomingColor, MessageItem message, int outgoingColor, int pendingColor, MessageContent.Image content, int sentColor, int maxWidth, Function1 onAction) {
        super(1);
        this.mode = 0;
        this.holder = parentView;
        this.incomingColor = incomingColor;
        this.message = message;
        this.outgoingColor = outgoingColor;
        this.pendingColor = pendingColor;
        this.content = content;
        this.sentColor = sentColor;
        this.maxWidth = maxWidth;
        this.onAction = onAction;
    }

    public ImageCellRenderer(MessageContent.Image content, ViewGroup parentView, MessageItem message, ImageCellView imageCellView, int incomingColor, int outgoingColor, int pendingColor, int sentColor, int maxWidth) {
        super(1);
        this.mode = 1;
        this.content = content;
        this.holder = parentView;
        this.message = message;
        this.onAction = imageCellView;
        this.incomingColor = incomingColor;
        this.outgoingColor = outgoingColor;
        this.pendingColor = pendingColor;
        this.sentColor = sentColor;
        this.maxWidth = maxWidth;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                FileRendering fileRendering = (FileRendering) obj;
                Intrinsics.checkNotNullParameter(fileRendering, "fileRendering");
                // Fails fast if the parent view returns a null context.
                Intrinsics.checkNotNullExpressionValue(((ViewGroup) this.holder).getContext(), "parentView.context");
                MessageItem messageItem = this.message;
                int direction = messageItem.direction;
                int color;
                // Direction 1 takes outgoingColor unchanged. Otherwise pendingColor is used: it is
                // kept as is only for direction 2 with a Sent status, and has its alpha halved in
                // every other case. For example, alpha 200 becomes 100.0 before
                // DataCleaner.roundToInt.
                if (direction == 1) {
                    color = this.outgoingColor;
                } else {
                    color = this.pendingColor;
                    if (direction != 2 || !(messageItem.status instanceof MessageStatus.Sent)) {
                        color = Color.argb(DataCleaner.roundToInt(Color.alpha(color) * 0.5F), Color.red(color), Color.green(color), Color.blue(color));
                    }
                }
                MultiRoleHolder multiRoleHolder = new MultiRoleHolder(22);
                multiRoleHolder.primary = fileRendering.clickHandler;
                // The incoming click handler and state are copied first, then both are replaced.
                // The state is replaced by its mapped form, and the click handler by a
                // DeferredAction bound to onAction and the image.
                FileRenderingState fileState = (FileRenderingState) (multiRoleHolder.extra = fileRendering.state);
                // The color chosen above goes to FileCellStateMapper together with the message,
                // the other captured colors and the width, with that mapper in mode 2.
                multiRoleHolder.extra = (FileRenderingState) new FileCellStateMapper((MessageContent.Image) this.content, color, this.message, this.sentColor, this.incomingColor, this.maxWidth, 2).invoke(fileState);
                multiRoleHolder.primary = new DeferredAction((Function1) this.onAction, 3, (MessageContent.Image) this.content);
                return new FileRendering(multiRoleHolder);
            }
            case 1: {
                ImageCellState state = (ImageCellState) obj;
                Intrinsics.checkNotNullParameter(state, "state");
                MessageContent.Image image = (MessageContent.Image) this.content;
                Uri uri = Uri.parse(image.getMediaUrl());
                String thumbnail = image.getLocalUri();
                // A missing local URI leaves the thumbnail null, instead of passing null to
                // Uri.parse.
                Uri thumbnailUri = thumbnail != null ? Uri.parse(thumbnail) : null;
                // The resource string is resolved through the parent view's context and travels
                // into the copied state.
                String string = ((ViewGroup) this.holder).getContext().getString(2131822447);
                MessageItem messageItem = this.message;
                int alignment = CellUtils.resolveMediaAlignment(messageItem.position, messageItem.direction);
                // In this mode onAction holds the ImageCellView, so this cast only succeeds for
                // instances built by the image-first constructor.
                Context context = ((ImageCellView) this.onAction).getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                ArrayList actions = CellUtils.buildActions(messageItem, context);
                // Failed and pending are always false here, unlike the file-upload path, which
                // derives both from the message status.
                return ImageCellState.copy$default(state, uri, thumbnailUri, image.e, image.b, false, false, actions, this.incomingColor, this.outgoingColor, this.pendingColor, this.sentColor, this.maxWidth, string, alignment, 48);
            }
            // Any mode other than 0 or 1 lands here. Only the mode 2 constructor stores the types
            // that these casts expect.
            default: {
                ImageCellRendering imageCellRendering = (ImageCellRendering) obj;
                Intrinsics.checkNotNullParameter(imageCellRendering, "imageCellRendering");
                ImageRenderingBuilder imageRenderingBuilder = new ImageRenderingBuilder(19);
                imageRenderingBuilder.renderer = imageCellRendering.renderer;
                imageRenderingBuilder.actionHandler = imageCellRendering.actionHandler;
                ImageCellState imageState = (ImageCellState) (imageRenderingBuilder.state = imageCellRendering.state);
                imageRenderingBuilder.state = (ImageCellState) new FileUploadStateMapper(this.message, this.incomingColor, this.outgoingColor, this.pendingColor, this.sentColor, this.maxWidth, (MessageContent.FileUpload) this.holder).invoke(imageState);
                // The mapped state replaces the copied one. The incoming renderer is then replaced
                // by a ConversationRenderer bound to the message, onAction, the media handler and
                // the upload.
                imageRenderingBuilder.renderer = new ConversationRenderer(this.message, (Function1) this.onAction, (MediaSourceHandler) this.content, (MessageContent.FileUpload) this.holder, 1);
                return new ImageCellRendering(imageRenderingBuilder);
            }
        }
    }
}
