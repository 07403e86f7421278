/*
 * Runs one deferred action, chosen by mode, and casts target and payload to the types that branch
 * expects, so a mismatched mode and argument pair throws ClassCastException. Mode 1 and the
 * default branch pass an IntPair to a progress listener, and mode 2 hands a DocTypeList to a
 * ResultCallbackHandler. Mode 6 sends a command to the core, turns its JSON reply into a
 * TransactionInfo, an action and an error, and posts a CompletionNotifier through the processor's
 * main-thread executor. Modes 7 and 9 report status 4 with an error. Mode 10 reports to an error
 * callback that is held only weakly.
 */
package com.ralnevio.documentreader.api;

import callback.ErrorCallback;
import callbacks.ResultCallback;
import app.delegate.TransactionInfo;
import app.docreader.model.IntPair;
import errors.ErrorInfo;
import json.JsonObject;
import media.NativeCore;
import app.bridge3.ResultCallbackHandler;
import serializer.JsonFieldReader;
import doctypes.DocTypeList;
import recognition.ScanOptions;
import app.imaging.LoggerBase;
import app.scan.ScanResultsParser;
import serialization.ParamSerializer;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class BackgroundTask implements Runnable {
    public final Object target;
    public final Object payload;
    /**
     * Picks the branch in run, and that branch decides how target and payload are read.
     */
    public final int mode;

    public BackgroundTask(Object taskTarget,  int taskType, Object taskData) {
        this.mode = taskType;
        this.target = taskTarget;
        this.payload = taskData;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                // Any mode not handled below (the RFID screen's progress) treats the target as an
                // RfidActivity and passes the IntPair on when rfidCallback is set.
                JsonFieldReader rfidCallback = ((RfidActivity) this.target).rfidCallback;
                if (rfidCallback != null) {
                    rfidCallback.onProcessingParams((IntPair) this.payload);
                }
                return;
            }

            case 1: {
                UniversalDataTransceiver dataTransceiver = (UniversalDataTransceiver) this.target;
                IntPair intPair = (IntPair) this.payload;
                // With no handler set, the pair is dropped without any notice.
                JsonFieldReader resultHandler = dataTransceiver.resultHandler;

                if (resultHandler != null) {

                    resultHandler.onProcessingParams(intPair);
                    return;
                }
                return;
            }
            case 2: {

                ResultCallbackHandler handler = (ResultCallbackHandler) this.target;
                DocTypeList documentTypes = (DocTypeList) this.payload;
                // The handler is not null-checked, so it must be set when this mode is created.
                handler.onResult(documentTypes);
                return;
            }
            case 6: {
                ConversationsLoadState coreProcessor = (ConversationsLoadState) this.target;
                Object callback = this.payload;

                // getClass is there only for its side effect: a null processor throws here, before
                // any work starts.
                coreProcessor.getClass();

                // Until an init has loaded the native core, the package is refused as not initialized.
                if (NativeCore.coreHelper == null) {
                    ((MainThreadExecutor) coreProcessor.mainThreadExecutor).execute(new CompletionNotifier((ResultCallbackHandler) callback, 4, null,
                            new ErrorInfo(500, "Initialization has not performed yet"), 2));
                    return;
                }

                // The options carry no frame data, only the shared session config, and they are
                // serialized together with the feature config as the command's argument.
                ScanOptions scanOptions = new ScanOptions(null,  DocumentReaderCore.getInstance().sessionConfig);

                app.scan2.ReaderSettings featureConfig = DocumentReaderCore.getInstance().featureConfig;

                String serializedConfig = ParamSerializer.serialize(scanOptions, featureConfig, null, null, null);
                String coreResponse = coreProcessor.executeCommand(
                        12122,
                        null,
                        serializedConfig);

                LoggerBase logger = (LoggerBase) DocumentReaderCore.getInstance().logger;
                logger.logInfo("ePC_ProcMgr_FinalizePackage response = " + coreResponse);

                TransactionInfo info = null;

                // A null or empty reply leaves info null. A JSON parse error does the same, but
                // the reply still goes on to parseCoreResults.
                if (coreResponse != null && !coreResponse.isEmpty()) {
                    try {
                        JsonObject responseObject = new JsonObject(coreResponse);
                        String transactionId = responseObject.optString("transactionId", "");

                        // A TransactionInfo is built only when transactionId is non-empty, and tag
                        // falls back to "".
                        if (!transactionId.isEmpty()) {
                            info = new TransactionInfo(19);
                            transactionId = responseObject.optString("transactionId", "");

                            info.transactionId = transactionId;
                            info.tag = responseObject.optString("tag", "");

                        }
                    } catch (Exception e) {
                        info = null ;
                    }
                }

                HashMap response = ScanResultsParser.parseCoreResults(coreResponse);

                // The parsed map must hold an Integer under "action"; that value becomes the
                // status given to the notifier.
                int decision = (Integer) response.get("action");

                ErrorInfo error = null;
                // An "error" key that is present, even with a null value, becomes an ErrorInfo
                // with code 28 that carries the parsed message when there is one.
                if (response.containsKey("error")) {
                    error = response.get("error") != null
                            ? new ErrorInfo(28, ((ErrorInfo) response.get("error")).getMessage())
                            : new ErrorInfo(28, (String) null);
                }

                CompletionNotifier PROCESS_PARAMS = new CompletionNotifier((ResultCallbackHandler) callback, decision, info, error, 2);

                // The notifier goes through the main-thread executor so the callback runs there
                // and not on this worker.
                MainThreadExecutor executor = (MainThreadExecutor) coreProcessor.mainThreadExecutor;

                executor.execute(PROCESS_PARAMS);

                return;
            }
            case 7: {
                ((ResultCallback) this.target).onResult(4, null, (ErrorInfo) this.payload);
                return;
            }
            case 9: {

                OutOfMemoryError error = (OutOfMemoryError) this.payload;
                // Mode 9 wraps the caught OutOfMemoryError in an ErrorInfo before reporting status
                // 4.
                ErrorInfo errorInfo = new ErrorInfo(error);

                ((ResultCallback) this.target).onResult(4, null, errorInfo);
                return;
            }
            case 10: {
                ErrorInfo error = (ErrorInfo) this.payload;

                // If the callback has been garbage-collected, get returns null and nothing is
                // reported.
                ErrorCallback errorCallback= (ErrorCallback) ((WeakReference) this.target).get();

                if (errorCallback != null) {

                    errorCallback.onError(error);
                    // A null error counts as success, and sessionStarted is set only after the
                    // callback has run.
                    if (error == null) {
                        DocumentReaderCore.getInstance().sessionStarted = true;
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

}
