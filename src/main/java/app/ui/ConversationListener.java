package app.ui;

import android.graphics.Bitmap;

/** A still picture's progress: the shutter has fired, the bitmap (null on failure), the torch state. */
public interface ConversationListener {
    void onBitmapTaken(Bitmap bitmap);

    void onCaptureDone();

    void onTorchChanged(boolean on);
}
