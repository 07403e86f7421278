// Stand-in for the face SDK's adapter of a completion function to its result listener.
package support;

import app.config.ConfigProvider;
import kotlin.jvm.functions.Function1;

public final class CallbackAdapters {
    public static ConfigProvider wrap(Function1 callback, Object extra) {
        throw new UnsupportedOperationException();
    }
}
