// Adapter: obfuscated name of kotlin.jvm.internal.PropertyReference1Impl.
package b7;

import kotlin.jvm.internal.PropertyReference1Impl;

public class i_2 extends PropertyReference1Impl {
    public i_2(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
