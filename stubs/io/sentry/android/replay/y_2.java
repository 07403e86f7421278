// Stand-in for the crash reporter's replay screenshot recorder: its bitmap (p) and lazily made paint (n), pixel (o), canvas (q) and matrix (r).
package io.sentry.android.replay;

public final class y_2 {
    public android.graphics.Bitmap p;
    public kotlin.Lazy n;
    public kotlin.Lazy o;
    public kotlin.Lazy q;
    public kotlin.Lazy r;
    /** the frame listener (k takes a frame), whether a frame is ready (u) and whether one is being drawn (s) */
    public FrameListener l_2;
    public final java.util.concurrent.atomic.AtomicBoolean u = new java.util.concurrent.atomic.AtomicBoolean();
    public final java.util.concurrent.atomic.AtomicBoolean s = new java.util.concurrent.atomic.AtomicBoolean();

    public interface FrameListener {
        void k(android.graphics.Bitmap bitmap);
    }
}
