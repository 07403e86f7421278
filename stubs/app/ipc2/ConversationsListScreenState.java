// Stand-in for a Play services value class made by app.ipc2.MultiParcelCreator (kind 4; the code's name for it): two ints and two times.
package app.ipc2;

public class ConversationsListScreenState {
    public final int a;
    public final int b;
    public final long c;
    public final long d;

    public ConversationsListScreenState(int a, int b, long c, long d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
