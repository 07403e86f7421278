/*
 * Wraps another ResultCallback and changes how results reach it, depending on mode. Mode 0 reposts
 * the result to the main looper inside a CompletionNotifier, so the delegate runs on the main
 * thread after this call returns. Every other mode calls the delegate directly, but first applies
 * any pending version override once.
 */
package com.ralnevio.documentreader.api;

import android.os.Handler;
import android.os.Looper;

import callbacks.ResultCallback;
import app.docreader.model.ScanResults;
import errors.ErrorInfo;
import app.scan.ScanResultsParser;
import factory.ConfigFactory;
import app.imaging.LoggerBase;

public final class ResultRelay implements ResultCallback {

    public final ResultCallback delegate;
    public final int mode;

    public ResultRelay(ResultCallback resultCallback, int mode) {
        this.mode = mode;
        this.delegate = resultCallback;
    }

    @Override
    public final void onResult(int processingStatus, ScanResults scanResults, ErrorInfo errorInfo) {

        switch (this.mode) {
            default: {

                // A pending ScanResultsParser.mainCallback replaces the result's version with its
                // code. It is cleared even when scanResults is null, so it applies to at
                // most one result.
                ConfigFactory mainCallback = ScanResultsParser.mainCallback;
                if (mainCallback != null) {
                    int desiredVersion = mainCallback.code;

                    if (scanResults != null) {
                        LoggerBase logger = (LoggerBase) DocumentReaderCore.getInstance().logger;
                        logger.logInfo("Replaced rfidResult code from " + scanResults.version + " to " + desiredVersion);
                        scanResults.version = desiredVersion;
                    }

                    ScanResultsParser.mainCallback = null;
                }

                delegate.onResult(processingStatus, scanResults, errorInfo);
                return;
            }

            case 0: {
                // A new main-looper Handler is created on each call, and the caller never waits
                // for the delegate.
                new Handler(Looper.getMainLooper()).post(new CompletionNotifier(delegate, processingStatus, scanResults, errorInfo, 0));
                return;
            }
        }
    }
}
