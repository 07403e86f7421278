// Stand-in for a Play services handler under its obfuscated name.
package c3;

public class b_2 {
    public void b(Object listener, int code) {
    }
}
