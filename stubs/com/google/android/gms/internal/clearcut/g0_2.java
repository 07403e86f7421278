// Stand-in for Play services' clearcut protobuf message schema (obfuscated name): writes a message to a writer.
package com.google.android.gms.internal.clearcut;

public interface g0_2 {
    void e(Object message, Object writer);
}
