/*
 * Turns one card-reading JSON object into a CardInfo tree in a single pass. parse reads the card
 * properties and scalar counters first. It then walks the AccessControls, Applications and
 * SecurityObjects arrays, building AccessControl, Application2 with its ApplicationFile entries,
 * and SecurityObject with SignerInfo, Certificate and SignedAttribute. Nested binary values go to
 * BinaryData.parse and Certificate.parse, which return null for absent objects. Missing keys fall
 * back to empty strings or zero. Array entries that are not objects are dropped, except in Files.
 * Numeric lists skip the -100500 sentinel.
 */
package app.reader.model;

import app.docreader.model.ImageResponse;
import helpers.JsonHelper;
import com.google.android.gms.internal.clearcut.f0_2;
import com.ralnevio.documentreader.api.DocumentReaderCore;
import pki.ComponentCopy;
import util.DiscardedEventCounter;
import json.JsonArray;
import json.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of parse. Its list fields start as empty lists, so a caller gets an empty list rather
 * than null when the JSON lacks the matching array. cardProperties, by contrast, can be null.
 */
public final class CardInfo {
    /**
     * Null when the JSON has no CardProperties object.
     */
    public BaseActivity cardProperties;
    public long extLeSupport;
    public int[] rfidEpassportDirectory;
    public int bytesReceived;
    public int bytesSent;
    /**
     * Declared long but filled through optInt, so the value is read as an int and then widened.
     */
    public long processTime;
    public long status;
    /**
     * parse never adds to this list, so after parsing it is still the empty list created here.
     */
    public List entries = new ArrayList();
    public ArrayList accessControls = new ArrayList();
    /**
     * parse replaces this with a fresh list only when Applications is present; otherwise this
     * initial empty list remains.
     */
    public ArrayList applications = new ArrayList();
    /**
     * Like applications, this is replaced only when SecurityObjects is present.
     */
    public ArrayList securityObjects = new ArrayList();

