// Stand-in for the REST client's merged callback under its obfuscated name.
package A8;

public class a_2 {
    public a_2(int kind, Object target) {
    }
}
