// Stand-in for datatransport providers under their obfuscated name.
package Q8;

public class f_2 {
    public f_2(Object first, Object second) {
    }

    public f_2(Object first, Object second, Object third) {
    }

    public f_2(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
    }
}
