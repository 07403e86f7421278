// Adapter: kotlinx.coroutines.flow.FlowKt under the obfuscated name (e = distinctUntilChanged).
package n7;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class S_2 {
    public static Flow e(Flow flow) {
        return FlowKt.distinctUntilChanged(flow);
    }
}
