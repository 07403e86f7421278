// Stand-in for Play services' clearcut protobuf byte string (obfuscated name).
package com.google.android.gms.internal.clearcut;

public class k_2 {
}
