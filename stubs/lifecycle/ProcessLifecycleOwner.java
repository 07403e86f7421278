// Stand-in for androidx lifecycle's ProcessLifecycleOwner state (the served class keeps it private): started (h)
// and resumed (i) counts, pause (j) and stop (k) sent, its registry (m).
package lifecycle;

import androidx.lifecycle.LifecycleRegistry;

public class ProcessLifecycleOwner {
    public int h;
    public int i;
    public boolean j;
    public boolean k;
    public LifecycleRegistry m;
}
