// Stand-in for Google Play services' phenotype flag reader (a flag name and kind).
package flags;

public class FlagValueReader {
    public FlagValueReader(String name, int kind) {
    }
}
