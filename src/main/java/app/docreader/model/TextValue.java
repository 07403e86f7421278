/*
 * One recognized text value, with its bounds, page, probability and source.
 */
package app.docreader.model;

import android.graphics.Rect;

import java.util.ArrayList;

// Data model - Text Value
public final class TextValue {
    public final ArrayList children = new ArrayList();
    public BoundingBox region;
    public String text;
    public int type;
    public int index;
    public Rect bounds;
    public int status;
    public String name;
    public int pageIndex;
    public int probability;
    public RfidOrigin rfidOrigin;
    public DocRect fieldRect;

    public TextValue(int ignored) {
    }

    public TextValue() {
        this(0);
        new ArrayList();
        new ArrayList();
        new ArrayList();
    }

    {
        // The initializer runs once whichever constructor is used, so every TextValue starts with
        // index -1 and status 0; -1 matches no specific type in ScanResults.findValue.
        this.index = -1;
        this.status = 0;
    }
}
