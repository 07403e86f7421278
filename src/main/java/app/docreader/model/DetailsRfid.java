/*
 * RFID check status codes, all seven starting at 2, matching the fallback ScanStatus.fromJson
 * applies when a key is absent.
 */
package app.docreader.model;

public final class DetailsRfid {
    public int pa;
    public int ca;
    public int aa;
    public int ta;
    public int bac;
    public int pace;
    public int overallStatus;

    public DetailsRfid() {
        this.overallStatus = 2;
        this.pa = 2;
        this.ca = 2;
        this.aa = 2;
        this.ta = 2;
        this.bac = 2;
        this.pace = 2;
    }
}
