// Stand-in for WorkManager's controller name function under its obfuscated name.
package c1;

import kotlin.jvm.functions.Function1;

public final class j_2 {
    public static Function1<Object, CharSequence> h;
}
