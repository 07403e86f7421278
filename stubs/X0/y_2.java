// Stand-in for WorkManager's stop state of a worker (obfuscated X0.y_2): the stop reason (c).
package X0;

import java.util.concurrent.atomic.AtomicInteger;

public final class y_2 {
    public final AtomicInteger c = new AtomicInteger(-256);
}
