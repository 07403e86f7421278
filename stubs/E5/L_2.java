// Stand-in for a JSON binding type adapter under its obfuscated name.
package E5;

public class L_2 {
    public L_2(int kind) {
    }
}
