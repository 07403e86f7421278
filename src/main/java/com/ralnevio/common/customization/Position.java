package com.ralnevio.common.customization;

/** An object's position in percent of the layer (h across, v down); a missing axis uses the margins. Fields are named as the JSON keys. */
public final class Position {
    private Double h;
    private Double v;

    public Double getH() {
        return h;
    }

    public void setH(Double h) {
        this.h = h;
    }

    public Double getV() {
        return v;
    }

    public void setV(Double v) {
        this.v = v;
    }
}
