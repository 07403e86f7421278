// Stand-in for a library store's failure value (obfuscated b0.O_2).
package b0;

public final class O_2 {
    public final Throwable a;

    public O_2(Throwable a) {
        this.a = a;
    }
}
