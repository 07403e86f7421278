/*
 * Rebuilds an image cell rendering for one image message, swapping in a state and handlers bound
 * to the captured message, views, colors and media handler. invoke copies the incoming rendering's
 * renderer, action handler and state into an ImageRenderingBuilder. It maps the state through an
 * ImageCellRenderer built with the image-first constructor, which sets mode 1. It then overwrites
 * the renderer, link handler and action handler before building a new ImageCellRendering from the
 * builder.
 */
package app.dispatch2;

import android.view.ViewGroup;

import app.chat.session.DispatchLambda2;
import app.delegate.ImageRenderingBuilder;
import app.imagecell.ImageCellRendering;
import app.imagecell.ImageCellState;
import app.imagecell.ImageCellView;
import items.MessageItem;
import app.notifications.MediaSourceHandler;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import zendesk.conversationkit.android.model.MessageContent;

public final class ImageCellDecorator extends Lambda implements Function1 {
    public final MessageContent.Image $image;
    public final ViewGroup $parentView;
    public final MessageItem $message;
    public final ImageCellView $imageView;
    public final int $incomingColor;
    public final int $outgoingColor;
    public final int $pendingColor;
    public final int $ownColor;
    public final int $maxWidth;
    public final MediaSourceHandler $mediaHandler;
    public final Function2 $actionCallback;

    public ImageCellDecorator(MessageContent.Image image, ViewGroup parentView, MessageItem message, ImageCellView imageView, int incomingColor, int outgoingColor, int pendingColor, int ownColor, int maxWidth, MediaSourceHandler mediaHandler, Function2 actionCallback) {
        super(1);
        this.$image = image;
        this.$parentView = parentView;
        this.$message = message;
        this.$imageView = imageView;
        this.$incomingColor = incomingColor;
        this.$outgoingColor = outgoingColor;
        this.$pendingColor = pendingColor;
        this.$ownColor = ownColor;
        this.$maxWidth = maxWidth;
        this.$mediaHandler = mediaHandler;
        this.$actionCallback = actionCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        ImageCellRendering imageCellRendering = (ImageCellRendering) obj;
        Intrinsics.checkNotNullParameter(imageCellRendering, "imageCellRendering");
        ImageRenderingBuilder imageRenderingBuilder = new ImageRenderingBuilder(19);
        imageRenderingBuilder.renderer = imageCellRendering.renderer;
        imageRenderingBuilder.actionHandler = imageCellRendering.actionHandler;
        // The state is both stored on the builder and kept in imageState. The stored copy is
        // overwritten on the next line, but imageState is what the mapper receives.
        ImageCellState imageState = (ImageCellState) (imageRenderingBuilder.state = imageCellRendering.state);
        // This constructor sets mode 1, so the mapper returns an ImageCellState carrying the
        // image's URIs, the message's actions and alignment, and the captured colors and width in
        // the order given here.
        imageRenderingBuilder.state = (ImageCellState) new ImageCellRenderer(this.$image, this.$parentView, this.$message, this.$imageView, this.$incomingColor, this.$outgoingColor, this.$pendingColor, this.$ownColor, this.$maxWidth).invoke(imageState);
        // The renderer and action handler copied from the incoming rendering are replaced here. Of
        // the incoming rendering, only the mapped state reaches the result.
        imageRenderingBuilder.renderer = new DispatchLambda2(this.$message, 5, this.$mediaHandler);
        // Mode 0 sends the tapped uri and its source to CellUtils.handleLink with the captured
        // media handler.
        imageRenderingBuilder.linkHandler = new UriLinkHandler(this.$mediaHandler, 0);
        // Mode 0 null-checks the action id and text, then forwards them to $actionCallback.
        imageRenderingBuilder.actionHandler = new ActionTextHandler(this.$actionCallback, 0);
        return new ImageCellRendering(imageRenderingBuilder);
    }
}
