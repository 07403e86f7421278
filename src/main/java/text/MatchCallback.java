package text;

/** Decides, for a text span that matches, whether the match goes on. */
public interface MatchCallback {
    Object unwrap();

    boolean handleMatch(CharSequence source, int start, int end, ComposingInfo info);
}
