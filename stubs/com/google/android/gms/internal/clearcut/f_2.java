// Stand-in for Google Play services' clearcut flag value supplier (obfuscated name).
package com.google.android.gms.internal.clearcut;

public interface f_2 {
    Object a();
}
