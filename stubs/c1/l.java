// Stand-in for a combined flow of WorkManager's constraint flows under its obfuscated name.
package c1;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public class l implements Flow<Object> {
    public l(int kind, Object[] flows) {
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> continuation) {
        throw new UnsupportedOperationException();
    }
}
