// Stand-in for the crash reporter's recorder config under its obfuscated name (width, height, scales, frame rate, bit rate).
package io.sentry.android.replay;

public class z_2 {
    public final int a;
    public final int b;
    public final float c;
    public final float d;
    public final int e;
    public final int f;

    public z_2(int a, int b, float c, float d, int e, int f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
