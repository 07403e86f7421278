package com.ralnevio.common.customization;

/** The customization layer: its objects, in drawing order. Fields are named as the JSON keys. */
public final class JsonCustomization {
    private java.util.List<ViewObject> objects;

    public java.util.List<ViewObject> getObjects() {
        return objects;
    }

    public void setObjects(java.util.List<ViewObject> objects) {
        this.objects = objects;
    }
}
