// Stand-in for RecyclerView's view bounds check under the name the code uses.
package layout;

public class BoundsCheck {
    public int flags;
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;

    public boolean matches() {
        return false;
    }
}
