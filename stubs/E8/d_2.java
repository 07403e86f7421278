// Stand-in for the messaging SDK's realtime listener under its obfuscated name.
package E8;

public class d_2 {
    public void b() {
    }

    public void c(int reason) {
    }
}
