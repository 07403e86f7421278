// Stand-in for emoji2's emoji span of a match.
package text;

public class ComposingSpan {
    public ComposingSpan(ComposingInfo info) {
    }
}
