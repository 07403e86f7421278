// Stand-in for Play services' base client under its obfuscated name (q: its service, h: the features the service offers).
package com.google.android.gms.common.internal;

public class a_2 {
    public Object q() {
        throw new UnsupportedOperationException();
    }

    public app.feature.Feature[] h() {
        return null;
    }
}
