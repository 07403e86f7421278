// Adapter: kotlinx.coroutines builders under another name: from(executor) = asCoroutineDispatcher,
// launch with the default-argument mask.
package coroutines;

import java.util.concurrent.Executor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;

public final class CoroutineDispatch {
    public static CoroutineDispatcher from(Executor executor) {
        return ExecutorsKt.from(executor);
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return k7.z_2.t(scope, context, start, block, mask);
    }
}
