package app.conversation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that opens a tapped link or image: it runs the open action (OpenUriAction) for
 * uri from the given source. It never suspends.
 */
public final class UriLoader extends U6.h_2 implements Function2<Object, Object, Object> {
    public final String uri;
    public final Function0 action;
    public final int source;

    public UriLoader(String uri, Function0 action, int source, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.uri = uri;
        this.action = action;
        this.source = source;
    }

    @Override
    public final kotlin.coroutines.Continuation a(kotlin.coroutines.Continuation continuation, Object obj) {
        return new UriLoader(uri, action, source, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UriLoader uriLoader = (UriLoader) a((kotlin.coroutines.Continuation) obj2, obj);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        uriLoader.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        action.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
