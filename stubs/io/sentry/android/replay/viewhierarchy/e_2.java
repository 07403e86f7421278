// Stand-in for the crash reporter's replay view node (obfuscated): size (a, b), whether to mask (d), its rect (e).
package io.sentry.android.replay.viewhierarchy;

import android.graphics.Rect;

public class e_2 {
    public int a;
    public int b;
    public boolean d;
    public Rect e;

    /** Visits this node and its children. */
    public void c(kotlin.jvm.functions.Function1 visitor) {
    }
}
