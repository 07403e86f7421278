// Stand-in for androidx core's text direction algorithm (0 true, 1 false, 2 unknown).
package text;

public class DirectionAlgorithm {
    public int check(CharSequence text, int offset) {
        return 2;
    }
}
