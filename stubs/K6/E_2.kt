// Stand-in: a kotlinx.coroutines flow operator under an obfuscated name (the int is its mode, which
// this stand-in keeps); it passes the values of the flow on.
package K6

import kotlinx.coroutines.flow.Flow

class E_2<T>(flow: Flow<T>, val mode: Int) : Flow<T> by flow
