/*
 * Builds a JsonObject from an ApplicationFile and a Context, exposed as a two-argument Kotlin
 * Function2 through INSTANCE. Scalar fields go in directly, while the nested file data and the
 * security certificate become sub-objects. Four field lists each go through the same static call
 * before being stored. A null file yields null, and each nested part that is null is stored as a
 * null value rather than left out.
 */
package app.bridge3;

import android.content.Context;

import json.JsonObject;
import app.docreader.model.ImageResponse;
import util.DiscardedEventCounter;
import app.reader.model.ApplicationFile;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function2;

public final class FileToJsonMapper extends FunctionReferenceImpl implements Function2 {
    public static final FileToJsonMapper INSTANCE = new FileToJsonMapper(2, Angles.class, "generateFile", "generateFile(Lcom/ralnevio/documentreader/api/results/rfid/File;Landroid/content/Context;)Lorg/json/JSONObject;", 1);

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object fileArg, Object contextArg) {
        ApplicationFile applicationFile = (ApplicationFile) fileArg;
        Context ctx = (Context) contextArg;
        JsonObject jsonObject = new JsonObject();
        if (applicationFile == null) {
            jsonObject = null;
        } else {
            jsonObject.put(applicationFile.readingTime, "readingTime");
            jsonObject.put(applicationFile.type, "type");
            // The Context argument is used only here, together with the file type, to fill
            // typeName.
            jsonObject.put(io.sentry.config.a_2.l(ctx, applicationFile.type), "typeName");
            jsonObject.put(applicationFile.status, "pAStatus");
            jsonObject.put(applicationFile.readingStatus, "readingStatus");
            jsonObject.put(applicationFile.fileId, "fileID");
            ImageResponse fileData = applicationFile.data;
            JsonObject fileDataJson = new JsonObject();
            // Missing data stores null under "fileData" instead of an empty object.
            if (fileData == null) {
                fileDataJson = null;
            } else {
                fileDataJson.put(fileData.length, "length");
                fileDataJson.put(fileData.type, "type");
                fileDataJson.put(fileData.status, "status");
                fileDataJson.put(fileData.data, "data");
            }
            jsonObject.put(fileDataJson, "fileData");
            DiscardedEventCounter securityCertificates = applicationFile.securityCertificates;
            JsonObject certificatesJson = new JsonObject();
            // certificatesValue stays null when securityCertificates is null. Otherwise it becomes
            // an object whose "securityObject" is either the length/data pair or null when the
            // wrapped value is null.
            JsonObject certificatesValue = null;
            if (securityCertificates != null) {
                // The wrapped value is cast, so a value of another type throws ClassCastException
                // here.
                com.google.android.gms.internal.clearcut.f0_2 certificate = (com.google.android.gms.internal.clearcut.f0_2) securityCertificates.value;
                JsonObject securityObjectJson = new JsonObject();
                if (certificate != null) {
                    securityObjectJson.put(certificate.b, "length");
                    securityObjectJson.put(certificate.a, "data");
                    certificatesValue = securityObjectJson;
                }
                certificatesJson.put(certificatesValue, "securityObject");
                certificatesValue = certificatesJson;
            }
            jsonObject.put(certificatesValue, "certificates");
            // Each list is passed through the same static call and stored under its own key.
            jsonObject.put(android.support.v4.media.session.e_2.o(applicationFile.textFields), "docFieldsText");
            jsonObject.put(android.support.v4.media.session.e_2.o(applicationFile.graphicsFields), "docFieldsGraphics");
            jsonObject.put(android.support.v4.media.session.e_2.o(applicationFile.originalFields), "docFieldsOriginals");
            jsonObject.put(android.support.v4.media.session.e_2.o(applicationFile.notifications), "notifications");
        }
        return jsonObject;
    }

    public FileToJsonMapper(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
