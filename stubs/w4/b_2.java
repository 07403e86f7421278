// Stand-in for Gson's reflection accessor under its obfuscated name.
package w4;

import java.lang.reflect.AccessibleObject;

public class b_2 {
    public static final b_2 a = new b_2();

    public void a(AccessibleObject object) {
    }
}
