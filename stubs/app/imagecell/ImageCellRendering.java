// Stand-in for the messaging UI kit's image cell rendering: its state, renderer and action handler, from its
// builder (app.delegate.ImageRenderingBuilder kind 19).
package app.imagecell;

import app.delegate.ImageRenderingBuilder;

public final class ImageCellRendering {
    public final Object renderer;
    public final Object actionHandler;
    public final Object linkHandler;
    public final ImageCellState state;
    /** The image's click callback: the renderer the builder was given (it takes the image's uri). */
    public kotlin.jvm.functions.Function1 onImageClick;

    public ImageCellRendering(ImageRenderingBuilder builder) {
        this.renderer = builder != null ? builder.renderer : null;
        this.onImageClick = this.renderer instanceof kotlin.jvm.functions.Function1 ? (kotlin.jvm.functions.Function1) this.renderer : null;
        this.actionHandler = builder != null ? builder.actionHandler : null;
        this.linkHandler = builder != null ? builder.linkHandler : null;
        this.state = builder != null && builder.state != null ? (ImageCellState) builder.state
                : new ImageCellState(null, null, null, null, false, false, null, 0, 0, 0, 0, 0, null, 0);
    }
}
