// Stand-in for androidx's LongSparseArray (its values, the deleted marker, the garbage flag).
package collection;

public class HashContainer {
    public static final Object DELETED = new Object();
    public Object[] values = new Object[0];
    public boolean hasGarbage;

    public int size() {
        return 0;
    }

    public Object valueAt(int index) {
        return values[index];
    }
}
