// Stand-in for Google Play services' API status.
package com.google.android.gms.common.api;

public class Status {
    public static final android.os.Parcelable.Creator CREATOR = null;
}
