// Stand-in for Retrofit's call adapter under its obfuscated name (l: response type, p: adapt).
package Q7;

import java.lang.reflect.Type;

public interface e_2 {
    Type l();

    Object p(u_2 call);
}
