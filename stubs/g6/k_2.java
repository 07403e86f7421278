// Stand-in for a library merged class under its obfuscated name (one of Gson's object constructors: by a declared constructor).
package g6;

import java.lang.reflect.Constructor;

public class k_2 implements t4.m_2 {
    public k_2(Constructor constructor) {
    }
}
