package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;

import java.io.File;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.delegate.CameraContext;
import app.delegate.DataCleaner;
import app.docreader.model.ScanResults;
import callbacks.ResultCallback;
import errors.ErrorInfo;
import media.NativeCore;
import recognition.ScanOptions;
import runnables.CompletionRunnable;
import serialization.ParamSerializer;

/**
 * The reader's hold on the native core: the thread core commands run on (executor), the main-thread
 * executor results are posted with, and busy while a command runs. The object InitTask fills from
 * the licence (expiry, country filter, RFID allowed) is of the same kind.
 */
public class ConversationsLoadState {
    public Object executor;
    public Object mainThreadExecutor;
    public boolean busy;
    public Date expiryDate;
    public List countryFilter;
    public boolean rfidEnabled;

    /** Recognizes one still image on the core thread; the result goes to callback. */
    public void recognize(int command, Bitmap bitmap, ScanOptions options, ResultCallback callback) {
        ((ExecutorService) executor).execute(new ApiTask(this, new ScanTask(this, bitmap, callback, options, command), callback, 6));
    }

    /** Recognizes one camera frame on the core thread; the result goes to callback. */
    public void process(ResultCallback callback, ImageScanner task) {
        ((ExecutorService) executor).execute(new ApiTask(this, task, callback, 6));
    }

    /** Recognizes a batch of camera frames together on the core thread; the result goes to callback. */
    public void submitImages(int command, CoreImageData[] images, ScanOptions options, ResultCallback callback) {
        String params = ParamSerializer.serialize(options, DocumentReaderCore.getInstance().featureConfig, null, null, null);
        process(callback, () -> NativeCore.processImages(command, images, params));
    }

    /** Runs a core command with the current processing parameters and the image bytes. */
    public String processBytes(byte[] bytes, ScanOptions options, int command) {
        return executeCommand(command, bytes, ParamSerializer.serialize(options, DocumentReaderCore.getInstance().featureConfig, null, null, null));
    }

    public String executeCommand(int command, byte[] data, String params) {
        busy = true;
        try {
            return NativeCore.processBytes(null, command, data, params);
        } finally {
            busy = false;
        }
    }

    /**
     * Prepares the database from the files already in place: a finished download (update/db.dat)
     * takes db.dat's place first; ready when db.dat is there.
     */
    public void handleRequest(CameraContext context, CaptureParams params) {
        File update = new File(context.filesPath, "update/db.dat");
        if (update.exists()) {
            DataCleaner.move(update, new File(context.filesPath, "db.dat"));
        }
        boolean ready = new File(context.filesPath, "db.dat").exists();
        ((MainThreadExecutor) mainThreadExecutor).execute(new CompletionRunnable(0, params.listener, ready ? null : new ErrorInfo(7, "Database is not found"), ready));
    }

    /** One chip reading: the task talks to the core, the parsed outcome goes to relay. */
    public void process(ResultRelay relay, E_2 task) {
        String raw = task.b();
        HashMap outcome = app.scan.ScanResultsParser.parseCoreResults(raw);
        ScanResults results = raw == null || raw.isEmpty() || outcome.containsKey("error") ? null : ScanResults.fromJson(raw);
        relay.onResult((int) outcome.get("action"), results, (ErrorInfo) outcome.get("error"));
    }
}
