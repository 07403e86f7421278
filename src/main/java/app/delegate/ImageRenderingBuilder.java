package app.delegate;

import app.metrics.DropReason;
import app.metrics.DropStats;
import enums.ErrorType;
import face.errors.FaceCaptureException;
import face.errors.ProcessException;
import java.util.List;
import java.util.Map;
import json.JsonObject;

/**
 * kind 10: builds DropStats from the counts per log source and the window. Face service kinds: a
 * match request (images, metadata, tag, outputImageParams), a match result (18: detections,
 * results, processError) and a liveness start model (16: sessionId, token, videoName, modelName,
 * captureError).
 */
public final class ImageRenderingBuilder {
    public final int kind;
    private long windowStartMs;
    private long windowEndMs;
    private Map<String, Map<DropReason, Long>> dropped;

    /** The document reader's liveness checks (its authParams.livenessParams). */
    public Object checkOVI;
    public Object checkMLI;
    public Object checkHolo;
    public Object checkED;

    /** Kind 5 (a channel's close handler): the channel. */
    public Object channel;

    public ImageRenderingBuilder(int kind) {
        this.kind = kind;
    }

    /** emoji2's metadata repo: the emoji font's typeface and its metadata. */
    public android.graphics.Typeface typeface;
    public Object emojiMetadata;

    public ImageRenderingBuilder(android.graphics.Typeface typeface, Object emojiMetadata) {
        this(-1);
        this.typeface = typeface;
        this.emojiMetadata = emojiMetadata;
    }

    /** The crash reporter's connectivity manager lookup; null (logged) when the system has none. */
    public static android.net.ConnectivityManager getConnectivityManager(android.content.Context context, io.sentry.ILogger logger) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            logger.log(io.sentry.SentryLevel.INFO, "ConnectivityManager is null and cannot check network status");
        }
        return manager;
    }

    public ImageRenderingBuilder setWindow(long startMs, long endMs) {
        windowStartMs = startMs;
        windowEndMs = endMs;
        return this;
    }

    public ImageRenderingBuilder setDropped(Map<String, Map<DropReason, Long>> dropped) {
        this.dropped = dropped;
        return this;
    }

    public DropStats build() {
        return new DropStats(windowStartMs, windowEndMs, dropped);
    }

    public Object images;
    public Object metadata;
    public Object tag;
    public Object outputImageParams;
    public Object detections;
    public Object results;
    public ProcessException processError;
    public Object sessionId;
    public Object token;
    public Object videoName;
    public Object modelName;
    public FaceCaptureException captureError;

    /** kind 19: the messaging image cell rendering's builder (ImageCellRendering). */
    public Object renderer;
    public Object actionHandler;
    public Object linkHandler;
    public Object state;

    public ImageRenderingBuilder(List detections, List results, String tag, ProcessException processError) {
        this(18);
        this.detections = detections;
        this.results = results;
        this.tag = tag;
        this.processError = processError;
    }

    /** The liveness start model from the face service's reply. */
    public static ImageRenderingBuilder fromResponse(String body) {
        return fromString(body);
    }

    /** Reads a start model from its JSON text, the same text kept as modelName. */
    public static ImageRenderingBuilder fromString(String text) {
        ImageRenderingBuilder model = new ImageRenderingBuilder(16);
        try {
            JsonObject json = new JsonObject(text);
            model.sessionId = json.optString("sessionId", null);
            model.token = json.optString("transactionId", null);
            model.videoName = json.optString("videoName", null);
            model.modelName = text;
        } catch (RuntimeException e) {
            model.captureError = new FaceCaptureException(ErrorType.SESSION_START_FAILED, String.valueOf(e.getMessage()));
        }
        return model;
    }
}
