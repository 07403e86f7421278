/*
 * Turns reader outcomes and chip data into the JSON the plug-in replies with or sends as events.
 * The two generateCompletion overloads produce strings. The recognition overload wraps the core's
 * result JSON and, once a chip was read, adds rfidSessionData. That session data is built by
 * walking the card's applications and security objects. generateList applies one converter per
 * level to reach files, signers, certificate chains and names. Several helpers map a null input to
 * null, so the matching key holds null.
 */
package app.bridge3;

import android.content.Context;
import android.support.v4.media.session.e_2;

import java.util.List;

import app.docreader.model.ScanResults;
import app.reader.model.Application2;
import app.reader.model.BinaryData;
import app.reader.model.CardInfo;
import app.reader.model.Certificate;
import app.reader.model.SecurityObject;
import app.reader.model.SignerInfo;
import doctypes.DocTypeList;
import errors.ErrorInfo;
import json.JsonArray;
import json.JsonObject;
import kotlin.jvm.functions.Function1;
import pki.ComponentCopy;

/** Builds the JSON strings the plug-in sends back. */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** {success, error} for init and database preparation. */
    public static String generateCompletion(boolean success, ErrorInfo error) {
        JsonObject json = new JsonObject();
        // Each put here takes the value first and the key second.
        json.put(success, "success");
        // Angles.toJson turns a null error into null. For example, success true with no error
        // gives success true and error null.
        json.put(Angles.toJson(error), "error");
        return json.toString();
    }

    /**
     * {action, results, error} for recognition and RFID reading; results is the core's result JSON,
     * with the chip's session data as the plug-in sends it (rfidSessionData) once a chip was read.
     */
    public static String generateCompletion(int action, ScanResults results, ErrorInfo error) {
        JsonObject json = new JsonObject();
        json.put(action, "action");
        // results become null when results, its json string, or that string is empty. Otherwise
        // the core's JSON string is wrapped in a JsonObject so a key can be added to it.
        JsonObject resultsJson = results == null || results.json == null || results.json.isEmpty() ? null : new JsonObject(results.json);
        // rfidSessionData is added only when there are results to hold it. Chip data that arrives
        // with empty results is not sent.
        if (resultsJson != null && results.layoutData != null) {
            // The context comes from the static ReaderPlugin field that is set when the engine
            // attaches. It is passed down to the file mapper.
            resultsJson.put(generateRfidSessionData(results.layoutData, ReaderPlugin.context), "rfidSessionData");
        }
        json.put(resultsJson, "results");
        json.put(Angles.toJson(error), "error");
        return json.toString();
    }

    /** A list through one of the plug-in's converters (a null item stays null). */
    public static JsonArray generateList(List<?> items, Function1 converter) {
        JsonArray array = new JsonArray();
        // A null list makes this loop throw NullPointerException, and an empty list gives an empty
        // array. Items keep their order.
        for (Object item : items) {
            array.put(converter.invoke(item));
        }
        return array;
    }

    /** The chip's session data; each key is the core's in lower camel case. */
    public static JsonObject generateRfidSessionData(CardInfo card, Context context) {
        JsonObject json = new JsonObject();
        json.put(card.status, "status");
        json.put(card.processTime, "processTime");
        json.put(card.bytesReceived, "totalBytesReceived");
        json.put(card.bytesSent, "totalBytesSent");
        // Each application carries its own files, and each file is mapped together with the
        // context. The result nests as applications, then files.
        json.put(generateList(card.applications, item -> {
            Application2 application = (Application2) item;
            JsonObject applicationJson = new JsonObject();
            applicationJson.put(application.applicationId, "applicationID");
            applicationJson.put(application.dataHashAlgorithm, "dataHashAlgorithm");
            applicationJson.put(application.status, "status");
            applicationJson.put(application.type, "type");
            applicationJson.put(application.unicodeVersion, "unicodeVersion");
            applicationJson.put(application.version, "version");
            applicationJson.put(generateList(application.files, file -> FileToJsonMapper.INSTANCE.invoke(file, context)), "files");
            return applicationJson;
        }), "applications");
        // Security objects nest their signers through generateSignerInfo, so the result nests as
        // securityObjects, then signerInfos.
        json.put(generateList(card.securityObjects, item -> {
            SecurityObject securityObject = (SecurityObject) item;
            JsonObject securityObjectJson = new JsonObject();
            securityObjectJson.put(securityObject.fileReference, "fileReference");
            securityObjectJson.put(securityObject.objectType, "objectType");
            securityObjectJson.put(securityObject.version, "version");
            securityObjectJson.put(e_2.o(securityObject.notifications), "notifications");
            securityObjectJson.put(generateList(securityObject.signerInfos, signer -> generateSignerInfo((SignerInfo) signer)), "signerInfos");
            return securityObjectJson;
        }), "securityObjects");
        return json;
    }

    /**
     * Builds one signer of a security object. Issuer, serial number, signature and key identifier
     * go through helpers that map null to null, so each of those keys may hold null.
     */
    public static JsonObject generateSignerInfo(SignerInfo signer) {
        JsonObject json = new JsonObject();
        json.put(signer.dataToHash, "dataToHash");
        json.put(signer.digestAlgorithm, "digestAlgorithm");
        // The signer's status goes out under the key pAStatus, and certificates use the same key.
        // The Dart side reads these exact strings.
        json.put(signer.status, "pAStatus");
        json.put(signer.signatureAlgorithm, "signatureAlgorithm");
        json.put(signer.version, "version");
        json.put(generateDistinguishedName(signer.issuer), "issuer");
        json.put(Angles.toJsonValue(signer.serialNumber), "serialNumber");
        json.put(Angles.toJsonValue(signer.signature), "signature");
        json.put(Angles.toJsonValue(signer.subjectKeyIdentifier), "subjectKeyIdentifier");
        json.put(generateList(signer.signedAttributes, ExtensionToJsonMapper.INSTANCE), "signedAttributes");
        json.put(generateList(signer.certificateChain, CertificateChainFunction.GENERATE_CERTIFICATE_CHAIN), "certificateChain");
        json.put(e_2.o(signer.notifications), "notifications");
        return json;
    }

    /** One certificate of a signer's chain. */
    public static JsonObject generateCertificateChain(Certificate certificate) {
        JsonObject json = new JsonObject();
        json.put(certificate.origin, "origin");
        json.put(certificate.type, "type");
        json.put(certificate.version, "version");
        json.put(certificate.status, "pAStatus");
        json.put(certificate.serialNumber, "serialNumber");
        json.put(certificate.signatureAlgorithm, "signatureAlgorithm");
        // The subject key algorithm is sent under subjectPKAlgorithm, a name that differs from the
        // field's.
        json.put(certificate.subjectKeyAlgorithm, "subjectPKAlgorithm");
        json.put(Angles.toJsonValue(certificate.fileName), "fileName");
        // Without validity the key is left out entirely rather than set to null.
        if (certificate.validity != null) {
            JsonObject validity = new JsonObject();
            validity.put(Angles.toJsonValue((BinaryData) certificate.validity.i), "notAfter");
            validity.put(Angles.toJsonValue((BinaryData) certificate.validity.j), "notBefore");
            json.put(validity, "validity");
        }
        json.put(generateDistinguishedName(certificate.issuer), "issuer");
        json.put(generateDistinguishedName(certificate.subject), "subject");
        json.put(generateList(certificate.extensions, ExtensionToJsonMapper.INSTANCE), "extensions");
        json.put(e_2.o(certificate.notifications), "notifications");
        return json;
    }

    /** An issuer or subject name: {attributes:[{type, value}]}. */
    public static JsonObject generateDistinguishedName(ComponentCopy name) {
        // A missing issuer or subject gives null, so the caller's key holds null instead of an
        // empty attribute list.
        if (name == null) {
            return null;
        }
        JsonObject json = new JsonObject();
        // The attributes are cast to List before conversion. A value of another type throws
        // ClassCastException.
        json.put(generateList((List<?>) name.attributes, AttributeToJsonMapper.INSTANCE), "attributes");
        return json;
    }

    /** The database description (or document list) as the core or server gave it. */
    public static String generateResult(DocTypeList result) {
        // The stored string passes through unchanged, so the caller gets the text exactly as the
        // core or server gave it, or null when there is no list.
        return result == null ? null : result.value;
    }
}
