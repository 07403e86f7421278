// Stand-in for Gson's type token under its obfuscated name (a: raw class, b: type).
package y4;

import java.lang.reflect.Type;

public class a_2 {
    public Class a;
    public Type b;
}
