/*
 * Converts a bitmap to bytes and passes them, with the scan options and flags, to the processor's
 * processBytes, then returns that call's string. If the conversion throws, the failure is logged,
 * three static ParamSerializer caches are set to null, and the callback is told through the
 * processor's mainThreadExecutor. An OutOfMemoryError is reported as a BackgroundTask carrying
 * ErrorInfo 1000 with the error as its cause, and any other exception as an ErrorReportRunnable
 * with code 1.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;

import util.AppUtils;

public final class ScanTask implements ImageScanner {

    public final ConversationsLoadState processor;
    public final Bitmap image;
    public final callbacks.ResultCallback callback;
    public final recognition.ScanOptions options;
    public final int flags;

    public ScanTask(ConversationsLoadState imageProcessor, Bitmap image, callbacks.ResultCallback callback, recognition.ScanOptions scanOptions, int flags) {
        this.processor = imageProcessor;
        this.image = image;
        this.callback = callback;
        this.options = scanOptions;
        this.flags = flags;
    }

    @Override
    public final String scanImage() {
        Bitmap image = this.image;
        callbacks.ResultCallback callback = this.callback;
        ConversationsLoadState asyncImageProcessor = this.processor;

        // The cast requires the processor's executor field to hold a MainThreadExecutor.
        MainThreadExecutor mainThreadExecutor = (MainThreadExecutor) asyncImageProcessor.mainThreadExecutor;
        // This stays null when the conversion throws, and that null is what gets passed on to
        // processBytes.
        byte[] bytes = null;

        try {
            bytes = AppUtils.bitmapToBytes(image);
        } catch (OutOfMemoryError e) {
            DocumentReaderCore.getInstance().logger.logInfo(e.getMessage());
            errors.ErrorInfo warning = new errors.ErrorInfo(1000);
            warning.initCause(e);
            // Clear the cached serialization state before reporting the failure
            serialization.ParamSerializer.cachedParams = null;
            serialization.ParamSerializer.cachedOptions = null;
            serialization.ParamSerializer.cachedData = null;
            mainThreadExecutor.execute(new BackgroundTask(callback, 7, warning));
        } catch (Exception e) {
            DocumentReaderCore.getInstance().logger.logInfoException(e);
            // Same cache reset as the out-of-memory path, but the exception itself is reported
            // with code 1.
            serialization.ParamSerializer.cachedParams = null;
            serialization.ParamSerializer.cachedOptions = null;
            serialization.ParamSerializer.cachedData = null;
            mainThreadExecutor.execute(new ErrorReportRunnable(callback, e, 1));
        }

        return asyncImageProcessor.processBytes(bytes, options, flags);
    }
}
