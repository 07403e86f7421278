// Stand-in for the UI kit's list adapter delegate under its obfuscated name (b: binds an item).
package J8;

import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

public class b_2 {
    public void b(Object item, RecyclerView.ViewHolder holder, List payloads) {
    }
}
