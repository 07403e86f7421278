// Stand-in for datatransport scheduler providers under their obfuscated name.
package i2;

public class c_2 {
    public c_2(Object first, Object second, Object third) {
    }

    public c_2(Object first, Object second, Object third, Object fourth) {
    }
}
