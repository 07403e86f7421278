package text;

/** Flags of a text span being composed. */
public class ComposingInfo {
    public int flags;
}
