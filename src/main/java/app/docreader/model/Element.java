package app.docreader.model;

// Data model - Other Element
public final class Element {
    /**
     * Plain holder; fields start at null or 0.
     */
    public String text;
    public int type;
    public int index;
}
