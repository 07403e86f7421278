// Stand-in for a library store (obfuscated b0.N): its failure sink (o) and lazily opened connection (q).
package b0;

public final class N {
    public final Sink o = new Sink();
    public kotlin.Lazy<java.io.Closeable> q;

    /** Takes a published value. */
    public static final class Sink {
        public void w(Object value) {
        }
    }
}
