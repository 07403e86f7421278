/*
 * Extends the shared settings with upload options taken from an ExtendedSettingsBuilder, whose
 * build method has already reset the base flags outside state 2. Its parcel form appends the code,
 * a flag, the result class, the mode name, the label, recording mode ordinals, the state name and
 * the tag after the base fields, in a fixed order that a reader must follow.
 */
package app.settings;

import android.os.Parcel;
import android.os.Parcelable;

import json.JsonObject;
import modes.RecordingMode;

public final class UploadSettings extends SettingsBase {
    public static final Parcelable.Creator<UploadSettings> CREATOR = new SettingsCreator(23);

    public final int code;
    public final boolean enabled2;
    public final Class resultClass;
    public final int uploadMode;
    public final String label;
    public final RecordingMode[] modes;
    public final int state;
    public final JsonObject tag;

    /**
     * The builder's priority becomes the base kind, and its animated and cacheable flags become
     * visible and closable.
     */
    public UploadSettings(ExtendedSettingsBuilder builder) {
        super(builder.priority, builder.primary, builder.resultType, builder.animated, builder.cacheable, builder.focusable, builder.styles, builder.reusable);
        this.code = builder.code;
        this.enabled2 = builder.enabled;
        this.resultClass = builder.resultClass;
        this.uploadMode = builder.mode;
        this.label = builder.label;
        this.modes = builder.modes;
        this.state = builder.state;
        this.tag = builder.tag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int[] array;
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.code);
        parcel.writeString(String.valueOf(this.enabled2));
        parcel.writeSerializable(this.resultClass);
        // uploadMode is written by name: 1 gives ASYNCHRONOUS_UPLOAD, 2 gives SYNCHRONOUS_UPLOAD
        // and 3 gives NOT_UPLOAD. Any other value throws a NullPointerException, leaving the
        // parcel partly written.
        int v = this.uploadMode;
        String string2;
        if (v == 1) {
            string2 = "ASYNCHRONOUS_UPLOAD";
        } else {
            if (v != 2) {
                if (v == 3) {
                    string2 = "NOT_UPLOAD";
                } else {
                    throw null;
                }
            } else {
                string2 = "SYNCHRONOUS_UPLOAD";
            }
        }
        parcel.writeString(string2);
        parcel.writeString(this.label);
        RecordingMode[] modes = this.modes;
        // Null modes are written as count 0 and an empty ordinal array, as in the base class.
        parcel.writeInt(modes != null ? modes.length : 0);
        if (modes == null) {
            array = new int[0];
        } else {
            int[] array2 = new int[modes.length];
            for (int i = 0; i < array2.length; i++) {
                array2[i] = modes[i].ordinal();
            }
            array = array2;
        }
        parcel.writeIntArray(array);
        int state = this.state;
        String string3;
        // State 1 is written as ACTIVE and state 2 as PASSIVE; any other value throws.
        if (state == 1) {
            string3 = "ACTIVE";
        } else {
            if (state != 2) {
                throw null;
            }
            string3 = "PASSIVE";
        }
        parcel.writeString(string3);
        JsonObject tag = this.tag;
        // The tag is written as its JSON text, or as a null string when absent.
        parcel.writeString(tag != null ? tag.toString() : null);
    }
}
