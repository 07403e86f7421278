package com.ralnevio.documentreader.api;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.Executors;

import app.bridge3.ResultCallbackHandler;
import app.scan2.Payload;
import errors.ErrorInfo;

/**
 * Continues initialization once the native core and its database are loaded: starts InitTask,
 * which hands the licence to the core; a failed load is reported to the init callback.
 */
public final class ShowRunnable implements ResultListener {
    public final DocumentReaderCore core;
    public final ResultCallbackHandler callback;
    public final Payload payload;
    public final Context context;
    public final int mode;

    public ShowRunnable(DocumentReaderCore core, ResultCallbackHandler callback, Payload payload, Context context, int mode) {
        this.core = core;
        this.callback = callback;
        this.payload = payload;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void onResult(boolean initSuccess, ErrorInfo errorInfo) {
        if (!initSuccess) {
            // Told to every caller waiting on this initialization (the reader's init callback).
            ResultCallbackHandler waiting = core.initCallback;
            core.initCallback = null;
            waiting.onPermissionResult(false, errorInfo);
            return;
        }
        Executors.newSingleThreadExecutor().execute(new InitTask((Activity) context, payload, new DataTransceiverBridge(core)));
    }
}
