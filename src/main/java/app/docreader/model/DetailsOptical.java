/*
 * Per-check optical status codes, each starting at 2, the same fallback ScanStatus.fromJson uses,
 * so a check with no reported result looks the same either way; pagesCount alone starts at 0.
 */
package app.docreader.model;

public final class DetailsOptical {
    public int overallStatus;
    public int mrz;
    public int text;
    public int docType;
    public int security;
    public int imageQA;
    public int expiry;
    public int vds;
    public int pagesCount;

    public DetailsOptical() {
        this.overallStatus = 2;
        this.mrz = 2;
        this.text = 2;
        this.docType = 2;
        this.security = 2;
        this.imageQA = 2;
        this.expiry = 2;
        this.vds = 2;
    }
}
