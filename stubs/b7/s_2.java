// Adapter: obfuscated name of kotlin.jvm.internal.Reflection (field a = its factory).
package b7;

import kotlin.jvm.internal.ReflectionFactory;

public final class s_2 {
    public static final ReflectionFactory a = new ReflectionFactory();
}
