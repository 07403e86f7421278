// Stand-in for library statics under their obfuscated name (i: a named storage, A: an error as JSON).
package J6;

import android.content.Context;

public final class K_2 {
    private K_2() {
    }

    public static Object i(String name, Context context, h9.d_2 serializer) {
        return null;
    }

    public static json.JsonObject A(Object base, String error) {
        return null;
    }
}
