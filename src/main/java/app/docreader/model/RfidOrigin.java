package app.docreader.model;

/** Where on the chip a text value was read: data group, its tag and the entry. */
public final class RfidOrigin {
    public int dg;
    public int dgTag;
    public int entryView;
    public int tagEntry;
}
