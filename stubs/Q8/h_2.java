// Stand-in for a datatransport provider under its obfuscated name.
package Q8;

public class h_2 {
    public h_2(Object provider, int kind) {
    }
}
