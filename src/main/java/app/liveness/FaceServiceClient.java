/*
 * Sends face-related HTTP requests to a backend rooted at baseUrl and turns the JSON replies into
 * SDK result objects. The variant fixed at construction selects which keys parseBody and
 * parseError look for in a reply and which exception type parseError builds. process, detect,
 * sendLiveness and startLiveness each build a body, POST it through the inherited request method,
 * then map either the reply body or the FaceException found in the response's error field into
 * their own result type. parseDetectResponse walks the detect reply's nested arrays into Detection
 * objects and merges its own parse error with any transport error.
 */
package app.liveness;

import android.content.Context;

import com.ralnevio.facesdk.internal.utils.wcxtn;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import app.conversation.ContextHolder;
import app.customization.ApiConfig;
import app.delegate.ImageRenderingBuilder;
import app.delegate.TransactionInfo;
import app.facesdk.FaceSdkManager;
import app.http.HttpTransport;
import app.settings.SimpleSettings;
import face.errors.CategorizedException;
import face.errors.CodedException;
import face.errors.DetectionException;
import face.errors.FaceCaptureException;
import face.errors.ProcessException;
import app.results.ComponentCopy;
import app.helpers.ContinuationUtil;
import app.response.ResponseWrapper;
import app.collections.HeaderMap;
import app.status.StatusError;
import json.JsonArray;
import json.JsonException;
import json.JsonObject;
import request.ProcessParams;
import app.detection.Attribute;
import app.detection.Detection;
import app.detection.Quality;
import app.enums.DetectionAttribute;
import enums.ErrorType;
import text.PathBuilder;
import enums.CoreErrorUtils;

public final class FaceServiceClient extends ServiceClient implements FrameProcessor {
    /**
     * Chooses the response schema used by parseBody and parseError; 0, 1 and 2 have their own
     * branches and any other value falls to the default branch.
     */
    public final int variant;

    public FaceServiceClient(final String baseUrl, final ApiConfig config, final HttpTransport utils, final int variant) {
        super(baseUrl, config, utils);

        this.variant = variant;
    }

