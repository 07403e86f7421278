// Stand-in for the messaging SDK's process lifecycle observer under its obfuscated name (h: whether in foreground).
package D8;

import androidx.lifecycle.LifecycleObserver;
import kotlinx.coroutines.flow.MutableStateFlow;

public class b_2 implements LifecycleObserver {
    public MutableStateFlow h;
}
