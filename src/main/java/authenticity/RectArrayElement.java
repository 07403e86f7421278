package authenticity;

import java.util.ArrayList;

/** An authenticity element found as areas: their rectangles and per-area measures. */
public final class RectArrayElement extends AuthenticityElement {
    public ArrayList rects;
    public int[] widths;
    public int[] lengths;
    public int[] areas;
    public int[] colorValues;
}
