// Stand-in for the crash reporter's JSON object reader under its obfuscated name.
package io.sentry;

import java.util.List;

public class i0_2 {
    public String q0() {
        throw new UnsupportedOperationException();
    }

    public Object o0(ILogger logger, Object deserializer) {
        throw new UnsupportedOperationException();
    }

    public List V(ILogger logger, Object deserializer) {
        throw new UnsupportedOperationException();
    }

    public Object n0() {
        throw new UnsupportedOperationException();
    }
}
