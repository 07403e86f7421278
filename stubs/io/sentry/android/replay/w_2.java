// Stand-in for the crash reporter's replay window recorder: its lock (i) and the root views it records (k).
package io.sentry.android.replay;

import java.util.ArrayList;

public final class w_2 {
    public final Object i = new Object();
    public final ArrayList k = new ArrayList();
}
