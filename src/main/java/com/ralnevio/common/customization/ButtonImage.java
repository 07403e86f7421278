package com.ralnevio.common.customization;

/** A button's picture: inline data or a drawable name, its padding and placement. Fields are named as the JSON keys. */
public final class ButtonImage {
    private String data;
    private String name;
    private int padding;
    private String placement;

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

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }
}
