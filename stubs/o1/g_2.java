// Stand-in for a disk cache's journal (obfuscated o1.g_2): r marks a journal write error.
package o1;

public class g_2 {
    public boolean r;
}
