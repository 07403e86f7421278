// Adapter: obfuscated name of kotlin.coroutines.intrinsics.CoroutineSingletons; the marker is the
// real singleton that the coroutine machinery compares by identity.
package T6;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
