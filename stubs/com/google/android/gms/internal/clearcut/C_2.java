// Stand-in for Play services' clearcut protobuf internals (obfuscated name): the UTF-8 charset.
package com.google.android.gms.internal.clearcut;

import java.nio.charset.Charset;

public final class C_2 {
    public static final Charset a = Charset.forName("UTF-8");
}
