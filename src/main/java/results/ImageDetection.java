package results;

import face.errors.ProcessException;
import image.ImageInfo;
import java.util.ArrayList;

/** The faces found on one image of a match request, or its error. */
public final class ImageDetection {
    public final int imageIndex;
    public final ImageInfo image;
    public final ArrayList faces = new ArrayList();
    public ProcessException exception;

    public ImageDetection(int imageIndex, ImageInfo image) {
        this.imageIndex = imageIndex;
        this.image = image;
    }
}
