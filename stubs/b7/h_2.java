// Adapter: obfuscated name of kotlin.jvm.internal.Lambda, the base of compiled lambdas; some name
// invoke(p1, p2) "d".
package b7;

import kotlin.jvm.internal.Lambda;

public abstract class h_2 extends Lambda {
    public h_2(int arity) {
        super(arity);
    }

    /** invoke(p1, p2) */
    public Object d(Object p1, Object p2) {
        throw new UnsupportedOperationException("invoke(p1, p2) has not been overridden");
    }

    public Object invoke(Object p1, Object p2) {
        return d(p1, p2);
    }
}
