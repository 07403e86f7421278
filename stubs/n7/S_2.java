// Adapter: kotlinx.coroutines.flow.FlowKt under the obfuscated name (e = distinctUntilChanged, c = flow).
package n7;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class S_2 {
    public static Flow e(Flow flow) {
        return FlowKt.distinctUntilChanged(flow);
    }

    public static Flow c(kotlin.jvm.functions.Function2 block) {
        return FlowKt.flow(block);
    }
}
