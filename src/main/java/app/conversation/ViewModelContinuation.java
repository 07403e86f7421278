/*
 * Carries result and label for FlowMapper.emit; on resume it stores the value and calls emit on
 * the same mapper with null and itself.
 */
package app.conversation;

import app.datastore.FlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowMapper mapper;

    public ViewModelContinuation(FlowMapper mapper, Continuation continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Label keeps its low bits and gains the sign bit.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
