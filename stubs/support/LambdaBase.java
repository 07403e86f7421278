// Adapter: kotlin.jvm.internal.Lambda under another name.
package support;

import kotlin.jvm.internal.Lambda;

public abstract class LambdaBase extends Lambda {
    public LambdaBase(int arity) {
        super(arity);
    }
}
