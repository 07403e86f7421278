// Stand-in for the crash reporter's last replay segment data under its obfuscated name.
package io.sentry.android.replay;

import io.sentry.D1_2;
import java.util.Date;
import java.util.List;

public class e_2 {
    public final z_2 a;
    public final k_2 b;
    public final Date c;
    public final int d;
    public final long e;
    public final D1_2 f;
    public final String g;
    public final List h;

    public e_2(z_2 a, k_2 b, Date c, int d, long e, D1_2 f, String g, List h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
