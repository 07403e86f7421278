/*
 * Holds an image as raw encoded bytes in data and exposes them either as a Base64 string or as a
 * Bitmap that is decoded on first request and cached in the public bitmap field.
 */
package com.ralnevio.documentreader.api.internal.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.annotation.Keep;

import java.io.ByteArrayOutputStream;

public abstract class DocReaderBitmap {
    public Bitmap bitmap;
    @Keep
    protected byte[] data;

    /**
     * Encodes without line breaks, and returns null rather than an empty string when data is null
     * or empty.
     */
    public final String getBase64() {
        if (data != null && data.length > 0) {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
        return null;
    }

    public final Bitmap getBitmap() {
        Bitmap bitmap;
        // Decoding happens only while the cache is empty, so a bitmap assigned directly or decoded
        // earlier is returned as is; with no bytes the cache stays null.
        if (this.bitmap == null) {
            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
            if (this.bitmap != null) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                this.bitmap.compress(compressFormat, 100, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            } else {
                byte[] bArr = this.data;
                bitmap = (bArr == null || bArr.length <= 0) ? null : BitmapFactory.decodeByteArray(bArr, 0, bArr.length);
            }
            this.bitmap = bitmap;
        }
        return this.bitmap;
    }
}
