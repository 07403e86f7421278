/*
 * Text field record: its three value lists are created empty in the constructor and are final, so
 * code adds to or clears them. ScanResults.findValue scans values, and fieldType and containerType
 * start at 0.
 */
package app.docreader.model;

import java.util.ArrayList;

// Data model - Text Field
public final class TextField {
    public final ArrayList values;
    public final ArrayList subValues;
    public final ArrayList extra;
    public int containerType;
    public int pageIndex;
    public String label;
    public int lightIndex;
    public int docType;
    public int fieldType;
    public int lcid;
    public int status;
    public int comparisonStatus;
    public int validityStatus;
    public String value;

    public TextField() {
        this.fieldType = 0;
        this.containerType = 0;
        this.values = new ArrayList();
        this.subValues = new ArrayList();
        this.extra = new ArrayList();
    }
}
