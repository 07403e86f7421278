/*
 * A mutable holder for one text object of the customization layer: the text, its font (name, size,
 * style, colour) and the same layout and look fields that images and buttons have. Every getter
 * returns its stored field and every setter replaces it, with no checks.
 */
package com.ralnevio.common.customization;

/** A text object. Fields are named as the JSON keys. */
public final class Label {
    /**
     * Null until set.
     */
    private String text;
    private String alignment;
    /**
     * Starts at 1, so a label that never sets alpha stays opaque.
     */
    private float alpha = 1f;
    private int backLayer;
    private String background;
    private int borderRadius;
    private String fontColor;
    /**
     * Only labels carry a font name; buttons have font colour, size and style but no name.
     */
    private String fontName;
    /**
     * A plain int, 0 when unset, with no range check.
     */
    private int fontSize;
    private String fontStyle;
    /**
     * Margin allows absent sides through nullable Integers; the padding, position and size objects
     * stay null until set.
     */
    private Margin margin;
    private Padding padding;
    private Position position;
    private Size size;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAlignment() {
        return alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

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

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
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
