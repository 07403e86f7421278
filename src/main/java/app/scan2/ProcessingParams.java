/*
 * Holds document-processing settings as public mutable fields and turns them into one JSON string
 * through toJson. The constructor sets defaults from the device locale (a date pattern and a
 * measurement system), and callers then set the fields they need before serializing. toJson copies
 * most fields under their own keys and nests image quality, document position, backend, RFID and
 * authenticity settings in sub-objects. A final pass converts timeouts to milliseconds and decides
 * manualCrop and multipageProcessing from shared DocumentReaderCore state, using
 * isManualCropEnabled.
 */
package app.scan2;

import app.chat.session.ConversationCache;
import app.delegate.ImageRenderingBuilder;
import app.docreader.model.CaptureConfig;
import app.docreader.model.DocumentPosition;

import channel.MethodChannelWrapper;

import com.ralnevio.documentreader.api.DocumentReaderCore;
import com.ralnevio.documentreader.api.params.FaceApiParams;

import helpers.JsonHelper;

import logging.LogLevel;

import options.ProcessOption;

import quality.ImageQualityParams;

import json.JsonArray;
import json.JsonException;
import json.JsonObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ProcessingParams {
    public Integer measureSystem;
    public Integer convertCase;
    public Integer mrzDetectMode;
    public Integer forceDocFormat;
    /**
     * Written to the JSON under the key "forceDocID", not under the field's own name.
     */
    public Integer forceDocId;
    public Boolean uvTorchPresent;
    public Boolean disableFocusingCheck;
    public LogLevel logLevel;
    public Boolean generateNumericCodes;
    public int[] resultTypeOutput;
    public Boolean strictImageQuality;
    public int[] documentGroupFilter;
    /**
     * toJson puts this value and then removes the key again near its end, so the string it returns
     * never contains captureButtonScenario.
     */
    public String captureButtonScenario;
    /**
     * When non-null, toJson writes it as a nested "docPosition" object, and manualCrop is then
     * never sent as true.
     */
    public DocumentPosition docPosition;
    public int[] documentIdList;
    public String sessionLogFolder;
    /**
     * Starts as the empty string, but the field is public and can be set to null; getScenario
     * covers that case.
     */
    public String scenario = "";
    /** The reader screens show their bottom panel. */
    public boolean showPanel = true;
    /** Backend processing settings; when set, the RFID screen starts a backend session. */
    public Object resultListener;
    /** The capture screen's backend session, and the payload its result carries. */
    public Object activeSession;
    public String payloadValue;
    public Integer processAuth;
    public String[] doBarcodes;
    public Boolean doFlipYAxis = null;
    public Boolean splitNames;
    public Boolean selectLongestNames;

    public Integer minimalHolderAge;
    public Integer shiftExpiryDate;
    /**
     * Serialized under the key "generateDTCVC".
     */
    public Boolean generateDtcvc;
    public Boolean returnUncroppedImage;
    public Boolean log;
    public Boolean debugSaveLogs;
    public Boolean debugSaveImages;
    public Boolean debugSaveCroppedImages;
    public Boolean doublePageSpread;
    public Boolean integralImage;

    public Integer barcodeParserType;
    /**
     * Sent as "minDPI" and only when non-null and zero or greater.
     */
    public Integer minDpi;
    public Boolean returnPackageForReprocess;
    public Boolean doDetectCan;
    public Boolean forceReadMrzBeforeLocate;
    /**
     * toJson reads only paIgnoreNotificationCodes from this object.
     */
    public ConversationCache rfidParams;
    /**
     * If this is not true, toJson can still send true when the core's feature config has multiPage
     * enabled.
     */
    public Boolean multipageProcessing;
    public Boolean respectImageQuality;
    public Integer perspectiveAngle;
    public FaceApiParams faceApiParams;
    public Boolean useFaceApi;
    public Boolean debugSaveRFIDSession;
    /**
     * When non-null, toJson adds a "backendProcessing" object, and isManualCropEnabled returns
     * false whatever manualCrop holds.
     */
    public MethodChannelWrapper backendParams;

    public Boolean checkRequiredTextFields;
    public Boolean depersonalizeLog;
    public Boolean alreadyCropped;
    /**
     * These four timeouts are held in seconds. toJson sends only non-negative values and sends
     * them in milliseconds.
     */
    public Double timeout;
    public Double timeoutFromFirstDetect;
    public Double timeoutFromFirstDocType;
    public Double timeoutLiveness;

    public Boolean strictBarcodeDigitalSignatureCheck;

    /**
     * Field initializers such as scenario and showPanel run before this body, so the only fields
     * set here are dateFormat and measureSystem.
     */
    public ProcessingParams() {
        super();
        // The instance from getDateInstance is cast to SimpleDateFormat so that toLocalizedPattern
        // can be called on it.
        SimpleDateFormat sdf =
                (SimpleDateFormat) SimpleDateFormat.getDateInstance(
                        DateFormat.SHORT,
                        Locale.getDefault());
        // The short localized pattern is upper-cased, so a pattern such as "dd.MM.yy" becomes
        // "DD.MM.YY".
        dateFormat = sdf.toLocalizedPattern().toUpperCase();

        // An empty country code, as with a language-only default locale, matches none of the three
        // codes and gives 0.
        final String region = Locale.getDefault().getCountry();
        // 1 in US, Liberia and Myanmar, 0 everywhere else
        final int measureSystem =
                "US".equals(region) || "LR".equals(region) || "MM".equals(region)
                        ? 1 : 0;
        // Always set here, so a new instance sends a non-null measureSystem unless a caller
        // overwrites it.
        this.measureSystem = measureSystem;

    }

    /**
     * Filled by the constructor from the default locale at construction time, so a later change of
     * default locale does not affect an existing instance.
     */
    public String dateFormat;

    /**
     * Only a request. Whether "manualCrop" appears in the output is decided at the end of toJson
     * by docPosition and isManualCropEnabled.
     */
    public Boolean manualCrop;
    public Boolean checkHologram;
    public Boolean noGraphics;
    public Double documentAreaMin;
    public Boolean multiDocOnImage;
    public Boolean parseBarcodes;
    public Boolean disablePerforationOCR;
    public int[] lcidFilter;
    public Boolean returnCroppedBarcode;
    public Boolean checkAuth;

    public SensorData authParams;

    /**
     * Final and created with the instance, so toJson always writes an "imageQa" object even when
     * no quality setting was changed.
     */
    public final ImageQualityParams imageQaParams = new ImageQualityParams();

    public Boolean generateDoublePageSpreadImage;


    public int[] lcidIgnoreFilter;

    public int[] fieldTypesFilter;

    public ProcessOption[] processOptions;

    public Boolean updateOCRValidityByGlare;


    public String[] mrzFormatsFilter;

    public Integer imageDpiOutMax;
    public Integer imageOutputMaxHeight;
    public Integer imageOutputMaxWidth;
    public Boolean matchTextFieldMask;




    public JsonObject customParams;
    /** The faces the capture screen found on the last frame. */
    public detection.DetectedFace[] documentTypes;

    /**
     * Builds the object in one pass of puts, then overrides several keys in a final pass, so a key
     * written early can be replaced or removed before the string is returned.
     */
    public final String toJson() {
        JsonObject json = new JsonObject();
        JsonHelper.put(json, "scenario", scenario);
        JsonHelper.put(json, "uvTorchPresent", uvTorchPresent);

        JsonHelper.put(json, "log", log);
        JsonHelper.put(json, "debugSaveImages", debugSaveImages);
        JsonHelper.put(json, "debugSaveLogs", debugSaveLogs);
        JsonHelper.put(json, "dateFormat", dateFormat);

        JsonHelper.put(json, "debugSaveCroppedImages", debugSaveCroppedImages);

        JsonHelper.put(json, "sessionLogFolder", sessionLogFolder);
        JsonHelper.putIntArray(json, "documentIdList", documentIdList);
        JsonHelper.putStringArray(json, "doBarcodes", doBarcodes);
        JsonHelper.putIntArray(json, "fieldTypesFilter", fieldTypesFilter);
        JsonHelper.put(json, "disableFocusingCheck", disableFocusingCheck);
        JsonHelper.put(json, "captureButtonScenario", captureButtonScenario);

        JsonHelper.put(json, "returnUncroppedImage", returnUncroppedImage);
        JsonHelper.put(json, "returnCroppedBarcode", returnCroppedBarcode);

        JsonHelper.put(json, "customParams", customParams);

        JsonHelper.put(json, "debugSaveRFIDSession", debugSaveRFIDSession);
        JsonHelper.put(json, "doublePageSpread", doublePageSpread);

        JsonHelper.put(json, "barcodeParserType", barcodeParserType);

        JsonHelper.put(json, "manualCrop", manualCrop);

        JsonHelper.put(json, "multipageProcessing", multipageProcessing);

        JsonHelper.put(json, "integralImage", integralImage);

        if (checkHologram != null)
            JsonHelper.put(json, "checkHologram", checkHologram);
        JsonHelper.put(json, "checkRequiredTextFields", checkRequiredTextFields);

        JsonHelper.put(json, "depersonalizeLog", depersonalizeLog);

        // Negative values act as "unset": minDpi -1 leaves "minDPI" out entirely.
        if (minDpi != null && minDpi >= 0) {
            JsonHelper.put(json, "minDPI", minDpi);
        }
        if (perspectiveAngle != null && perspectiveAngle >= 0) {
            JsonHelper.put(json, "perspectiveAngle", perspectiveAngle);
        }
        // Put here in seconds. The block after captureButtonScenario is removed puts the same key
        // again in milliseconds, so the seconds value does not reach the output.
        if (timeout != null && timeout >= 0) {
            JsonHelper.put(json, "timeout", timeout);
        }
        if (timeoutFromFirstDetect != null && timeoutFromFirstDetect >= 0) {
            JsonHelper.put(json, "timeoutFromFirstDetect", timeoutFromFirstDetect);
        }
        if (timeoutFromFirstDocType != null && timeoutFromFirstDocType >= 0) {
            JsonHelper.put(json, "timeoutFromFirstDocType", timeoutFromFirstDocType);
        }
        if (timeoutLiveness != null && timeoutLiveness >= 0) {
            JsonHelper.put(json, "timeoutLiveness", timeoutLiveness);
        }

        JsonHelper.putIntArray(json, "resultTypeOutput", resultTypeOutput);

        JsonHelper.put(json, "generateDoublePageSpreadImage", generateDoublePageSpreadImage);
        JsonHelper.put(json, "imageDpiOutMax", imageDpiOutMax);
        JsonHelper.put(json, "imageOutputMaxHeight", imageOutputMaxHeight);
        JsonHelper.put(json, "imageOutputMaxWidth", imageOutputMaxWidth);
        JsonHelper.put(json, "alreadyCropped", alreadyCropped);
        JsonHelper.put(json, "forceDocID", forceDocId);
        JsonHelper.put(json, "matchTextFieldMask", matchTextFieldMask);
        JsonHelper.put(json, "updateOCRValidityByGlare", updateOCRValidityByGlare);

        // The quality flags and thresholds are cast to boxed types before being put, so each goes
        // through the same JsonHelper.put overloads as the top-level fields.
        ImageQualityParams ip = imageQaParams;
        JsonObject json22 = new JsonObject();
        JsonHelper.put(json22, "dpiThreshold", (Integer) ip.dpiThreshold);
        JsonHelper.put(json22, "angleThreshold", (Integer) ip.angleThreshold);
        JsonHelper.put(json22, "focusCheck", (Boolean) ip.focusCheck);
        JsonHelper.put(json22, "glaresCheck", (Boolean) ip.glaresCheck);
        JsonHelper.put(json22, "colornessCheck", (Boolean) ip.colornessCheck);
        JsonHelper.put(json22, "moireCheck", (Boolean) ip.moireCheck);
        JsonHelper.put(json22, "documentPositionIndent", (Integer) ip.documentPositionIndent);
        JsonHelper.put(json22, "brightnessThreshold", (Double) ip.brightnessThreshold);

        // Turns numeric quality-check codes into names; for example {1, 5, 42} gives
        // ["focusCheck", "documentPosition"].
        if (ip.expectedPass != null) {
            // This local list shares its name with the resultTypeOutput field but does not change
            // that field.
            ArrayList<String> resultTypeOutput = new ArrayList<>();
            for (int type : (int[]) ip.expectedPass) {
                String name;
                switch (type) {
                    case 5:
                        name = "documentPosition";
                        break;
                    case 9:
                        name = "brightnessCheck";
                        break;
                    case 6:
                        name = "moireCheck";
                        break;
                    case 0:
                        name = "glaresCheck";
                        break;
                    case 1:
                        name = "focusCheck";
                        break;
                    case 2:
                        name = "dpiThreshold";
                        break;
                    case 3:
                        name = "colornessCheck";
                        break;
                    case 8:
                        name = "IQC_Handwritten";
                        break;
                    case 4:
                        name = "IQC_Perspective";
                        break;
                    case 7:
                        name = "IQC_Portrait";
                        break;
                    // Codes outside 0 to 9 get no name and are dropped without an error.
                    default:
                        name = null;
                }
                if (name != null) {
                    resultTypeOutput.add(name);
                }
            }
            JsonHelper.putStringArray(json22, "expectedPass", resultTypeOutput.toArray(new String[]{}));
        } else {
            // A null expectedPass still sends the key, as an empty array.
            JsonHelper.putStringArray(json22, "expectedPass", new String[]{});
        }

        // The range's lower bound is sent as imgMarginPart and its upper bound as maxGlaringPart.
        DoubleRange glaresParams = (DoubleRange) ip.glaresCheckParams;
        if (glaresParams != null) {
            JsonObject json1 = new JsonObject();
            JsonHelper.put(json1, "imgMarginPart", glaresParams.lower);
            JsonHelper.put(json1, "maxGlaringPart", glaresParams.upper);
            JsonHelper.put(json22, "glaresCheckParams", json1);
        }

        JsonHelper.put(json, "imageQa", json22);

        JsonHelper.put(json, "forceDocFormat", forceDocFormat);
        JsonHelper.put(json, "noGraphics", noGraphics);
        JsonHelper.put(json, "documentAreaMin", documentAreaMin);
        JsonHelper.put(json, "multiDocOnImage", multiDocOnImage);

        JsonHelper.put(json, "shiftExpiryDate", shiftExpiryDate);
        JsonHelper.put(json, "minimalHolderAge", minimalHolderAge);

        JsonHelper.putStringArray(json, "mrzFormatsFilter", mrzFormatsFilter);
        JsonHelper.put(json, "forceReadMrzBeforeLocate", forceReadMrzBeforeLocate);
        JsonHelper.put(json, "parseBarcodes", parseBarcodes);
        JsonHelper.put(json, "returnPackageForReprocess", returnPackageForReprocess);
        JsonHelper.put(json, "doDetectCan", doDetectCan);
        JsonHelper.put(json, "measureSystem", measureSystem);

        // The key names inside this object are capitalized (Width, LeftTop) apart from docFormat
        // and page_idx, so each must match the reader's expected spelling exactly.
        if (docPosition != null) {
            JsonObject json2 = new JsonObject();
            JsonHelper.put(json2, "docFormat", docPosition.docFormat);
            JsonHelper.put(json2, "Width", docPosition.width);
            JsonHelper.put(json2, "Height", docPosition.height);
            JsonHelper.put(json2, "Angle", docPosition.angle);
            JsonHelper.put(json2, "Inverse", docPosition.inverse);
            JsonHelper.put(json2, "PerspectiveTr", docPosition.perspectiveTr);
            JsonHelper.put(json2, "ObjArea", docPosition.objArea);
            JsonHelper.put(json2, "ObjIntAngleDev", docPosition.objIntAngleDev);
            JsonHelper.put(json2, "ResultStatus", docPosition.resultStatus);
            JsonHelper.put(json2, "page_idx", docPosition.pageIndex);
            JsonHelper.put(json2, "Dpi", docPosition.dpi);

            // Each corner and the center is added only when present, so a partial position sends
            // only the points it has.
            if (docPosition.center != null) {
                JsonHelper.put(json2, "Center", docPosition.center.toJson());
            }
            if (docPosition.leftTop != null) {
                JsonHelper.put(json2, "LeftTop", docPosition.leftTop.toJson());
            }
            if (docPosition.leftBottom != null) {
                JsonHelper.put(json2, "LeftBottom", docPosition.leftBottom.toJson());
            }
            if (docPosition.rightTop != null) {
                JsonHelper.put(json2, "RightTop", docPosition.rightTop.toJson());
            }
            if (docPosition.rightBottom != null) {
                JsonHelper.put(json2, "RightBottom", docPosition.rightBottom.toJson());
            }
            JsonHelper.put(json, "docPosition", json2);
        }

        JsonHelper.put(json, "disablePerforationOCR", disablePerforationOCR);

        JsonHelper.put(json, "respectImageQuality", respectImageQuality);

        JsonHelper.put(json, "strictImageQuality", strictImageQuality);

        if (documentGroupFilter != null) {
            JsonHelper.putIntArray(json, "documentGroupFilter", documentGroupFilter);
        }

        JsonHelper.put(json, "splitNames", splitNames);

        JsonHelper.put(json, "processAuth", processAuth);

        JsonHelper.put(json, "useFaceApi", useFaceApi);
        if (faceApiParams != null) {
            JsonHelper.put(json, "faceApi", faceApiParams.toJsonObject());
        }

        // timeoutConnection is put here in seconds when non-negative; the final pass scales it
        // after this object is already stored in json.
        if (backendParams != null) {
            JsonObject bsp = new JsonObject();
            JsonHelper.put(bsp, "serviceURL", (String) backendParams.serviceUrl);
            if (backendParams.timeoutConnection != null && (Double) backendParams.timeoutConnection >= 0) {
                JsonHelper.put(bsp, "timeoutConnection", (Double) backendParams.timeoutConnection);
            }

            JsonObject httpHeaders = null;
            // A null or empty header map leaves httpHeaders null, which is then put as the
            // "httpHeaders" value.
            if (backendParams.httpHeaders != null && ((Map) backendParams.httpHeaders).size() != 0) {
                httpHeaders = new JsonObject();
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) backendParams.httpHeaders).entrySet()) {
                    String key = (String) entry.getKey();
                    // Entries with a null key are skipped.
                    if (key == null) continue;
                    try {
                        // Here put takes the value first and the key second, the same order the
                        // final pass uses for the timeouts.
                        httpHeaders.put(entry.getValue(), key);
                    } catch (JsonException e) {
                        // A header that fails is logged at info level and left out, and the loop
                        // goes on with the other headers.
                        DocumentReaderCore.getInstance().logger.logInfoException(e);
                    }
                }
            }
            JsonHelper.put(bsp, "httpHeaders", httpHeaders);
            JsonHelper.put(bsp, "rfidServerSideChipVerification", (Boolean) backendParams.rfidServerSideChipVerification);
            JsonHelper.put(json, "backendProcessing", bsp);
        }

        JsonHelper.put(json, "convertCase", convertCase);

        if (rfidParams != null) {
            JsonObject json2 = new JsonObject();
            JsonArray array = new JsonArray();

            // A null or empty code array still yields "rfid" with an empty
            // paIgnoreNotificationCodes array.
            int[] codes = (int[]) rfidParams.paIgnoreNotificationCodes;
            if (codes != null && codes.length != 0) {
                for (int code : codes) {
                    array.put(code);
                }
            }
            JsonHelper.put(json2, "paIgnoreNotificationCodes", array);
            JsonHelper.put(json, "rfid", json2);
        }

        JsonHelper.put(json, "doFlipYAxis", doFlipYAxis);
        JsonHelper.putIntArray(json, "lcidIgnoreFilter", lcidIgnoreFilter);
        JsonHelper.putIntArray(json, "lcidFilter", lcidFilter);

        JsonHelper.put(json, "checkAuth", checkAuth);

        if (authParams != null) {
            JsonObject jo2 = new JsonObject();
            JsonHelper.put(jo2, "checkLiveness", authParams.checkLiveness);
            // Liveness settings are sent when checkLiveness is null or true; an explicit false
            // leaves livenessParams out.
            if (authParams.livenessParams != null && (authParams.checkLiveness == null || authParams.checkLiveness)) {
                ImageRenderingBuilder lp = authParams.livenessParams;
                JsonObject json1 = new JsonObject();
                JsonHelper.put(json1, "checkOVI", (Boolean) lp.checkOVI);
                JsonHelper.put(json1, "checkMLI", (Boolean) lp.checkMLI);
                JsonHelper.put(json1, "checkHolo", (Boolean) lp.checkHolo);
                JsonHelper.put(json1, "checkED", (Boolean) lp.checkED);
                // A liveness object with no entries is put as null instead of as an empty object.
                JsonHelper.put(jo2, "livenessParams", json1.map.size() > 0 ? json1 : null);
                // Sending liveness settings forces checkLiveness to true, so a null checkLiveness
                // with livenessParams present is sent as true.
                JsonHelper.putTrue(jo2, "checkLiveness");
            }
            JsonHelper.put(jo2, "checkUVLuminiscence", authParams.checkUVLuminiscence);
            JsonHelper.put(jo2, "checkIRB900", authParams.checkIRB900);
            JsonHelper.put(jo2, "checkImagePatterns", authParams.checkImagePatterns);
            JsonHelper.put(jo2, "checkFibers", authParams.checkFibers);
            JsonHelper.put(jo2, "checkExtMRZ", authParams.checkExtMRZ);
            JsonHelper.put(jo2, "checkExtOCR", authParams.checkExtOCR);
            JsonHelper.put(jo2, "checkAxial", authParams.checkAxial);
            JsonHelper.put(jo2, "checkBarcodeFormat", authParams.checkBarcodeFormat);
            JsonHelper.put(jo2, "checkIRVisibility", authParams.checkIRVisibility);
            JsonHelper.put(jo2, "checkIPI", authParams.checkIPI);
            JsonHelper.put(jo2, "checkPhotoEmbedding", authParams.checkPhotoEmbedding);
            JsonHelper.put(jo2, "checkPhotoComparison", authParams.checkPhotoComparison);
            JsonHelper.put(jo2, "checkLetterScreen", authParams.checkLetterScreen);
            // An auth object with no entries is put as null instead of as an empty object.
            JsonHelper.put(json, "authParams", jo2.map.size() > 0 ? jo2 : null);
        }

        JsonHelper.put(json, "logLevel", logLevel);

        JsonHelper.put(json, "mrzDetectMode", mrzDetectMode);

        JsonHelper.put(json, "generateNumericCodes", generateNumericCodes);
        JsonHelper.put(json, "generateDTCVC", generateDtcvc);
        JsonHelper.put(json, "strictBarcodeDigitalSignatureCheck", strictBarcodeDigitalSignatureCheck);
        JsonHelper.put(json, "selectLongestNames", selectLongestNames);
        if (json.map.containsKey("captureButtonScenario")) json.remove("captureButtonScenario");
        // timeouts are sent in milliseconds
        if (timeout != null && timeout >= 0) {
            try {
                json.put((int) (timeout * 1000), "timeout");
            } catch (JsonException e) {
                DocumentReaderCore.getInstance().logger.logErrorException(e);
            }
        }
        // Both timeouts share one try, so if the first put throws, the second is skipped and keeps
        // its earlier value in seconds.
        try {
            if (timeoutFromFirstDetect != null && timeoutFromFirstDetect >= 0) {
                json.put((int) (timeoutFromFirstDetect * 1000), "timeoutFromFirstDetect");
            }
            if (timeoutFromFirstDocType != null && timeoutFromFirstDocType >= 0) {
                json.put((int) (timeoutFromFirstDocType * 1000), "timeoutFromFirstDocType");
            }
        } catch (JsonException e) {
            DocumentReaderCore.getInstance().logger.logErrorException(e);
        }
        try {
            if (timeoutLiveness != null && timeoutLiveness >= 0) {
                json.put((int) (timeoutLiveness * 1000), "timeoutLiveness");
            }
        } catch (JsonException e) {
            DocumentReaderCore.getInstance().logger.logErrorException(e);
        }
        // Reads back the backend object put earlier. The scaled value stays a Double, so 1.5
        // becomes 1500.0, and a timeout of exactly 0 stays 0.
        JsonObject obj = json.optJsonObject("backendProcessing");
        if (obj != null) {
            if (backendParams != null && backendParams.timeoutConnection != null && (Double) backendParams.timeoutConnection > 0) {
                try {
                    obj.put((Double) backendParams.timeoutConnection * 1000, "timeoutConnection");
                } catch (JsonException e) {
                    DocumentReaderCore.getInstance().logger.logErrorException(e);
                }
            }
        }
        // Clears the value copied from the field, so the output holds "manualCrop" only when the
        // check below puts it as true.
        json.remove("manualCrop");

        // A known document position always keeps manual crop off, even when isManualCropEnabled
        // would return true.
        if (docPosition == null && isManualCropEnabled()) {
            JsonHelper.putTrue(json, "manualCrop");
        }

        // An explicit false in multipageProcessing does not stop this override; only a true field
        // value skips it.
        if (!(multipageProcessing != null && multipageProcessing) && DocumentReaderCore.getInstance().featureConfig.multiPage) {
            JsonHelper.putTrue(json, "multipageProcessing");
        }

        // The whole configuration comes back as a string, so a caller who needs an object must
        // parse it again.
        return json.toString();
    }

    /**
     * Gives callers a non-null scenario even when the public field was set to null.
     */
    public final String getScenario() {
        final String s = scenario;
        return s != null ? s : "";
    }

    /**
     * Manual crop is used only when the capture config allows it, it was requested,
     * double page spread is off and there is no backend processing.
     */
    public final boolean isManualCropEnabled() {
        // The config is looked up by the scenario of the core's session config, not by this
        // object's scenario field.
        CaptureConfig sc = util.ChatAction.findCaptureConfig(DocumentReaderCore.getInstance().sessionConfig.scenario, null);
        // The config's torch flag is the permission checked here; a missing config counts as no
        // permission.
        final boolean fullScreenManualCropEnabled = sc != null && sc.torch;
        // Null in manualCrop means off, while null in doublePageSpread counts as not enabled.
        return fullScreenManualCropEnabled && manualCrop != null && manualCrop && (doublePageSpread == null || !doublePageSpread) && backendParams == null;
    }
}
