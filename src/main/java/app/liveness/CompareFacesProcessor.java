/*
 * Runs the native CompareFaces command for a frame and turns its reply into a ResponseWrapper,
 * which parseResponse folds back into the builder. The request is serialized first, and a
 * serialization failure short-circuits into an error builder. inProcess is held true only around
 * the native call. The reply is classified by core code, then by body content, then by the error
 * fields inside the JSON via parseError.
 */
package app.liveness;

import app.delegate.ImageRenderingBuilder;
import app.facesdk.FaceSdkManager;
import app.response.ResponseWrapper;
import json.JsonObject;
import app.settings.SimpleSettings;
import face.errors.DetectionException;
import face.errors.ProcessException;

public final class CompareFacesProcessor extends FaceCoreBase implements FrameProcessor {

    @Override
    public final ImageRenderingBuilder process(ImageRenderingBuilder builder, SimpleSettings settings) {
        String params;
        try {
            params = serializeMatchRequest(builder, settings);
        } catch (ProcessException e) {
            ImageRenderingBuilder failed = new ImageRenderingBuilder(18);
            failed.processError = e;
            return failed;
        }
        inProcess = true;

        ResponseWrapper core = null;
        // When native code is unavailable, core stays null and the result becomes the
        // empty-response error with code 9.
        if (!isNativeUnavailable()) {
            FaceSdkManager.getInstance().logger.logInfo("Process params: " + params + " for command CompareFaces");
            long currentTimeMillis = System.currentTimeMillis();
            core = getNativeWrapper().execute(null, 7, null, params);
            long currentTimeMillis2 = System.currentTimeMillis();
            FaceSdkManager.getInstance().logger.logInfo("Performance: process time " + (currentTimeMillis2 - currentTimeMillis) + " ms for command CompareFaces");
            // Long results are cut to their first 3000 characters so the log line stays bounded.
            FaceSdkManager.getInstance().logger.logInfo(String.format("Result: %s", core != null && core.toString().length() > 3000 ? core.toString().substring(0, 3000) : core));
        }


        inProcess = false;

        ResponseWrapper resultApp = null;
        if (core == null) {
            resultApp = new ResponseWrapper(null, new FaceException(9, "Empty core response object"));
        } else if (core.code == 5) {
            resultApp = new ResponseWrapper(null, new FaceException(8, "something wrong with license"));
        } else if (core.code == 3 || core.code != 0) {
            FaceException e = new FaceException(9, "error code from core: " + core.code + " with response: " + (String) core.body);
            String body = (String) core.body;
            if (body != null && !body.isEmpty()) {
                resultApp = new ResponseWrapper((String) core.body, e);
            } else {
                resultApp = new ResponseWrapper(null, e);
            }
        } else {
            FaceException resultException = null;
            String body = (String) core.body;
            // With code 0, an empty body gives error 3 and unparsable JSON gives error 1. An error
            // found by parseError gives error 2 with the cause attached; otherwise the exception
            // stays null.
            if (body == null || body.isEmpty()) {
                resultException = new FaceException(3, "Empty core response");
            } else {
                JsonObject json = null;
                try {
                    json = new JsonObject(body);
                } catch (Exception e) {
                    FaceSdkManager.getInstance().logger.logInfoException(e);
                    resultException = new FaceException(1, e.getMessage());
                }
                Exception error = null;
                if (json != null) {
                    error = parseError(json);
                }
                if (error != null) {
                    resultException = new FaceException(2, error.getMessage());
                    resultException.e = error;
                }
            }
            resultApp = new ResponseWrapper((String) core.body, resultException);
        }
        return parseResponse(builder, resultApp);
    }

    @Override
    public final Exception parseError(JsonObject body) {
        // Example: for {"code": 4} the missing results first yield DetectionException(11), then
        // the nonzero code replaces it with inverseErrorCode(4). A body with results and code 0
        // returns null, meaning no error.
        DetectionException detectionException = null;
        if (body.opt("results") == null) {
            detectionException = new DetectionException(11);
        }
        int code = body.optInt(0, "code");
        if (code != 0) {
            detectionException = new DetectionException(FaceCoreBase.inverseErrorCode(code));
        }
        return detectionException;
    }
}
