/*
 * Turns reader results into JSON for one JsonCallback. onResult sends a converted document type
 * list. onPermissionResult always sends a completion, and on success first installs new callbacks
 * on the shared DocumentReaderCore.
 */
package app.bridge3;

import com.ralnevio.documentreader.api.DocumentReaderCore;

import java.lang.ref.WeakReference;

import app.callbacks.VideoEncoderCallback;

public final class ResultCallbackHandler {
    public final JsonCallback callback;
    /**
     * Shared by all instances; each granted result replaces it, so only the latest encoder
     * callback is held here.
     */
    private static VideoEncoderCallback encoderCallback;

    public ResultCallbackHandler(JsonCallback callback) {
        this.callback = callback;
    }

    public void onResult(doctypes.DocTypeList result) {
        JsonCallback callback = this.callback;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
        // ImageUtils.generateResult converts the list, and the result goes to the callback given
        // at construction.
        callback.send(ImageUtils.generateResult(result));
    }

    public void onPermissionResult(boolean granted, errors.ErrorInfo error) {
        JsonCallback callback = this.callback;
        DocumentReaderCore documentReader;
        VideoEncoderCallback weakCallbackObj;
        CustomButtonTapListener clickListenerObj;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
        // On grant, both objects are installed on the shared reader before completion is sent. The
        // new VideoEncoderCallback is also held strongly here so the WeakReference stays valid.
        if (granted) {
            documentReader = DocumentReaderCore.getInstance();
            weakCallbackObj = new VideoEncoderCallback();
            encoderCallback = weakCallbackObj;
            documentReader.weakCallback = new WeakReference<>(weakCallbackObj);
            documentReader = DocumentReaderCore.getInstance();
            clickListenerObj = new CustomButtonTapListener();
            documentReader.clickListener = clickListenerObj;
        }

        // Sent whether or not access was granted, so a refusal still reaches the callback along
        // with its error.
        callback.send(ImageUtils.generateCompletion(granted, error));
    }
 }
