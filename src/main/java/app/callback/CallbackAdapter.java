package app.callback;

import app.http.HttpConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Kind 12: sets each header (name, value) it is handed on the connection. */
public final class CallbackAdapter implements Function2<Object, Object, Unit> {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Object name, Object value) {
        ((HttpConnection) target).setHeader((String) name, String.valueOf(value));
        return Unit.INSTANCE;
    }
}
