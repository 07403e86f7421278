package app.docreader.model;

/** One recognized character of a text value: its code, probability and place. */
public final class OcrSymbol {
    public int code;
    public int probability;
    public DocRect rect;
}
