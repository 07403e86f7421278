/*
 * Extends the shared settings with an optional width and height and a hidden flag, built from a
 * SettingsBuilder and written after the base fields.
 */
package app.settings;

import android.os.Parcel;
import android.os.Parcelable;


public final class SizedSettings extends SettingsBase {
    public static final Parcelable.Creator<SizedSettings> CREATOR = new SettingsCreator(22);

    public final Float width;
    public final Float height;
    public final boolean hidden;

    public SizedSettings(SettingsBuilder builder) {
        super(builder.priority, builder.primary, builder.resultClass, builder.animated, builder.cacheable, builder.fallback, builder.styleArray, builder.sticky);
        // Non-positive sizes are stored as absent.
        this.width = builder.minWidth > 0 ? Float.valueOf(builder.minWidth) : null;
        this.height = builder.minHeight > 0 ? Float.valueOf(builder.minHeight) : null;
        this.hidden = builder.tracked;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        Float f = this.width;
        // An absent size is written as -1.0f, so a minWidth of 0 and the default -1 both parcel as
        // -1.0f and cannot be told apart.
        parcel.writeFloat(f != null ? f.floatValue() : -1.0f);
        Float f2 = this.height;
        parcel.writeFloat(f2 != null ? f2.floatValue() : -1.0f);
        parcel.writeString(String.valueOf(this.hidden));
    }
}
