// Stand-in for a disk cache's journal rebuild task (obfuscated o1.b_2).
package o1;

public class b_2 {
    public void d() {
    }
}
