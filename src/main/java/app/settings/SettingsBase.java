/*
 * Holds the settings shared by the parcelable settings classes and writes them to a Parcel in a
 * fixed order, which subclasses extend by calling this method first.
 */
package app.settings;

import android.os.Parcel;

import modes.FaceMode;
import app.parcel.SafeParcelableBase;

public abstract class SettingsBase extends SafeParcelableBase {
    public final int kind;
    public final boolean enabled;
    public final Class resultType;
    public final boolean visible;
    public final boolean closable;
    public final boolean focusable;
    public final FaceMode[] styles;
    public final boolean reusable;

    /**
     * Subclasses fill these positions from their builders by order: for example, a builder's
     * priority becomes kind and its animated flag becomes visible.
     */
    public SettingsBase(int kind, boolean enabled, Class resultType, boolean visible, boolean closable, boolean focusable, FaceMode[] styles, boolean reusable) {
        super(1);
        this.kind = kind;
        this.enabled = enabled;
        this.visible = visible;
        this.closable = closable;
        this.resultType = resultType;
        this.focusable = focusable;
        this.styles = styles;
        this.reusable = reusable;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int[] array;
        parcel.writeInt(this.kind);
        parcel.writeString(String.valueOf(this.enabled));
        parcel.writeString(String.valueOf(this.visible));
        parcel.writeString(String.valueOf(this.closable));
        parcel.writeString(String.valueOf(this.focusable));
        parcel.writeSerializable(this.resultType);
        FaceMode[] styles = this.styles;
        // A null styles array is written as count 0 plus an empty array, so null and empty read
        // back alike. Each style is stored by its enum ordinal, so reordering the FaceMode
        // constants changes the encoding.
        parcel.writeInt(styles != null ? styles.length : 0);
        if (styles == null) {
            array = new int[0];
        } else {
            int[] array2 = new int[styles.length];
            for (int i = 0; i < array2.length; i++) {
                array2[i] = styles[i].ordinal();
            }
            array = array2;
        }
        parcel.writeIntArray(array);
        parcel.writeString(String.valueOf(this.reusable));
    }
}
