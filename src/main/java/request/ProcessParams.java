package request;

import android.graphics.Bitmap;
import configuration.MethodChannelWrapper;

/** A detect request: its configuration, the image and a tag. */
public final class ProcessParams {
    public MethodChannelWrapper configuration;
    public Bitmap image;
    public String tag;
}
