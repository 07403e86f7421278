// Stand-in for Play services' clearcut protobuf message (obfuscated name).
package com.google.android.gms.internal.clearcut;

public class g_2 {
}
