// Stand-in for a name/value pair.
package tuples;

public class ValuePair {
    public ValuePair(String name, Object value) {
    }
}
