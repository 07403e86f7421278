package io.sentry;

import android.graphics.Bitmap;
import android.util.Base64;

import image.ImageInfo;
import java.io.ByteArrayOutputStream;
import json.JsonObject;

/** Serializers picked by kind; kind 6 writes a match request image (type and JPEG data). */
public final class P0_2 implements t4.m_2 {
    public final int kind;
    public final Object value;
    /** The sign-in observer role's activity (app.imaging.LoggerBaseRoles reads it). */
    public Object i;

    public P0_2(int kind) {
        this(kind, null);
    }

    public P0_2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public JsonObject C() {
        ImageInfo image = (ImageInfo) value;
        JsonObject json = new JsonObject();
        json.put(image.imageType, "type");
        if (image.image != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            json.put(Base64.encodeToString(stream.toByteArray(), 2), "data");
        }
        return json;
    }
}
