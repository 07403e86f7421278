// Stand-in for the crash reporter's replay text node: its layout (g), colour (h) and padding offsets (i, j).
package io.sentry.android.replay.viewhierarchy;

public class d_2 extends e_2 {
    public io.sentry.android.replay.util.e_2 g;
    public Integer h;
    public int i;
    public int j;
}