    /**
     * Returns a FaceException with code 7 carrying the whole JSON text when the reply lacks the
     * key its variant needs, and null otherwise. Variants 0 and 2 need "code", variant 1 accepts
     * either "config" or "code", and other variants never reject; e.g. {"config":{}} passes under
     * variant 1 but yields code 7 under variant 0.
     */
    @Override
    public final FaceException parseBody(final JsonObject response) {
        switch (variant) {
            case 0:
                if (!response.fields.containsKey("code")) {
                    return new FaceException(7, response.toString());
                }
                break;
            case 1:
                if (!response.fields.containsKey("config") && !response.fields.containsKey("code")) {
                    return new FaceException(7, response.toString());
                }
                break;
            case 2:
                if (!response.fields.containsKey("code")) {
                    return new FaceException(7, response.toString());
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Maps a nonzero "code" in the reply to a variant-specific exception and returns null when
     * nothing is wrong. With code 0, variants 0 and 2 still report a missing "results" entry (an
     * object for 0, an array for 2); variant 1 looks only at code; other variants return a
     * StatusError whenever "status_code" is present, whatever its value.
     */
    @Override
    public final Exception parseError(final JsonObject response) {
        switch (variant) {
            case 0: {
                // The missing-results error is prepared before the code check, so a nonzero code
                // takes precedence over it.
                CodedException noResults = response.optObject("results") == null ? new CodedException() : null;

                int errorCode = response.optInt(0, "code");
                if (errorCode != 0) {
                    // Starts at 6 so a backend code with no match still maps to this fallback; the
                    // loop keeps the first candidate whose detectErrorValue equals the backend
                    // code.
                    int code = 6;
                    for (final int c : CoreErrorUtils.values(6)) {
                        if (ContinuationUtil.detectErrorValue(c) == errorCode) {
                            code = c;
                            break;
                        }
                    }
                    String message = response.optString("msg", "");
                    // An absent or empty "msg" falls back to the numeric code as text, e.g. code
                    // 42 gives the message "42".
                    if (message.isEmpty()) {
                        message = String.valueOf(errorCode);
                    }
                    return new CodedException(code, message);
                }
                return noResults;
            }
            case 1: {
                int errorCode = response.optInt(0, "code");
                if (errorCode != 0) {
                    // Unmatched codes fall back to 1, and the message is the fixed prefix followed
                    // by the raw backend code.
                    int code = 1;
                    for (final int c : CoreErrorUtils.values(24)) {
                        if (ContinuationUtil.livenessErrorValue(c) == errorCode) {
                            code = c;
                            break;
                        }
                    }
                    return new CategorizedException(code, ContinuationUtil.appendCode(errorCode, "Backend error code is "));
                }
                return null;
            }
            case 2: {
                DetectionException noResults = response.optArray("results") == null ? new DetectionException(11) : null;

                int errorCode = response.optInt(0, "code");
                if (errorCode != 0) {
                    // Variant 2 translates the code through FaceCoreBase.inverseErrorCode rather
                    // than a search over candidates.
                    int code = FaceCoreBase.inverseErrorCode(errorCode);
                    return new DetectionException(code);
                }
                return noResults;
            }
            default:
                if (!response.fields.containsKey("status_code")) {
                    return null;
                }
                response.optInt(0, "status_code");
                return new StatusError(response.optString("msg", ""));
        }
    }

    /**
     * Serializes the frame and settings into a match request and POSTs it as JSON to /api/match,
     * then lets FaceCoreBase.parseResponse combine the frame with the reply. A ProcessException
     * during serialization returns at once, with no network call, in a result built with 18 that
     * holds the exception.
     */
    @Override
    public ImageRenderingBuilder process(ImageRenderingBuilder frame, SimpleSettings settings) {
        String requestBody;
        try {
            requestBody = FaceCoreBase.serializeMatchRequest(frame, settings);
        } catch (ProcessException ex) {
            ImageRenderingBuilder result = new ImageRenderingBuilder(18);
            result.processError = ex;
            return result;
        }

        final Map<String, String> headers = Collections.singletonMap("Content-Type", "application/json");
        // getBytes() without an argument encodes with the platform default charset.
        final ResponseWrapper serviceResponse = request("POST", PathBuilder.concat(new StringBuilder(), baseUrl, "/api/match"), headers, requestBody.getBytes(), true);
        return FaceCoreBase.parseResponse(frame, serviceResponse);
    }

    /**
     * POSTs the holder's raw payload as octet-stream to /api/v2/liveness with the client key in a
     * header. On success the wrapper's status is 1 when the reply's "status" is 0 and 2 otherwise;
     * on a transport or backend error it is 2 with a FaceCaptureException in body.
     */
    public ResponseWrapper sendLiveness(final ContextHolder holder) {
        StringBuilder urlBuilder = new StringBuilder(baseUrl).append("/api/v2/liveness?");
        // sig is added only when non-null and non-empty, followed by "&" so transactionId always
        // comes last; e.g. sig "ab" and id "t1" give "/api/v2/liveness?sig=ab&transactionId=t1".
        if (holder.signature != null && !((String) holder.signature).isEmpty()) {
            urlBuilder.append("sig=").append((String) holder.signature).append("&");
        }
        urlBuilder.append("transactionId=").append((String) holder.transactionId);
        final String url = urlBuilder.toString();

        AbstractMap headers = new HeaderMap(0);
        headers.put("X-CLIENT-KEY", (String) holder.clientKey);
        headers.put("Content-Type", "application/octet-stream");
        ResponseWrapper serviceResponse = request("POST", url, headers, (byte[]) holder.payload, true);

        // Starts as API_CALL_FAILED and is narrowed only for backend-categorized errors further
        // down.
        ErrorType errorType = ErrorType.API_CALL_FAILED;
        FaceException error = (FaceException) serviceResponse.error;
        // A null or empty body, or a body that fails to parse, yields a wrapper whose body holds a
        // FaceCaptureException instead of a parsed status.
        if (error == null) {
            ResponseWrapper result = new ResponseWrapper();
            String body = (String) serviceResponse.body;
            if (body != null && !body.isEmpty()) {
                try {
                    JsonObject response = new JsonObject(body);
                    ResponseWrapper parsed = new ResponseWrapper();
                    // A missing "status" counts as 1, so such a reply ends with status 2.
                    int status = response.optInt(1, "status");
                    JsonArray age = response.optArray("age");
                    // Only the first element of "age" is read; its integer "pred" is stored in the
                    // wrapper's error field.
                    if (age != null && age.values.size() > 0) {
                        JsonObject prediction = age.optObject(0);
                        if (prediction != null) {
                            parsed.error = prediction.optInt(0, "pred");
                        }
                    }
                    parsed.status = status != 0 ? 2 : 1;
                    result = parsed;
                } catch (Exception ex) {
                    result.body = new FaceCaptureException(errorType, ex.getMessage());
                    FaceSdkManager.getInstance().logger.logErrorException(ex);
                }
            } else {
                result.body = new FaceCaptureException(errorType);
            }
            return result;
        }

        // Kinds 0 and 2 to 6 keep API_CALL_FAILED with the transport message; kind 1 expects
        // error.e to be a CategorizedException, the type parseError builds for variant 1; any
        // other kind leaves captureError null.
        FaceCaptureException captureError = null;
        // errorCode holds the error kind's ordinal plus one
        switch (error.errorCode - 1) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                captureError = new FaceCaptureException(errorType, error.getMessage());
                break;
            case 1: {
                CategorizedException backendError = (CategorizedException) error.e;
                // The backend code's ordinal is looked up in resultCodeMap: entry 1 means
                // NO_LICENSE, entries 2 to 5 keep API_CALL_FAILED, and any other entry means
                // PROCESSING_FAILED; the backend exception is kept as the cause.
                switch (ResponseCodeTables.resultCodeMap[CoreErrorUtils.ordinal(backendError.code)]) {
                    case 1:
                        errorType = ErrorType.NO_LICENSE;
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        break;
                    default:
                        errorType = ErrorType.PROCESSING_FAILED;
                        break;
                }
                captureError = new FaceCaptureException(errorType, error.getMessage());
                captureError.cause = backendError;
                break;
            }
            default:
                break;
        }
        // Every error path ends with status 2 and the capture error in body, which stays null for
        // unhandled kinds.
        ResponseWrapper result = new ResponseWrapper(false);
        result.status = 2;
        result.body = captureError;
        return result;
    }

    /**
     * Builds a JSON start request holding type, tag and metadata and POSTs it to
     * /api/v2/liveness/start. A successful body goes to ImageRenderingBuilder.fromResponse; a
     * failure yields one built with 16 carrying an API_CALL_FAILED capture error with the
     * transport message. JSON errors while building are only logged, and the request is still sent
     * with whatever fields were set.
     */
    public ImageRenderingBuilder startLiveness(final Context context, final SessionConfig sessionConfig) {
        final String url = PathBuilder.concat(new StringBuilder(), baseUrl, "/api/v2/liveness/start");

        JsonObject metadata = android.support.v4.media.session.e_2.u(sessionConfig.orientation, sessionConfig.batteryLevel, null, "6.4.3456", sessionConfig.source.enabled);
        // Custom metadata is attached under "customMetadata" only when the config provides it.
        if (sessionConfig.config != null) {
            try {
                metadata.put(sessionConfig.config, "customMetadata");
            } catch (JsonException ex) {
                FaceSdkManager.getInstance().logger.logErrorException(ex);
            }
        }

        String path = context.getFilesDir().getAbsolutePath();
        // The check runs on the app's files directory path; "InD" is 1 when it returns a negative
        // value and 0 otherwise.
        int errorCode = new wcxtn().m(path);
        try {
            metadata.put(errorCode < 0 ? 1 : 0, "InD");
        } catch (JsonException ex) {
            FaceSdkManager.getInstance().logger.logErrorException(ex);
        }

        JsonObject payload = new JsonObject();
        try {
            // errorCode is reused as the request type. A liveness type of 0 sends type 0, and any
            // other type sends its ordinal.
            errorCode = 0;
            if (sessionConfig.livenessType != 0) {
                errorCode = CoreErrorUtils.ordinal(sessionConfig.livenessType);
            }
            payload.put(errorCode, "type");

            // A null name is sent as an empty tag.
            String appInfo = sessionConfig.name;
            payload.put(appInfo == null ? "" : appInfo, "tag");
            payload.put(metadata, "metadata");
        } catch (JsonException ex) {
            FaceSdkManager.getInstance().logger.logErrorException(ex);
        }

        final String content = payload.toString();
        final Map<String, String> headers = Collections.singletonMap("Content-Type", "application/json");
        final ResponseWrapper serviceResponse = request("POST", url, headers, content.getBytes(), true);
        final FaceException error = (FaceException) serviceResponse.error;
        if (error == null) {
            return ImageRenderingBuilder.fromResponse((String) serviceResponse.body);
        }

        final ImageRenderingBuilder r = new ImageRenderingBuilder(16);
        r.captureError = new FaceCaptureException(ErrorType.API_CALL_FAILED, error.getMessage());
        return r;
    }

    /**
     * Serializes the params, POSTs them as JSON to /api/detect and hands the reply to
     * parseDetectResponse; a DetectionException from serialization is returned inside a
     * ComponentCopy with no scenario or detections.
     */
    public ComponentCopy detect(ProcessParams input) {
        String requestBody;
        try {
            requestBody = FaceCoreBase.serializeDetectRequest(input);
        } catch (DetectionException ex) {
            return new ComponentCopy(null, null, ex);
        }

        final Map<String, String> headers = Collections.singletonMap("Content-Type", "application/json");
        final ResponseWrapper serviceResponse = request("POST", PathBuilder.concat(new StringBuilder(), baseUrl, "/api/detect"), headers, requestBody.getBytes(), true);
        return parseDetectResponse(serviceResponse);
    }

    /**
     * Parses the body into a scenario and a list of Detection objects, then picks the error.
     * Without a transport error the parse error, if any, is kept; with one, the transport mapping
     * replaces it. The parsed scenario and detections are passed on in both cases.
     */
    private ComponentCopy parseDetectResponse(final ResponseWrapper serviceResponse) {
        String scenario = null;
        ArrayList<Detection> identifications = null;
        DetectionException detectError = null;

        // The raw body is logged before parsing.
        String serviceLog = (String) serviceResponse.body;
        FaceSdkManager.getInstance().logger.logInfo("serviceResponse = " + serviceLog);
        if (serviceLog != null && !serviceLog.isEmpty()) {
            JsonObject response = null;
            try {
                response = new JsonObject(serviceLog);
            } catch (JsonException ex) {
                // Malformed JSON here, a missing "results" object or an empty body each end in a
                // bare DetectionException.
                detectError = new DetectionException();
            }

            if (response != null) {
                JsonObject results = response.optObject("results");
                if (results != null) {
                    scenario = results.optString("scenario", "");
                    // An empty scenario is reported as null rather than "".
                    if (scenario.isEmpty()) {
                        scenario = null;
                    }

                    JsonArray detections = results.optArray("detections");
                    if (detections != null) {
                        // Entries that are not JSON objects are skipped without error.
                        for (int i = 0; i < detections.values.size(); ++i) {
                            JsonObject recognition = detections.optObject(i);
                            if (recognition != null) {
                                JsonObject attributes = recognition.optObject("attributes");
                                ArrayList<Attribute> attrArray = new ArrayList<>();
                                if (attributes != null) {
                                    JsonArray details = attributes.optArray("details");
                                    if (details != null) {
                                        for (int y = 0; y < details.values.size(); ++y) {
                                            JsonObject attr = details.optObject(y);
                                            if (attr != null) {
                                                TransactionInfo range = null;
                                                JsonArray rangeArray = attr.optArray("value");
                                                // A "value" array needs at least two entries to
                                                // become a range; an element that cannot be read as
                                                // a double is logged and left at 0.0.
                                                if (rangeArray != null && rangeArray.values.size() >= 2) {
                                                    double[] rangeArray2 = new double[rangeArray.values.size()];
                                                    for (int idx = 0; idx < rangeArray.values.size(); ++idx) {
                                                        try {
                                                            rangeArray2[idx] = rangeArray.getDouble(idx);
                                                        } catch (JsonException ex) {
                                                            FaceSdkManager.getInstance().logger.logErrorException(ex);
                                                        }
                                                    }
                                                    range = new TransactionInfo(rangeArray2);
                                                }

                                                String strValue = null;
                                                // A string value is read only when no range was
                                                // built, so a one-element array or a scalar "value"
                                                // ends up here.
                                                if (range == null && attr.fields.containsKey("value")) {
                                                    strValue = attr.optString("value", "");
                                                }

                                                String type = null;
                                                if (attr.fields.containsKey("name")) {
                                                    type = attr.optString("name", "");
                                                }

                                                Double confidence = null;
                                                if (attr.fields.containsKey("confidence")) {
                                                    // Confidence stays null when the key is absent; NaN
                                                    // is the fallback when it is present but unreadable.
                                                    confidence = attr.optDouble("confidence", Double.NaN);
                                                }

                                                // The name is matched case-insensitively against
                                                // DetectionAttribute labels; an unknown or missing
                                                // name leaves the type null, but the attribute is
                                                // still added.
                                                DetectionAttribute t = null;
                                                if (type != null) {
                                                    DetectionAttribute[] paramArray = DetectionAttribute.values();
                                                    for (DetectionAttribute attribute : paramArray) {
                                                        if (attribute.label.equalsIgnoreCase(type)) {
                                                            t = attribute;
                                                            break;
                                                        }
                                                    }
                                                }
                                                attrArray.add(new Attribute(t, strValue, confidence, range));
                                            }
                                        }
                                    }
                                }

                                ArrayList<Quality> qualityArray = new ArrayList<>();
                                JsonObject quality = recognition.optObject("quality");
                                if (quality != null) {
                                    JsonArray details = quality.optArray("details");
                                    if (details != null) {
                                        for (int y = 0; y < details.values.size(); ++y) {
                                            JsonObject attr = details.optObject(y);
                                            if (attr != null) {
                                                int sn = attr.optInt(0, "groupId");

                                                // Falls back to 9 when no candidate's
                                                // qualityGroupValue equals the reply's groupId; the
                                                // first match wins.
                                                int groupId = 9;
                                                for (final int c : CoreErrorUtils.values(9)) {
                                                    if (ContinuationUtil.qualityGroupValue(c) == sn) {
                                                        groupId = c;
                                                        break;
                                                    }
                                                }

                                                String sv = attr.optString("name", "");
                                                int status = attr.optInt(0, "status");
                                                // The raw status indexes the three-entry table;
                                                // indexes past its end become 3, e.g. status 1 gives
                                                // values(3)[1] while status 7 gives 3.
                                                if (status < CoreErrorUtils.values(3).length) {
                                                    status = CoreErrorUtils.values(3)[status];
                                                } else {
                                                    status = 3;
                                                }
                                                TransactionInfo range = null;
                                                // Same two-entry minimum as attribute ranges, but
                                                // read from "range".
                                                JsonArray rangeArray = attr.optArray("range");
                                                if (rangeArray != null && rangeArray.values.size() >= 2) {
                                                    double[] rangeArray2 = new double[rangeArray.values.size()];
                                                    for (int idx = 0; idx < rangeArray.values.size(); ++idx) {
                                                        try {
                                                            rangeArray2[idx] = rangeArray.getDouble(idx);
                                                        } catch (JsonException ex) {
                                                            FaceSdkManager.getInstance().logger.logErrorException(ex);
                                                        }
                                                    }
                                                    range = new TransactionInfo(rangeArray2);
                                                }

                                                // A missing quality value is NaN.
                                                double value = attr.optDouble("value", Double.NaN);

                                                qualityArray.add(new Quality(groupId, sv, status, range, value));
                                            }
                                        }
                                    }
                                }

                                ArrayList<android.graphics.Point> landmarksArray = new ArrayList<>();
                                JsonArray landmarks = recognition.optArray("landmarks");
                                if (landmarks != null) {
                                    for (int y = 0; y < landmarks.values.size(); ++y) {
                                        JsonArray point = (landmarks.opt(y) instanceof JsonArray) ? ((JsonArray) landmarks.opt(y)) : null;
                                        // Only two-element arrays become points; other entries are
                                        // dropped, and unreadable coordinates take 0.
                                        if (point != null && point.values.size() == 2) {
                                            landmarksArray.add(new android.graphics.Point(
                                                    point.optInt(0, 0),
                                                    point.optInt(1, 0)
                                            ));
                                        }
                                    }
                                }

                                android.graphics.Rect roiRect = null;
                                JsonArray roiArray = recognition.optArray("roi");
                                // The roi array is [x, y, width, height]; e.g. [10, 20, 30, 40]
                                // becomes Rect(10, 20, 40, 60).
                                if (roiArray != null && roiArray.values.size() == 4) {
                                    int roiRectX = roiArray.optInt(0, 0);
                                    int roiRectY = roiArray.optInt(1, 0);
                                    int roiRectRight = roiRectX + roiArray.optInt(2, 0);
                                    int roiRectBottom = roiRectY + roiArray.optInt(3, 0);
                                    roiRect = new android.graphics.Rect(roiRectX, roiRectY, roiRectRight, roiRectBottom);
                                }

                                android.graphics.Rect originalRect = null;
                                JsonArray origRect = recognition.optArray("originalRect");
                                // originalRect uses the same [x, y, width, height] layout as roi.
                                if (origRect != null && origRect.values.size() == 4) {
                                    int originalRectX = origRect.optInt(0, 0);
                                    int originalRectY = origRect.optInt(1, 0);
                                    int originalRectRight = originalRectX + origRect.optInt(2, 0);
                                    int originalRectBottom = originalRectY + origRect.optInt(3, 0);
                                    originalRect = new android.graphics.Rect(originalRectX, originalRectY, originalRectRight, originalRectBottom);
                                }

                                // serviceLog is reused to hold this detection's crop string; a
                                // missing crop becomes "".
                                serviceLog = recognition.optString("crop", "");
                                Detection face = new Detection(qualityArray, attrArray, landmarksArray, serviceLog, roiRect, originalRect);

                                // The list is created lazily, so a reply without any object
                                // entries in detections yields null rather than an empty list.
                                if (identifications == null) {
                                    identifications = new ArrayList<>();
                                }
                                identifications.add(face);
                            }
                        }
                    }
                } else {
                    detectError = new DetectionException();
                }
            }
        } else {
            detectError = new DetectionException();
        }

        ComponentCopy r;
        FaceException error = (FaceException) serviceResponse.error;
        if (error == null) {
            // With no transport error, any parse error from above is passed through unchanged.
            r = new ComponentCopy(scenario, identifications, detectError);
        } else {
            // errorCode holds the error kind's ordinal plus one
            switch (error.errorCode - 1) {
                case 0:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    // These kinds map to detection code 9 with the transport message.
                    detectError = new DetectionException(9, error.getMessage());
                    break;
                case 1: {
                    // Kind 1 expects a CodedException in error.e, the type parseError builds for
                    // variant 0; its code's ordinal is looked up in errorCodeMap, entries 1 to 5
                    // become codes 2 to 6, anything else becomes 7, and the cause is attached.
                    CodedException cause = (CodedException) error.e;
                    int code;
                    switch (StatusCodeTables.errorCodeMap[CoreErrorUtils.ordinal(cause.code)]) {
                        case 1:
                            code = 2;
                            break;
                        case 2:
                            code = 3;
                            break;
                        case 3:
                            code = 4;
                            break;
                        case 4:
                            code = 5;
                            break;
                        case 5:
                            code = 6;
                            break;
                        default:
                            code = 7;
                            break;
                    }
                    detectError = new DetectionException(code, error.getMessage(), cause);
                    break;
                }
                default:
                    // Any other kind clears the parse error, so the result carries no error.
                    detectError = null;
                    break;
            }
            r = new ComponentCopy(scenario, identifications, detectError);
        }
        return r;
    }
}
