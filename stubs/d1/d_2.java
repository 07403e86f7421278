// Stand-in for WorkManager's tracker-based constraint controller under its obfuscated name.
package d1;

public class d_2 extends e_2 {
    public d_2(e1.e_2 tracker, int kind) {
    }

    public d_2(e1.a_2 tracker) {
    }
}
