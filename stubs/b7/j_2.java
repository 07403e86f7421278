// Adapter: obfuscated name of kotlin.jvm.internal.MutablePropertyReference1Impl.
package b7;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

public class j_2 extends MutablePropertyReference1Impl {
    public j_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
