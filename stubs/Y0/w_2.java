// Stand-in for WorkManager's stop exception (obfuscated Y0.w_2) carrying its reason (h).
package Y0;

public final class w_2 extends java.util.concurrent.CancellationException {
    public final int h;

    public w_2(int h) {
        this.h = h;
    }
}
