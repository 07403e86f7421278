// Stand-in for androidx's SimpleArrayMap of RecyclerView's layout info records.
package collection;

/**
 * Stores nothing, so indexOfKey always gives -1, unlike SimpleArrayMap.
 */
public class RecordMap {
    public int indexOfKey(Object key) {
        return -1;
    }

    public Object valueAt(int index) {
        return null;
    }

    public Object removeAt(int index) {
        return null;
    }

    public Object getOrDefault(Object key, Object defaultValue) {
        return defaultValue;
    }

    public Object put(Object key, Object value) {
        return null;
    }

    public Object remove(Object key) {
        return null;
    }
}
