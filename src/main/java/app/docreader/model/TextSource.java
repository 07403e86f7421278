package app.docreader.model;

/** A source the text result was read from: its name, container type and validity. */
public final class TextSource {
    public int containerType;
    public String source;
    public int validityStatus;
}
