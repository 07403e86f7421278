// Adapter: obfuscated name of kotlinx.coroutines.Dispatchers (field a = Default).
package k7;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class I_2 {
    public static final CoroutineDispatcher a = Dispatchers.getDefault();
}
