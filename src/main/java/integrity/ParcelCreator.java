/*
 * Parcel creator for TextMark: whatever kind it is built with, createFromParcel reads a TextMark
 * and newArray returns a TextMark array of the given size.
 */
package integrity;

import android.os.Parcel;
import android.os.Parcelable;

import image.TextMark;

/** Parcel creators picked by kind; kind 28 reads a TextMark. */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new TextMark(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new TextMark[size];
    }
}
