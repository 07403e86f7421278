// Stand-in for a library two-field holder under its obfuscated name.
package g1;

public class q_2 {
    public Object i;
    public Object j;

    public q_2() {
    }

    public q_2(Object first, int kind, Object second) {
        this.i = first;
        this.j = second;
    }
}
