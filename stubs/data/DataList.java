// Stand-in for a Play services value class made by app.ipc2.MultiParcelCreator (kind 16): a count and items.
package data;

import java.util.ArrayList;

public class DataList {
    public final int count;
    public final ArrayList items;

    public DataList(int count, ArrayList items) {
        this.count = count;
        this.items = items;
    }
}
