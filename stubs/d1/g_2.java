// Stand-in for WorkManager's network-not-roaming controller under its obfuscated name.
package d1;

public class g_2 extends e_2 {
    public g_2(e1.e_2 tracker) {
    }
}