    /**
     * obj must be non-null, because its accessors are called with no check. The method always
     * builds and returns a new CardInfo and never returns null.
     */
    public static CardInfo parse(JsonObject obj) {
        CardInfo card = new CardInfo();
        JsonObject propsObj = obj.optObject("CardProperties");
        BaseActivity props = null;
        // Each property falls back to 0, an empty string or false when its key is missing from
        // CardProperties.
        if (propsObj != null) {
            props = new BaseActivity();
            props.atqA = propsObj.optInt(0, "ATQ_A");
            props.atqB = propsObj.optString("ATQ_B", "");
            props.atr = propsObj.optString("ATR", "");
            props.baudrate1 = propsObj.optString("Baudrate1", "");
            props.baudrate2 = propsObj.optString("Baudrate2", "");
            props.bitRateR = propsObj.optInt(0, "BitRateR");
            props.bitRateS = propsObj.optInt(0, "BitRateS");
            props.chipTypeA = propsObj.optInt(0, "ChipType_A");
            props.mifareMemory = propsObj.optInt(0, "MifareMemory");
            props.rfidType = propsObj.optInt(0, "RFID_Type");
            props.sak = propsObj.optInt(0, "SAK");
            props.support4 = propsObj.optBoolean("Support_4", false);
            props.supportMifare = propsObj.optBoolean("Support_Mifare", false);
            props.uid = propsObj.optString("UID", "");
        }
        card.cardProperties = props;
        card.extLeSupport = obj.optLong("ExtLeSupport");
        card.processTime = obj.optInt(0, "ProcessTime");
        card.status = obj.optLong("Status");
        card.bytesReceived = obj.optInt(0, "TotalBytesReceived");
        card.bytesSent = obj.optInt(0, "TotalBytesSent");
        // The list is reset here even though the field initializer already made one, so
        // accessControls is empty, not null, when AccessControls is absent.
        card.accessControls = new ArrayList();
        card.rfidEpassportDirectory = JsonHelper.getList(obj, "RFID_ePassp_Directory");
        JsonArray accessControlsArr = obj.optArray("AccessControls");
        if (accessControlsArr != null) {
            // Entries that are not objects give a null acObj and are skipped by the check below.
            // Because of this, list positions need not match JSON positions.
            for (int i = 0; i < accessControlsArr.items.size(); i++) {
                AccessControl ac = null;
                JsonObject acObj = accessControlsArr.optObject(i);
                if (acObj != null) {
                    ac = new AccessControl();
                    // The list is created before any reading, so an access control with no
                    // Notifications key still has an empty list.
                    ac.notifications = new ArrayList();
                    ac.activeOptionIndex = acObj.optInt(0, "ActiveOptionIdx");
                    ac.status = acObj.optLong("Status");
                    ac.type = acObj.optInt(0, "Type");
                    JsonArray notificationsArr = acObj.optArray("Notifications");
                    if (notificationsArr != null) {
                        for (int j = 0; j < notificationsArr.items.size(); j++) {
                            // Each entry is read inside its own try block, so an exception for one
                            // value is logged and that value is left out while the loop goes on to
                            // the next.
                            try {
                                Object rawValue = notificationsArr.get(j);
                                long longValue;
                                // Numbers are narrowed with longValue, so 3.9 becomes 3. Anything
                                // else is parsed from its text, so "42" becomes 42, while "4x"
                                // fails to parse.
                                if (rawValue instanceof Number) {
                                    longValue = ((Number) rawValue).longValue();
                                } else {
                                    try {
                                        longValue = Long.parseLong(rawValue.toString());
                                    } catch (Exception parseError) {
                                        // A parse failure is rethrown as the error
                                        // JsonArray.valueTypeError builds, which carries the
                                        // index, the expected type and the raw value.
                                        throw JsonArray.valueTypeError(j, "long", rawValue, parseError);
                                    }
                                }
                                ac.notifications.add(Long.valueOf(longValue));
                            } catch (Exception e) {
                                // The error is logged through the shared DocumentReaderCore
                                // instance, and nothing is added to notifications for this entry.
                                DocumentReaderCore.getInstance().logger.logInfoException(e);
                            }
                        }
                    }
                }
                if (ac != null) {
                    card.accessControls.add(ac);
                }
            }
        }
        JsonArray applicationsArr = obj.optArray("Applications");
        if (applicationsArr != null) {
            // A new list is made only when the array exists; otherwise the field's initial empty
            // list stays.
            card.applications = new ArrayList();
            for (int i2 = 0; i2 < applicationsArr.items.size(); i2++) {
                Application2 app = null;
                JsonObject appObj = applicationsArr.optObject(i2);
                if (appObj != null) {
                    app = new Application2();
                    // The files list is created up front, so an application without a Files key
                    // still gets an empty list.
                    app.files = new ArrayList();
                    app.applicationId = appObj.optString("ApplicationID", "");
                    app.dataHashAlgorithm = appObj.optString("DataHashAlgorithm", "");
                    // Unlike the long status fields elsewhere, application status is stored as an
                    // int.
                    app.status = appObj.optInt(0, "Status");
                    app.type = appObj.optInt(0, "Type");
                    app.unicodeVersion = appObj.optString("UnicodeVersion", "");
                    app.version = appObj.optString("Version", "");
                    JsonArray filesArr = appObj.optArray("Files");
                    if (filesArr != null) {
                        for (int i3 = 0; i3 < filesArr.items.size(); i3++) {
                            ApplicationFile file = null;
                            JsonObject fileObj = filesArr.optObject(i3);
                            if (fileObj != null) {
                                file = new ApplicationFile();
                                // All four lists of a file are created before parsing, so arrays
                                // missing from the JSON leave empty lists, not null.
                                file.notifications = new ArrayList();
                                file.textFields = new ArrayList();
                                file.graphicsFields = new ArrayList();
                                file.originalFields = new ArrayList();
                                JsonObject fileDataObj = fileObj.optObject("FileData");
                                ImageResponse fileData = null;
                                // FileData becomes an ImageResponse holding Data, Length, Status
                                // and Type; no Format key is read. file.data stays null when
                                // FileData is missing.
                                if (fileDataObj != null) {
                                    fileData = new ImageResponse();
                                    fileData.data = fileDataObj.optString("Data", "");
                                    fileData.length = fileDataObj.optInt(0, "Length");
                                    fileData.status = fileDataObj.optLong("Status");
                                    fileData.type = fileDataObj.optInt(0, "Type");
                                }
                                file.data = fileData;
                                file.fileId = fileObj.optString("FileID", "");
                                // The file's status comes from PA_Status, read as an int and
                                // widened to long, whereas readingStatus uses optLong directly.
                                file.status = (long) fileObj.optInt(0, "PA_Status");
                                file.readingStatus = fileObj.optLong("ReadingStatus");
                                file.readingTime = fileObj.optInt(0, "ReadingTime");
                                file.type = fileObj.optInt(0, "Type");
                                JsonArray originalFieldsArr = fileObj.optArray("DocFields_Originals");
                                if (originalFieldsArr != null) {
                                    for (int j2 = 0; j2 < originalFieldsArr.items.size(); j2++) {
                                        // -100500 is passed as the fallback for each entry, and
                                        // any entry equal to it is dropped. For example, [3,
                                        // -100500, 7] yields originalFields [3, 7].
                                        int value = originalFieldsArr.optInt(j2, -100500);
                                        if (value != -100500) {
                                            file.originalFields.add(Integer.valueOf(value));
                                        }
                                    }
                                }
                                JsonArray graphicsFieldsArr = fileObj.optArray("DocFields_Graphics");
                                if (graphicsFieldsArr != null) {
                                    for (int j3 = 0; j3 < graphicsFieldsArr.items.size(); j3++) {
                                        // Graphics ids use the same sentinel filtering as the
                                        // originals list.
                                        int value2 = graphicsFieldsArr.optInt(j3, -100500);
                                        if (value2 != -100500) {
                                            file.graphicsFields.add(Integer.valueOf(value2));
                                        }
                                    }
                                }
                                JsonArray textFieldsArr = fileObj.optArray("DocFields_Text");
                                if (textFieldsArr != null) {
                                    for (int j4 = 0; j4 < textFieldsArr.items.size(); j4++) {
                                        // Text ids also drop any entry equal to -100500.
                                        int value3 = textFieldsArr.optInt(j4, -100500);
                                        if (value3 != -100500) {
                                            file.textFields.add(Integer.valueOf(value3));
                                        }
                                    }
                                }
                                JsonArray notificationsArr2 = fileObj.optArray("Notifications");
                                if (notificationsArr2 != null) {
                                    for (int j5 = 0; j5 < notificationsArr2.items.size(); j5++) {
                                        // optLong takes the fallback first and the index second,
                                        // the reverse of the optInt calls above. The same -100500
                                        // filtering then applies.
                                        long value4 = notificationsArr2.optLong(-100500, j5);
                                        if (value4 != -100500) {
                                            file.notifications.add(Long.valueOf(value4));
                                        }
                                    }
                                }
                                // securityCertificates stays null unless
                                // SecurityObject_Certificates is present.
                                JsonObject certsObj = fileObj.optObject("SecurityObject_Certificates");
                                if (certsObj != null) {
                                    // The counter wraps the certificate data. Its value is null
                                    // when Certificate_Data is absent.
                                    DiscardedEventCounter counter = new DiscardedEventCounter(13, false);
                                    JsonObject certDataObj = certsObj.optObject("Certificate_Data");
                                    f0_2 certData = null;
                                    if (certDataObj != null) {
                                        // The Data string and the Length integer from
                                        // Certificate_Data are copied onto this object.
                                        certData = new f0_2();
                                        certData.a = certDataObj.optString("Data", "");
                                        certData.b = certDataObj.optInt(0, "Length");
                                    }
                                    counter.value = certData;
                                    file.securityCertificates = counter;
                                }
                            }
                            // entries that are not objects are kept as null
                            app.files.add(file);
                        }
                    }
                }
                // An application entry that is not an object leaves app null and is not added.
                if (app != null) {
                    card.applications.add(app);
                }
            }
        }
        JsonArray securityObjectsArr = obj.optArray("SecurityObjects");
        if (securityObjectsArr != null) {
            // Like applications, this list is replaced only when the array is present.
            card.securityObjects = new ArrayList();
            for (int i4 = 0; i4 < securityObjectsArr.items.size(); i4++) {
                SecurityObject secObj = null;
                JsonObject secObjJson = securityObjectsArr.optObject(i4);
                if (secObjJson != null) {
                    secObj = new SecurityObject();
                    // The signerInfos and notifications lists are created first, so missing arrays
                    // leave them empty rather than null.
                    secObj.signerInfos = new ArrayList();
                    secObj.notifications = new ArrayList();
                    secObj.fileReference = secObjJson.optInt(0, "FileReference");
                    secObj.objectType = secObjJson.optString("ObjectType", "");
                    secObj.version = secObjJson.optInt(0, "Version");
                    JsonArray signerInfosArr = secObjJson.optArray("SignerInfos");
                    if (signerInfosArr != null) {
                        for (int i5 = 0; i5 < signerInfosArr.items.size(); i5++) {
                            SignerInfo si = null;
                            JsonObject siObj = signerInfosArr.optObject(i5);
                            if (siObj != null) {
                                si = new SignerInfo();
                                si.signedAttributes = new ArrayList();
                                si.certificateChain = new ArrayList();
                                si.notifications = new ArrayList();
                                si.dataToHash = siObj.optString("DataToHash", "");
                                si.digestAlgorithm = siObj.optString("DigestAlgorithm", "");
                                // The Issuer object is handed to ComponentCopy.parse as read,
                                // which may be null when the key is absent.
                                si.issuer = ComponentCopy.parse(siObj.optObject("Issuer"));
                                si.status = siObj.optLong("PA_Status");
                                // BinaryData.parse returns null for a missing SerialNumber,
                                // Signature or SubjectKeyIdentifier, so these three fields may be
                                // null.
                                si.serialNumber = BinaryData.parse(siObj.optObject("SerialNumber"));
                                si.signature = BinaryData.parse(siObj.optObject("Signature"));
                                si.signatureAlgorithm = siObj.optString("SignatureAlgorithm", "");
                                si.subjectKeyIdentifier = BinaryData.parse(siObj.optObject("SubjectKeyIdentifier"));
                                si.version = siObj.optInt(0, "Version");
                                JsonArray siNotificationsArr = siObj.optArray("Notifications");
                                if (siNotificationsArr != null) {
                                    for (int i6 = 0; i6 < siNotificationsArr.items.size(); i6++) {
                                        // Signer notifications drop any entry equal to the -100500
                                        // fallback.
                                        long value5 = siNotificationsArr.optLong(-100500, i6);
                                        if (value5 != -100500) {
                                            si.notifications.add(Long.valueOf(value5));
                                        }
                                    }
                                }
                                JsonArray certChainArr = siObj.optArray("CertificateChain");
                                if (certChainArr != null) {
                                    for (int i7 = 0; i7 < certChainArr.items.size(); i7++) {
                                        // Certificate.parse returns null when the entry is not an
                                        // object, and the check below drops it.
                                        Certificate cert = Certificate.parse(certChainArr.optObject(i7));
                                        if (cert != null) {
                                            si.certificateChain.add(cert);
                                        }
                                    }
                                }
                                JsonArray signedAttrsArr = siObj.optArray("SignedAttributes");
                                if (signedAttrsArr != null) {
                                    for (int i8 = 0; i8 < signedAttrsArr.items.size(); i8++) {
                                        // Signed attributes keep only their Data and Type strings.
                                        // Entries that are not objects are dropped.
                                        SignedAttribute signedAttribute = null;
                                        JsonObject attrObj = signedAttrsArr.optObject(i8);
                                        if (attrObj != null) {
                                            SignedAttribute signedAttribute2 = new SignedAttribute();
                                            signedAttribute2.data = attrObj.optString("Data", "");
                                            signedAttribute2.type = attrObj.optString("Type", "");
                                            signedAttribute = signedAttribute2;
                                        }
                                        if (signedAttribute != null) {
                                            si.signedAttributes.add(signedAttribute);
                                        }
                                    }
                                }
                            }
                            // Signer entries that are not objects are not added.
                            if (si != null) {
                                secObj.signerInfos.add(si);
                            }
                        }
                    }
                    // These notifications belong to the security object itself and are read after
                    // its signer infos, with the same sentinel filtering.
                    JsonArray secNotificationsArr = secObjJson.optArray("Notifications");
                    if (secNotificationsArr != null) {
                        for (int i9 = 0; i9 < secNotificationsArr.items.size(); i9++) {
                            long value6 = secNotificationsArr.optLong(-100500, i9);
                            if (value6 != -100500) {
                                secObj.notifications.add(Long.valueOf(value6));
                            }
                        }
                    }
                }
                if (secObj != null) {
                    card.securityObjects.add(secObj);
                }
            }
        }
        // The card is returned even when none of the three arrays exist. In that case their lists
        // are empty and only the scalar fields and properties are set.
        return card;
    }
}
