// Stand-in for WorkManager's network-metered controller under its obfuscated name.
package d1;

public class f_2 extends e_2 {
    public f_2(e1.e_2 tracker) {
    }
}
