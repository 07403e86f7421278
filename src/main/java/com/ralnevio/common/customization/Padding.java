/*
 * Holds four int padding sides, each 0 until set. Being primitives, they can't be absent, unlike
 * Margin's nullable sides, so an unset side simply means no padding.
 */
package com.ralnevio.common.customization;

/** An object's padding in dp. Fields are named as the JSON keys. */
public final class Padding {
    private int start;
    private int top;
    private int end;
    private int bottom;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
