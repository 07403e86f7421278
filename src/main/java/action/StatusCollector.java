package action;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Collects a send's connection wait: the statuses themselves are not kept. */
public final class StatusCollector implements FlowCollector {
    public static final StatusCollector instance = new StatusCollector();

    @Override
    public Object emit(Object value, Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
