/*
 * Rebuilds the face SDK's settings objects from a parcel, choosing by kind which of three settings
 * types to read. createFromParcel reads a fixed sequence of ints, floats, strings and serialized
 * classes straight into a builder, and newArray makes the matching typed array for the same kind.
 * Enum values arrive either as ordinals in int arrays or as constant names in strings, so
 * reordering or renaming an enum's constants changes what a parcel written before the change
 * decodes to.
 */
package app.settings;

import android.os.Parcel;
import android.os.Parcelable;

import factory.ConfigFactory;
import json.JsonException;
import json.JsonObject;
import modes.FaceMode;
import modes.RecordingMode;

/**
 * The face SDK settings' parcel creator (once kinds 22-24 of app.ipc2.MultiParcelCreator): 22 reads
 * SizedSettings, 23 UploadSettings, 24 SimpleSettings. These have no header and read values in a
 * fixed order, so their read order must stay identical to the write order.
 */
public final class SettingsCreator implements Parcelable.Creator {
    /**
     * Set once at construction; 22, 23 and 24 each select a settings type, and any other value
     * makes both methods return null.
     */
    public final int kind;

    public SettingsCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 22: {
                SettingsBuilder settingsBuilder = new SettingsBuilder();
                settingsBuilder.priority = parcel.readInt();
                // Booleans travel as strings: Boolean.parseBoolean turns null or any text other
                // than a case-insensitive "true" into false rather than failing.
                settingsBuilder.primary = Boolean.parseBoolean(parcel.readString());
                settingsBuilder.animated = Boolean.parseBoolean(parcel.readString());
                settingsBuilder.cacheable = Boolean.parseBoolean(parcel.readString());
                settingsBuilder.fallback = Boolean.parseBoolean(parcel.readString());
                settingsBuilder.resultClass = (Class) parcel.readSerializable();
                // The count comes before the array, and readIntArray also reads the array's own
                // stored length and throws if it differs from this count, so the writer must write
                // both.
                int readInt2 = parcel.readInt();
                int[] iArr2 = new int[readInt2];
                parcel.readIntArray(iArr2);
                FaceMode[] faceModeArr = new FaceMode[readInt2];
                for (int i18 = 0; i18 < readInt2; i18++) {
                    // Each int is an ordinal, so a value outside FaceMode.values() throws
                    // ArrayIndexOutOfBoundsException; with three constants, for example, 3 fails.
                    faceModeArr[i18] = FaceMode.values()[iArr2[i18]];
                }
                settingsBuilder.styleArray = faceModeArr;
                settingsBuilder.sticky = Boolean.parseBoolean(parcel.readString());
                settingsBuilder.minWidth = parcel.readFloat();
                settingsBuilder.minHeight = parcel.readFloat();
                settingsBuilder.tracked = Boolean.parseBoolean(parcel.readString());
                return new SizedSettings(settingsBuilder);
            }
            case 23: {
                // Priority and the primary and animated flags are read here, before the builder
                // exists, and are only assigned near the end; moving those assignments changes
                // nothing, but moving these reads shifts every later value.
                int readInt3 = parcel.readInt();
                boolean parseBoolean = Boolean.parseBoolean(parcel.readString());
                boolean parseBoolean2 = Boolean.parseBoolean(parcel.readString());
                ExtendedSettingsBuilder extendedSettingsBuilder = new ExtendedSettingsBuilder();
                extendedSettingsBuilder.cacheable = Boolean.parseBoolean(parcel.readString());
                extendedSettingsBuilder.focusable = Boolean.parseBoolean(parcel.readString());
                extendedSettingsBuilder.resultType = (Class) parcel.readSerializable();
                int readInt4 = parcel.readInt();
                int[] iArr3 = new int[readInt4];
                parcel.readIntArray(iArr3);
                FaceMode[] faceModeArr2 = new FaceMode[readInt4];
                for (int i19 = 0; i19 < readInt4; i19++) {
                    faceModeArr2[i19] = FaceMode.values()[iArr3[i19]];
                }
                extendedSettingsBuilder.styles = faceModeArr2;
                extendedSettingsBuilder.reusable = Boolean.parseBoolean(parcel.readString());
                int readInt5 = parcel.readInt();
                // Zero or a negative value leaves the builder's own code untouched.
                if (readInt5 > 0) {
                    extendedSettingsBuilder.code = readInt5;
                }
                extendedSettingsBuilder.enabled = Boolean.parseBoolean(parcel.readString());
                extendedSettingsBuilder.resultClass = (Class) parcel.readSerializable();
                String readString2 = parcel.readString();
                if (readString2 == null) {
                    throw new NullPointerException("Name is null");
                }
                int i;
                // The recording process arrives by name and maps to 1, 2 or 3; a null name throws
                // NullPointerException and an unknown one IllegalArgumentException, which aborts
                // the whole read.
                if (readString2.equals("ASYNCHRONOUS_UPLOAD")) {
                    i = 1;
                } else if (readString2.equals("SYNCHRONOUS_UPLOAD")) {
                    i = 2;
                } else if (!readString2.equals("NOT_UPLOAD")) {
                    throw new IllegalArgumentException("No enum constant com.ralnevio.facesdk.enums.RecordingProcess.".concat(readString2));
                } else {
                    i = 3;
                }
                extendedSettingsBuilder.mode = i;
                extendedSettingsBuilder.label = parcel.readString();
                int readInt6 = parcel.readInt();
                int[] iArr4 = new int[readInt6];
                parcel.readIntArray(iArr4);
                RecordingMode[] recordingModeArr = new RecordingMode[readInt6];
                for (int i20 = 0; i20 < readInt6; i20++) {
                    recordingModeArr[i20] = RecordingMode.values()[iArr4[i20]];
                }
                extendedSettingsBuilder.modes = recordingModeArr;
                String readString3 = parcel.readString();
                if (readString3 == null) {
                    throw new NullPointerException("Name is null");
                }
                int i2;
                // The liveness type uses the same scheme: ACTIVE gives 1, PASSIVE gives 2, and any
                // other name throws.
                if (readString3.equals("ACTIVE")) {
                    i2 = 1;
                } else if (!readString3.equals("PASSIVE")) {
                    throw new IllegalArgumentException("No enum constant com.ralnevio.facesdk.enums.LivenessType.".concat(readString3));
                } else {
                    i2 = 2;
                }
                extendedSettingsBuilder.state = i2;
                extendedSettingsBuilder.primary = parseBoolean;
                extendedSettingsBuilder.animated = parseBoolean2;
                extendedSettingsBuilder.priority = readInt3;
                String readString4 = parcel.readString();
                // The tag is optional: null text, or text that is not valid JSON, leaves it unset
                // instead of failing the read.
                if (readString4 != null) {
                    try {
                        extendedSettingsBuilder.tag = new JsonObject(readString4);
                    } catch (JsonException unused) {
                    }
                }
                return extendedSettingsBuilder.build();
            }
            case 24: {
                // Reads nothing from the parcel; each call builds its result from a new
                // ConfigFactory.
                return new SimpleSettings(new ConfigFactory());
            }
            default:
                return null;
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // The kinds here mirror those in createFromParcel, so each array's type matches the
        // objects created for the same kind.
        switch (kind) {
            case 22: {
                return new SizedSettings[i];
            }
            case 23: {
                return new UploadSettings[i];
            }
            case 24: {
                return new SimpleSettings[i];
            }
            default:
                return null;
        }
    }
}
