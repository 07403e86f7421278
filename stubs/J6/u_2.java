// Stand-in for a library helper under its obfuscated name (c: a callback from a function).
package J6;

import kotlin.jvm.functions.Function1;

public final class u_2 {
    private u_2() {
    }

    public static g1.e_2 c(Function1 function, Object extra) {
        return null;
    }
}
