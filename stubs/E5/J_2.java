// Stand-in for a JSON binding instance under its obfuscated name.
package E5;

public class J_2 {
    public J_2(G_2 builder) {
    }
}
