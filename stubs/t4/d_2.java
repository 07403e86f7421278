// Stand-in for Gson's type helpers under their obfuscated name (b: canonical type, h: raw class).
package t4;

import java.lang.reflect.Type;

public final class d_2 {
    private d_2() {
    }

    public static Type b(Type type) {
        return null;
    }

    public static Class h(Type type) {
        return null;
    }
}
