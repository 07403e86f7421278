package com.google.android.gms.internal.clearcut;

/** The data of an RFID security object's certificates: the encoded data and its length. */
public final class f0_2 {
    public String a;
    public int b;
}
