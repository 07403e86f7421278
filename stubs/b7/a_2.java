// Adapter: obfuscated name of kotlin.jvm.internal.CallableReference (field h = NO_RECEIVER).
package b7;

import kotlin.jvm.internal.CallableReference;

public final class a_2 {
    public static final Object h = CallableReference.NO_RECEIVER;
}
