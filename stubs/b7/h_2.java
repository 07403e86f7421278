// Adapter: obfuscated name of kotlin.jvm.internal.Lambda, the base of compiled lambdas.
package b7;

import kotlin.jvm.internal.Lambda;

public abstract class h_2 extends Lambda {
    public h_2(int arity) {
        super(arity);
    }
}
