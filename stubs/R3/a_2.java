// Stand-in for a library future (obfuscated R3.a_2).
package R3;

public class a_2 {
    public boolean cancel(boolean mayInterrupt) {
        return false;
    }
}
