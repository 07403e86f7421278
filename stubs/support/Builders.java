// Stand-in for the messaging SDK's storage builder and error object builder.
package support;

import android.content.Context;
import storage.KeyValueStore;

public final class Builders {
    public static KeyValueStore createStorage(String name, Context context, Object serializer) {
        throw new UnsupportedOperationException();
    }

    public static Object createErrorObject(Object code, String message) {
        return null;
    }
}
