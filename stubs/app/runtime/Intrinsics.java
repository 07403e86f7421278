// Adapter: kotlin.jvm.internal.Intrinsics under another package (checkParameterNotNull is the
// old name of checkNotNullParameter).
package app.runtime;

public final class Intrinsics {
    public static void checkParameterNotNull(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
