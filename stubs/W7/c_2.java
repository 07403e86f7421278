// Stand-in for datatransport clock/store providers under their obfuscated name.
package W7;

public class c_2 {
    public c_2() {
    }

    public c_2(Object provider, int kind) {
    }
}
