// Stand-in for Google Play services' clearcut phenotype flag (obfuscated name): its key, and the debug flag reads.
package com.google.android.gms.internal.clearcut;

public class c_2 {
    public String b;

    public static boolean g() {
        return false;
    }

    public static Object c(Object reader) {
        return Boolean.FALSE;
    }
}
