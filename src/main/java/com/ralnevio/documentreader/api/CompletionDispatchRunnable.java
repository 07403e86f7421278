/*
 * Logs the core command's completion code, then sends the caller's JSON callback a completion
 * message built by ImageUtils.generateCompletion from the success flag and the error.
 */
package com.ralnevio.documentreader.api;

import app.bridge3.ImageUtils;
import app.bridge3.JsonCallback;
import app.bridge3.ResultCallbackHandler;
import errors.ErrorInfo;

/**
 * Tells the plug-in's caller how a core command ended; only code 0 counts as success. (Once tag 2
 * of app.dispatch2.DispatchRunnable.)
 */
public final class CompletionDispatchRunnable implements Runnable {
    public final int code;
    public final ResultCallbackHandler target;
    public final ErrorInfo extra;

    public CompletionDispatchRunnable(int code, ResultCallbackHandler target, ErrorInfo extra) {
        this.code = code;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        DocumentReaderCore.getInstance().logger.logInfo("Notify document reader completion with action: " + code);
        boolean success = code == 0;
        JsonCallback callback = target.callback;
        // The error is passed on as given, whatever the code.
        callback.send(ImageUtils.generateCompletion(success, extra));
    }
}
