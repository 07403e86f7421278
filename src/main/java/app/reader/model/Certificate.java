/*
 * Builds a Certificate from one JSON object, as CardInfo.parse does for each CertificateChain
 * entry. Scalar keys default to empty strings or zero. Nested binary and name parts go to
 * BinaryData.parse and ComponentCopy.parse. The Notifications and Extensions arrays are copied
 * into lists, leaving out sentinel values and entries that are not objects.
 */
package app.reader.model;

import json.JsonArray;
import json.JsonObject;
import pki.ComponentCopy;

import java.util.ArrayList;

public final class Certificate {
    public ArrayList extensions;
    public BinaryData fileName;
    public ComponentCopy issuer;
    public ArrayList notifications;
    public int origin;
    public long status;
    public String serialNumber;
    public String signatureAlgorithm;
    public ComponentCopy subject;
    public String subjectKeyAlgorithm;
    public int type;
    public Validity validity;
    public int version;

    /**
     * Returns null for a null obj. Otherwise it returns a new Certificate whose extensions and
     * notifications lists always exist, empty when their arrays are missing.
     */
    public static Certificate parse(JsonObject obj) {
        if (obj == null) return null;
        Certificate cert = new Certificate();
        cert.extensions = new ArrayList();
        cert.notifications = new ArrayList();
        // FileName may be absent, in which case BinaryData.parse yields null. Issuer and Subject
        // go through ComponentCopy.parse as read.
        cert.fileName = BinaryData.parse(obj.optObject("FileName"));
        cert.issuer = ComponentCopy.parse(obj.optObject("Issuer"));
        cert.subject = ComponentCopy.parse(obj.optObject("Subject"));
        JsonObject validityObj = obj.optObject("Validity");
        Validity validity = null;
        if (validityObj != null) {
            // validity stays null when there is no Validity object. NotAfter and NotBefore each
            // become null when missing.
            validity = new Validity(19);
            validity.i = BinaryData.parse(validityObj.optObject("NotAfter"));
            validity.j = BinaryData.parse(validityObj.optObject("NotBefore"));
        }
        cert.validity = validity;
        cert.origin = obj.optInt(0, "Origin");
        // Status is read from PA_Status with optLong. The serial number is kept as a plain string
        // here, unlike the BinaryData serial on SignerInfo.
        cert.status = obj.optLong("PA_Status");
        cert.serialNumber = obj.optString("SerialNumber", "");
        cert.signatureAlgorithm = obj.optString("SignatureAlgorithm", "");
        cert.subjectKeyAlgorithm = obj.optString("SubjectPKAlgorithm", "");
        cert.type = obj.optInt(0, "Type");
        cert.version = obj.optInt(0, "Version");
        JsonArray notificationsArr = obj.optArray("Notifications");
        if (notificationsArr != null) {
            for (int i = 0; i < notificationsArr.items.size(); i++) {
                // -100500 marks an entry that could not be read as a number
                long value = notificationsArr.optLong(-100500, i);
                // For example, Notifications [5, -100500, 9] yields the list [5, 9].
                if (value != -100500) {
                    cert.notifications.add(Long.valueOf(value));
                }
            }
        }
        JsonArray extensionsArr = obj.optArray("Extensions");
        if (extensionsArr != null) {
            for (int i2 = 0; i2 < extensionsArr.items.size(); i2++) {
                // Extensions reuse SignedAttribute and keep only their Data and Type strings.
                // Entries that are not objects are skipped.
                SignedAttribute ext = null;
                JsonObject extObj = extensionsArr.optObject(i2);
                if (extObj != null) {
                    ext = new SignedAttribute();
                    ext.data = extObj.optString("Data", "");
                    ext.type = extObj.optString("Type", "");
                }
                if (ext != null) {
                    cert.extensions.add(ext);
                }
            }
        }
        return cert;
    }
}
