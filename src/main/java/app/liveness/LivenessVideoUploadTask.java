/*
 * Uploads one recorded liveness video and then deletes it. The result code picks a tag, and the
 * presence of a transaction id picks the endpoint. The file bytes are posted through the session's
 * request method, and the outcome is logged. For transaction uploads with an encoder callback, the
 * outcome is also reported as a video_encoder_completion event.
 */
package app.liveness;

import java.io.File;
import java.util.Collections;

import app.customization.EventReporter;
import app.delegate.FileUtils;
import app.facesdk.FaceSdkManager;
import app.response.ResponseWrapper;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import app.serialization.JsonFieldReader;
import app.callbacks.VideoEncoderCallback;

public final class LivenessVideoUploadTask implements Runnable {
    public final LivenessVideoSession uploader;
    public final File videoFile;
    public final int resultCode;
    public final boolean skipLivenessPrefix;
    public final String transactionId;
    public final String faceId;
    public final int tryId;

    public LivenessVideoUploadTask(LivenessVideoSession uploader, File videoFile, int resultCode, boolean skipLivenessPrefix, String transactionId, String faceId, int tryId) {
        this.uploader = uploader;
        this.videoFile = videoFile;
        this.resultCode = resultCode;
        this.skipLivenessPrefix = skipLivenessPrefix;
        this.transactionId = transactionId;
        this.faceId = faceId;
        this.tryId = tryId;
    }

    @Override
    public final void run() {
        LivenessVideoSession uploader = this.uploader;
        File videoFile = this.videoFile;
        // A missing file means no request, no deletion and no event.
        if (videoFile.exists()) {
            String tag;
            // Codes outside 0 to 3 become "unknown".
            switch (this.resultCode) {
                case 0:
                    tag = "default";
                    break;
                case 1:
                    tag = "aborted";
                    break;
                case 2:
                    tag = "timeout";
                    break;
                case 3:
                    tag = "inactive";
                    break;
                default:
                    tag = "unknown";
                    break;
            }
            // Example: resultCode 2 with skipLivenessPrefix false gives the tag
            // "liveness_timeout"; with it true the tag stays "timeout".
            if (!this.skipLivenessPrefix) {
                tag = "liveness_".concat(tag);
            }
            String transactionId = this.transactionId;
            String baseUrl = uploader.baseUrl;
            String url;
            // Without a transaction id, the older endpoint carries tag, faceId and tryId, e.g.
            // /api/liveness?tag=liveness_default&id=<faceId>&try_id=1. With one, the v2 video
            // endpoint carries only transactionId and tag.
            if (transactionId == null) {
                url = baseUrl + "/api/liveness?tag=" + tag + "&id=" + this.faceId + "&try_id=" + this.tryId;
            } else {
                url = baseUrl + "/api/v2/liveness/video?transactionId=" + transactionId + "&tag=" + tag;
            }
            // The whole file is read into memory and sent as a single video/mp4 body.
            ResponseWrapper response = uploader.request("POST", url, Collections.singletonMap("Content-Type", "video/mp4"),
                    FileUtils.readBytes(videoFile), true);
            Throwable error = (FaceException) response.error;
            String errorMessage = error != null ? error.getMessage() : "null";
            FaceSdkManager.getInstance().logger.logInfo("Liveness video has been uploaded, response: " + (String) response.body + " | error: " + errorMessage);
            // The file is deleted whatever the response, so a failed upload cannot be retried from
            // disk.
            videoFile.delete();
            VideoEncoderCallback callback = uploader.encoderCallback;
            FaceSdkManager.getInstance().logger.logInfo("videoEncoderCompletion is null: " + (callback == null));
            // The completion event is only reported for transaction based uploads
            if (callback != null && transactionId != null) {
                FaceSdkManager.getInstance().logger.logInfo("send IVideoEncoderCompletion callback");
                int code = response.code;
                // Only a 2xx HTTP status counts as success; e.g. 204 gives true and 400 gives
                // false.
                boolean success = code >= 200 && code < 300;
                Pair[] pairs = new Pair[2];
                pairs[0] = new Pair("transactionId", transactionId);
                pairs[1] = new Pair("success", Boolean.valueOf(success));
                EventReporter.sendEvent(JsonFieldReader.fromMap(MapsKt.mapOf(pairs)), "video_encoder_completion");
            }
        }
    }
}
