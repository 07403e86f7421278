/*
 * A mutable holder for one image object of the customization layer: a picture given as inline data
 * or by name, with its layout (margin, padding, position, size) and its look (alpha, background,
 * corner radius, content mode). Getters and setters store and return values as given, with no
 * checks.
 */
package com.ralnevio.common.customization;

/** An image object. Fields are named as the JSON keys. */
public final class Image {
    /**
     * Starts at 1, so an image that never sets alpha stays opaque.
     */
    private float alpha = 1f;
    private int backLayer;
    private String background;
    private int borderRadius;
    /**
     * contentMode and the other strings stay null until set.
     */
    private String contentMode;
    /**
     * data and name are stored independently; both may be set or both null, and nothing here
     * chooses between them.
     */
    private String data;
    private String name;
    private Margin margin;
    private Padding padding;
    private Position position;
    private Size size;

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public int getBackLayer() {
        return backLayer;
    }

    public void setBackLayer(int backLayer) {
        this.backLayer = backLayer;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
    }

    public String getContentMode() {
        return contentMode;
    }

    public void setContentMode(String contentMode) {
        this.contentMode = contentMode;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Margin getMargin() {
        return margin;
    }

    public void setMargin(Margin margin) {
        this.margin = margin;
    }

    public Padding getPadding() {
        return padding;
    }

    public void setPadding(Padding padding) {
        this.padding = padding;
    }

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }
}
