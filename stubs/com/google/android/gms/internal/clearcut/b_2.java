// Stand-in for Google Play services' clearcut flag cache (obfuscated name): its lock and cached map.
package com.google.android.gms.internal.clearcut;

import java.util.HashMap;

public class b_2 {
    public final Object d = new Object();
    public volatile HashMap e;

    public HashMap a() {
        return new HashMap();
    }
}
