// Stand-in for Material's side sheet settle runnable's state (posted flag, behavior, target state).
package sheet;

public class SettleTracker {
    public boolean isPosted;
    public Object behavior;
    public int targetState;

    public void settleTo(int state) {
    }
}
