// Stand-in for the fragment library's manager internals the merged class reads (E: intent senders launched, c: the fragment store).
package fragments;

import androidx.fragment.app.Fragment;
import java.util.ArrayDeque;

public class FragmentManagerState {
    public ArrayDeque<Launched> E;
    public Store c;

    /** A launched intent sender: h the fragment's id, i the request code. */
    public static class Launched {
        public String h;
        public int i;
    }

    /** The fragment store (z: a fragment by id). */
    public static class Store {
        public Fragment z(String who) {
            return null;
        }
    }
}
