// Adapter: okio.Okio under another package and member names (d = buffer, m = source).
package bytes;

import java.io.InputStream;
import okio.BufferedSource;
import okio.Source;

public final class Okio {
    public static BufferedSource d(Source source) {
        return okio.Okio.buffer(source);
    }

    public static Source m(InputStream input) {
        return okio.Okio.source(input);
    }
}
