// Stand-in for a Play services value class made by app.ipc2.MultiParcelCreator (kind 10): a label and a list.
package response;

import java.util.ArrayList;

public class LabeledList {
    public final String label;
    public final ArrayList items;

    public LabeledList(String label, ArrayList items) {
        this.label = label;
        this.items = items;
    }
}
