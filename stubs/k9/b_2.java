// Stand-in for the UI kit's form button rendering (obfuscated k9.b_2), built from a builder (io.sentry.k1_2's role).
package k9;

public final class b_2 {
    public final Object builder;

    public b_2(Object builder) {
        this.builder = builder;
    }

    public <T> T a() {
        throw new UnsupportedOperationException();
    }
}
