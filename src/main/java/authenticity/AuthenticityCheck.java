package authenticity;

import java.util.ArrayList;

/** One authenticity check of a page: its type and the elements it found. */
public final class AuthenticityCheck {
    public int type;
    public int pageIndex;
    public ArrayList elements;
}
