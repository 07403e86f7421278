package app.barcode;

/** The PDF417 properties of a barcode. */
public final class Pdf417Info {
    public int errorLevel;
    public int columns;
    public int rows;

    public Pdf417Info(int kind) {
    }
}
