package com.ralnevio.common.customization;

/** An object's margins in dp; a missing side makes no constraint. Fields are named as the JSON keys. */
public final class Margin {
    private Integer start;
    private Integer end;
    private Integer top;
    private Integer bottom;

    public Integer getStart() {
        return start;
    }

    public void setStart(Integer start) {
        this.start = start;
    }

    public Integer getEnd() {
        return end;
    }

    public void setEnd(Integer end) {
        this.end = end;
    }

    public Integer getTop() {
        return top;
    }

    public void setTop(Integer top) {
        this.top = top;
    }

    public Integer getBottom() {
        return bottom;
    }

    public void setBottom(Integer bottom) {
        this.bottom = bottom;
    }
}
