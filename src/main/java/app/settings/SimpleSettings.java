/*
 * Immutable parcelable pair of a code and an enabled flag, copied once from a ConfigFactory at
 * construction; it adds no parcel writing of its own.
 */
package app.settings;

import factory.ConfigFactory;

import android.os.Parcelable;


public final class SimpleSettings extends app.parcel.SafeParcelableBase {
    public static final Parcelable.Creator<SimpleSettings> CREATOR = new SettingsCreator(24);
    public final int code;
    public final boolean enabled;

    public SimpleSettings(ConfigFactory builder) {
        super(1);
        this.code = builder.code;
        this.enabled = builder.enabled;
    }
}
