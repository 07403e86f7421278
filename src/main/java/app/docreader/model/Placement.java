/*
 * Holds a page index, an item index and an Android Rect; rect is null until assigned.
 */
package app.docreader.model;

import android.graphics.Rect;

public final class Placement {
    public int index = 0;
    public int page = 0;
    public Rect rect;
}
