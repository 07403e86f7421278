// Stand-in for the messaging SDK's dispatcher set under its obfuscated name (c: one dispatcher).
package I8;

import kotlinx.coroutines.CoroutineDispatcher;

public class a_2 {
    public CoroutineDispatcher c;
}
