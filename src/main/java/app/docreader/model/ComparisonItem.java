package app.docreader.model;

/** The comparison of a text field's values from two sources (their container types). */
public final class ComparisonItem {
    public int status;
    public int sourceLeftType;
    public int sourceRightType;
}
