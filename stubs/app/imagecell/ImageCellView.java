// Stand-in for the messaging UI kit's image cell view: keeps the image cell rendering it is given (its uri as description).
package app.imagecell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ImageCellView extends FrameLayout {
    public ImageCellRendering rendering;

    public ImageCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Renders the rendering the update makes of the current one. */
    public void a(kotlin.jvm.functions.Function1 update) {
        rendering = (ImageCellRendering) update.invoke(rendering != null ? rendering : new ImageCellRendering(null));
        setContentDescription(rendering.state.uri == null ? null : rendering.state.uri.toString());
    }
}
