package app.docreader.model;

/** The validity check of a text field's value from one source (its container type). */
public final class ValidityItem {
    public int status;
    public int sourceType;
}
