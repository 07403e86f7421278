// Stand-in for Play services' clearcut protobuf output stream (obfuscated names: tag, varint, fixed and
// message writers; f is the writer that wraps it). Nothing in the project writes a clearcut message.
package com.google.android.gms.internal.clearcut;

public class p_2 {
    public Object f;

    public void S(int fieldNumber, boolean value) {
    }

    public void N(long value, int fieldNumber) {
    }

    public void Z(int fieldNumber, int value) {
    }

    public void a0(long value, int fieldNumber) {
    }

    public void c0(int fieldNumber, int value) {
    }

    public void h0(int fieldNumber, int value) {
    }

    public void L(int fieldNumber, k_2 bytes) {
    }

    public void K(int fieldNumber, g_2 message, g0_2 schema) {
    }

    public void R(int fieldNumber, int wireType) {
    }
}
