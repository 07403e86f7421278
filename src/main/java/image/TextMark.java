/*
 * Immutable text label with an x/y position that can travel through an Android Parcel;
 * writeToParcel writes the string, then x, then y.
 */
package image;

import integrity.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class TextMark implements Parcelable{
    public static final Creator<TextMark> CREATOR = new ParcelCreator(28);
    public final String text;
    public final float x;
    public final float y;
    public TextMark(String text, float x, float y){
        this.text = text;
        this.x = x;
        this.y = y;
    }
    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeFloat(this.x);
        dest.writeFloat(this.y);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side would
     * misalign the string and the two floats.
     */
    public TextMark(Parcel in){
        this.text = in.readString();
        this.x = in.readFloat();
        this.y = in.readFloat();
    }
}
