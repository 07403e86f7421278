// Adapter: kotlinx.coroutines.internal.OnUndeliveredElementKt under the obfuscated name
// (a = callUndeliveredElementCatchingException).
package p7;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import kotlinx.coroutines.internal.UndeliveredElementException;

public final class a_2 {
    public static UndeliveredElementException a(Function1 onUndeliveredElement, Object element, UndeliveredElementException undeliveredElementException) {
        return OnUndeliveredElementKt.callUndeliveredElementCatchingException(onUndeliveredElement, element, undeliveredElementException);
    }
}
