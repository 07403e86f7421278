// Stand-in for RecyclerView's view holder as the key of its layout info records.
package items;

public class ItemKey {
}
