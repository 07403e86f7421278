package ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.ralnevio.documentreader.api.DocumentReaderCore;
import com.ralnevio.documentreader.api.R;

/** The capture screen's default colours, sizes and pictures, where the app customised none. */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    /** The capture frame's colour while no document is found. */
    public static int getDefaultFrameColor() {
        return Color.WHITE;
    }

    /** The picture of a document type the core reports; the screen has one generic document picture. */
    public static int getDocumentDrawable(int documentType) {
        return R.drawable.docreader_document_front;
    }

    public static int getHintBackgroundColor(Context context) {
        return context.getResources().getColor(R.color.docreader_capture_hint_background, null);
    }

    public static int getSpinnerColor(Context context) {
        return context.getResources().getColor(R.color.docreader_capture_spinner, null);
    }

    public static int getSpinnerSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.docreader_capture_spinner_size);
    }

    /** The torch button while the torch is off: the app's icon if it gave one. */
    public static Drawable getTorchOffDrawable(Context context) {
        Drawable custom = DocumentReaderCore.getInstance().imageConfig.torchOffDrawable;
        return custom != null ? custom : context.getResources().getDrawable(R.drawable.docreader_capture_torch_off, null);
    }
}
