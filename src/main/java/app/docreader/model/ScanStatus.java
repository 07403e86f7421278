/*
 * Parses the overall scan verdict from JSON: top-level codes for overall, optical, RFID, portrait
 * and stop-list, plus one nested DetailsOptical and one DetailsRfid. Every code, here and in the
 * field initializers, falls back to 2. A missing key, a missing details object or a null argument
 * therefore all give the same value a fresh ScanStatus already holds.
 */
package app.docreader.model;

import json.JsonObject;

public final class ScanStatus {
    public DetailsRfid detailsRfid = new DetailsRfid();
    public int rfid = 2;
    public DetailsOptical detailsOptical = new DetailsOptical();
    public int optical = 2;
    public int portrait = 2;
    public int stopList = 2;
    public int overallStatus = 2;

    public static ScanStatus fromJson(JsonObject jSONObject) {
        if (jSONObject == null) {
            // Null input is what the ScanResults constructor passes, giving it an all-2 status
            // without parsing.
            return new ScanStatus();
        }
        else {
            ScanStatus scanStatus = new ScanStatus();
            scanStatus.overallStatus = jSONObject.optInt(2, "overallStatus");
            scanStatus.optical = jSONObject.optInt(2, "optical");
            JsonObject details = jSONObject.optJsonObject("detailsOptical");
            DetailsOptical detailsOptical;
            // A missing detailsOptical object leaves a freshly constructed one, the same as
            // parsing an empty object.
            if (details == null) {
                detailsOptical = new DetailsOptical();
            } else {
                detailsOptical = new DetailsOptical();
                detailsOptical.overallStatus = details.optInt(2, "overallStatus");
                detailsOptical.mrz = details.optInt(2, "mrz");
                detailsOptical.text = details.optInt(2, "text");
                detailsOptical.docType = details.optInt(2, "docType");
                detailsOptical.security = details.optInt(2, "security");
                detailsOptical.imageQA = details.optInt(2, "imageQA");
                detailsOptical.expiry = details.optInt(2, "expiry");
                detailsOptical.vds = details.optInt(2, "vds");
                // pagesCount is the one value falling back to 0, matching its DetailsOptical
                // default.
                detailsOptical.pagesCount = details.optInt(0, "pagesCount");
            }
            scanStatus.detailsOptical = detailsOptical;
            scanStatus.rfid = jSONObject.optInt(2, "rfid");
            JsonObject details2 = jSONObject.optJsonObject("detailsRFID");
            DetailsRfid detailsRfid;
            if (details2 == null) {
                detailsRfid = new DetailsRfid();
            } else {
                detailsRfid = new DetailsRfid();
                // RFID detail keys are upper case, such as PA and PACE, unlike the camel-case
                // optical keys; a lowercase pa would not be read and the value would stay 2.
                detailsRfid.pa = details2.optInt(2, "PA");
                detailsRfid.ca = details2.optInt(2, "CA");
                detailsRfid.aa = details2.optInt(2, "AA");
                detailsRfid.ta = details2.optInt(2, "TA");
                detailsRfid.bac = details2.optInt(2, "BAC");
                detailsRfid.pace = details2.optInt(2, "PACE");
                detailsRfid.overallStatus = details2.optInt(2, "overallStatus");
            }
            scanStatus.detailsRfid = detailsRfid;
            scanStatus.portrait = jSONObject.optInt(2, "portrait");
            scanStatus.stopList = jSONObject.optInt(2, "stopList");
            return scanStatus;
        }
    }
}
