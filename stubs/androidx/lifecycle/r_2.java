// Adapter: androidx lifecycle's Lifecycle under its obfuscated name (c adds, a removes an observer).
package androidx.lifecycle;

public class r_2 {
    public final Lifecycle lifecycle;

    public r_2(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void c(z_2 observer) {
        lifecycle.addObserver(observer);
    }

    public void a(z_2 observer) {
        lifecycle.removeObserver(observer);
    }
}
