// Stand-in for Moshi's JSON writer statics under their obfuscated name (W: writes a quoted string).
package E5;

import java.io.IOException;

public final class y_2 {
    private y_2() {
    }

    public static void W(okio.Buffer buffer, String value) throws IOException {
        throw new UnsupportedOperationException();
    }
}
