package authenticity;

import java.util.ArrayList;

/** An authenticity element checked on images: the source and the result images. */
public final class ImageCheckElement extends AuthenticityElement {
    public ArrayList resultImages;
    public ArrayList sourceImages;
}
