package com.ralnevio.common.customization;

/** An object's size in dp (0 or less: wrap content). Fields are named as the JSON keys. */
public final class Size {
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
