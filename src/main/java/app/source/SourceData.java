package app.source;

import java.util.ArrayList;

/** The barcodes found on the document. */
public final class SourceData {
    public ArrayList items = new ArrayList();
}
