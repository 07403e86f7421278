// Stand-in for Play services' task completion source under its obfuscated name (b: sets the result).
package k3;

public class j_2 {
    public void b(Object result) {
    }
}
