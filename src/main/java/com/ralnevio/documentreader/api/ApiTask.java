/*
 * Runs one background job chosen by kind, and each kind casts the untyped owner, data and extra
 * fields to its own types. Kind 0 sends an HTTP request described in JSON and releases a thread
 * waiting on a CountDownLatch. Kind 1 migrates and cleans storage, then runs a follow-up Runnable.
 * Kind 2 logs database download progress, and kinds 3 and 5 start capture and NFC processing.
 * Kinds 4 and 6 run an ImageScanner and parse its JSON, and any other kind opens a backend
 * session. Kinds 4, 6 and the default deliver their outcome by posting a runnable to the
 * processor's mainThreadExecutor, not by calling back directly.
 */
package com.ralnevio.documentreader.api;

import android.app.Activity;
import android.content.Context;

import app.bridge3.AnalyticsTracker;
import app.bridge3.DatabaseProgressListener;
import app.bridge3.ResultCallbackHandler;
import app.delegate.CameraContext;
import app.delegate.DataCleaner;
import app.docreader.model.ScanResults;
import app.imaging.LoggerBase;
import app.scan2.ProcessingParams;
import util.AppUtils;
import helpers.JsonHelper;
import requests.GetRequest;
import serialization.ParamSerializer;
import uploads.PostRequest;
import executors.ExecutorProvider;
import download.DownloadProgress;
import kotlin.Pair;
import callbacks.ResultCallback;
import kotlin.collections.MapsKt;
import json.JsonArray;
import json.JsonException;
import json.JsonObject;
import util.ChatAction;
import errors.ErrorInfo;
import text.PathBuilder;

import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

/**
 * The constructor takes kind last. Callers must pass owner, data and extra of exactly the types
 * the chosen branch casts them to, or run fails with a ClassCastException.
 */
public final class ApiTask implements Runnable {
    /**
     * Selects the branch in run: 0 to 6 have their own branches, and every other value falls into
     * the backend-session default.
     */
    public final int kind;
    /**
     * The meaning of these three fields depends on kind. For kind 0, data is the
     * RequestResponseData and extra the String key of the waiting request. For kind 1, owner is
     * the DocumentReaderCore, data the Activity and extra the Runnable to run afterwards.
     */
    public final Object owner;
    public final Object data;
    public final Object extra;

    public ApiTask(Object owner, Object data, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DocumentReaderCore.getInstance().logger.logInfo("Start execute internet send");

                // If the request JSON fails to parse, url stays "" and method stays "GET". If the
                // JSON parses but has no method, method becomes "", which also takes the GET
                // branch.
                String url = "", method = "GET";
                HashMap<String, String> headers = null;
                RequestResponseData request = (RequestResponseData) data;
                DocumentReaderCore.getInstance().logger.logInfo("Http request: " + new String(request.json, StandardCharsets.UTF_8));

                try {
                    JsonObject json = new JsonObject(new String(request.json, StandardCharsets.UTF_8));
                    url = json.getString("url", "");
                    method = json.getString("method", "");
                    // Each header entry is split on ": " and only the first two parts are used.
                    // "Accept: text/html" becomes Accept -> text/html, an entry without ": " is
                    // dropped, "X: a: b" keeps only "a", and a repeated name overwrites the
                    // earlier value.
                    if (json.fields.containsKey("http_headers")) {
                        headers = new HashMap<>();
                        JsonArray arr = json.getArray("http_headers");
                        for (int i = 0; i < arr.items.size(); i++) {
                            String[] header = arr.getString(i).split(": ");
                            if (header.length > 1) {
                                headers.put(header[0], header[1]);
                            }
                        }
                    }
                } catch (JsonException e) {
                    DocumentReaderCore.getInstance().logger.logInfoException(e);
                }
                DocumentReaderCore.getInstance().logger.logInfo("Http request method: " + method);
                DocumentReaderCore.getInstance().logger.logInfo("Http request url: " + url);

                RequestResponseData response;
                // Only the exact string "POST" sends request.buffer as a body. Any other method,
                // including lower-case "post", is sent as a GET without a body.
                if (method.equals("POST")) {
                    DocumentReaderCore.getInstance().logger.logInfo("Http request buffer: " + Arrays.toString(request.buffer));
                    PostRequest job = new PostRequest(url, headers, request.buffer, 1);
                    response = ChatAction.send(job);
                } else {
                    GetRequest job = new GetRequest(url, 3, headers);
                    response = ChatAction.send(job);
                }

                // The response is copied field by field into the object the holder returns for the
                // key, rather than replacing it. A thread that already holds that object therefore
                // sees the new command, json and buffer.
                PendingRfidRequests holder = PendingRfidRequests.i();
                String key = (String) extra;
                RequestResponseData result = holder.l(key);
                if (result != null) {
                    result.command = response.command;
                    result.json = response.json;
                    result.buffer = response.buffer;

                    // The latch is counted down only after all three fields are written, so the
                    // waiting thread reads a complete response. When the holder returns null for
                    // the key, the response is dropped and no latch is released.
                    holder = PendingRfidRequests.i();
                    CountDownLatch latch = (CountDownLatch) ((HashMap) holder.i).get(key);
                    if (latch != null) {
                        latch.countDown();
                    }
                }
                break;
            }
            case 1: {
                Context context = (Context) data;
                Activity activity = (Activity) context;
                DocumentReaderCore core = (DocumentReaderCore) owner;
                core.initPaths(activity);
                core.logger.logInfo("performMigration");

                // The database moves only when db.dat exists in the external path and not yet in
                // the files path. A later run, or one where both files exist, leaves them
                // untouched.
                File externalDbFile = new File(PathBuilder.concat(new StringBuilder(), core.externalPath, "/db.dat"));
                File filesDbFile = new File(PathBuilder.concat(new StringBuilder(), core.filesPath, "/db.dat"));
                if (externalDbFile.exists() && !filesDbFile.exists()) {
                    String folderPath = core.externalPath;
                    String outputPath = core.filesPath;
                    File file;

                    try {
                        file = new File(outputPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }

                        // A missing trailing slash is added so "db.dat" is appended as a file
                        // name; for example "/data/x" becomes "/data/x/" and yields
                        // "/data/x/db.dat".
                        if (folderPath.lastIndexOf("/") != folderPath.length() - 1) {
                            folderPath += "/";
                        }

                        if (outputPath.lastIndexOf("/") != outputPath.length() - 1) {
                            outputPath += "/";
                        }

                        InputStream inputStream = new FileInputStream(folderPath + "db.dat");
                        OutputStream outputStream = new FileOutputStream(outputPath + "db.dat");
                        byte[] bytes = new byte[1024];

                        int len;
                        // Copies in 1024-byte chunks until read returns -1, writing only len bytes
                        // so the last partial chunk adds no stale bytes.
                        while((len = inputStream.read(bytes)) != -1) {
                            outputStream.write(bytes, 0, len);
                        }

                        inputStream.close();
                        outputStream.flush();
                        outputStream.close();
                        // The external file is deleted only after the copy is flushed and closed.
                        // An exception at any earlier step is logged and skips the deletion, so
                        // the external file stays in place.
                        file = new File(folderPath + "db.dat");
                        file.delete();
                    } catch (Exception e) {
                        DocumentReaderCore.getInstance().logger.logError(e.getMessage());
                    }
                }

                // This cleanup runs whether or not a migration happened.
                AppUtils.deleteFile(core.filesPath + "/resource.dat");
                String dbDirectoryPath = PathBuilder.concat(new StringBuilder(), core.filesPath, "/db");
                File dbDirectory = new File(dbDirectoryPath);
                if (dbDirectory.isDirectory() && dbDirectory.exists()) {
                    AppUtils.deleteRecursive(dbDirectoryPath);
                }

                DataCleaner.deleteDirectory(core.videoPath);
                // The follow-up Runnable in extra is queued only after migration and cleanup, so
                // it starts with storage already in its final layout.
                ExecutorProvider.getExecutor(context).execute((Runnable) extra);
                break;
            }
            case 2: {
                ProcessingCallback callback = (ProcessingCallback) owner;
                DocumentReaderCore core = (DocumentReaderCore) callback.owner;
                LoggerBase logger = (LoggerBase)core.logger;
                // In this branch owner is a ProcessingCallback whose own owner is the
                // DocumentReaderCore. extra is the DownloadProgress passed to onPointUpdated.
                DownloadProgress progress = (DownloadProgress) extra;
                logger.logInfo("Progress: " + progress.getProgress());

                DatabaseProgressListener listener = (DatabaseProgressListener) data;
                // The instanceof test passes for any non-null listener. With a null listener,
                // progress is only logged and no "database_progress" event is tracked.
                if (listener instanceof DatabaseProgressListener) {
                    Pair[] pairs = new Pair[]{
                            new Pair("downloadedBytes", progress.downloadedBytes),
                            new Pair("totalBytes", progress.totalBytes),
                            new Pair("progress", progress.getProgress())
                    };
                    AnalyticsTracker.track(android.support.v4.media.session.e_2.Y(MapsKt.mapOf(pairs)), "database_progress");
                }

                break;
            }
            case 3: {
                CameraContext context = (CameraContext) data;
                CaptureParams params = (CaptureParams) extra;
                ConversationsLoadState processor = (ConversationsLoadState) owner;

                // An exception from handleRequest is logged and reported through
                // params.listener.onCompleted(false, ...), so the listener learns of the failure.
                try {
                    processor.handleRequest(context, params);
                } catch (Exception e) {
                    DocumentReaderCore.getInstance().logger.logInfoException(e);
                    ErrorInfo errorInfo = new ErrorInfo(e);
                    params.listener.onCompleted(false, errorInfo);
                }
                break;
            }
            case 4: {
                ConversationsLoadState processor = (ConversationsLoadState) owner;
                long startTimeMillis = System.currentTimeMillis();

                ImageScanner scanner = (ImageScanner) data;
                String rawResults = scanner.scanImage();
                DocumentReaderCore.getInstance().logger.logInfo("TCC Result: " + rawResults);

                long endTimeMillis = System.currentTimeMillis();
                DocumentReaderCore.getInstance().logger.logInfo("TCC Processing finished in: " + (endTimeMillis - startTimeMillis) + " ms");
                HashMap<String, Object> map = new HashMap<>();

                // processCommandRes starts at -1, so a null scanner result ends as an error. Text
                // that is not valid JSON is set to 1 and so reported as success, and valid JSON
                // uses the value read from processCommandRes.
                int processCommandRes = -1;
                if (rawResults != null) {
                    try {
                        JsonObject json = new JsonObject(rawResults);
                        processCommandRes = json.getInt(1, "processCommandRes");
                    } catch (JsonException e) {
                        DocumentReaderCore.getInstance().logger.logInfoException(e);
                        processCommandRes = 1;
                    }
                }

                // Only 1 maps to action 0. Every other value maps to action 4 with error code 24.
                if (processCommandRes != 1) {
                    map.put("error", new ErrorInfo(24, "Failed to set TCC params"));
                    map.put("action", 4);
                } else {
                    map.put("action", 0);
                }

                // action is always in the map and error only on failure, so errorInfo stays null
                // on success.
                int key = (int) map.get("action");
                ErrorInfo errorInfo = null;
                if (map.containsKey("error")) {
                    errorInfo = (ErrorInfo) map.get("error");
                }

                CompletionDispatchRunnable runnable = new CompletionDispatchRunnable(key, (ResultCallbackHandler) extra, errorInfo);
                MainThreadExecutor mainThreadExecutor = (MainThreadExecutor) processor.mainThreadExecutor;
                mainThreadExecutor.execute(runnable);

                DocumentReaderCore.getInstance().logger.logInfo("TCC Processing completed");
                break;
            }
            case 5: {
                ConversationsLoadState processor = (ConversationsLoadState) owner;

                IUniversalNfcTag tag = (IUniversalNfcTag) data;
                // The tag is connected before its timeout is read. A timeout below 15000 is raised
                // to 15000 and a larger one is kept, so 5000 becomes 15000 and 20000 stays.
                tag.connect();
                if (tag.getTransceiveTimeout() < 15000) {
                    tag.setTransceiveTimeout(15000);
                }

                // The ReaderTask in extra is wrapped in a ResultRelay, and processing starts with
                // an RfidReadPass bound to the same processor.
                ResultRelay relay = new ResultRelay((ReaderTask) extra, 1);
                RfidReadPass callback = new RfidReadPass(processor);
                processor.process(relay, callback);
                break;
            }
            case 6: {
                ConversationsLoadState processor = (ConversationsLoadState) owner;
                long startTimeMillis = System.currentTimeMillis();

                ImageScanner scanner = (ImageScanner) data;
                String rawResults = scanner.scanImage();

                long endTimeMillis = System.currentTimeMillis();
                DocumentReaderCore.getInstance().logger.logInfo("Processing finished in: " + (endTimeMillis - startTimeMillis) + " ms");

                String message;
                int key;
                ErrorInfo errorInfo;

                ScanResults scanResults = null;

                DocumentReaderCore.getInstance().logger.logInfo("Start parsing results started");
                startTimeMillis = System.currentTimeMillis();
                DocumentReaderCore.getInstance().logger.logInfo("Start parse core results");


                HashMap<String, Object> map = new HashMap<>();
                // A null or empty result gives error "No result" with action 0 and no results
                // object, so the callback receives action 0 together with an error.
                if (rawResults == null || rawResults.isEmpty()) {
                    errorInfo = new ErrorInfo("No result");
                    map.put("error", errorInfo);
                    map.put("action", 0);
                    DocumentReaderCore.getInstance().logger.logInfo("Result is null or empty");
                } else {
                    JsonObject json;
                    try {
                        // A parse failure finishes the task inside the catch with action 4, the
                        // exception as error and null results. It repeats the normal tail: core
                        // results and ParamSerializer caches are cleared and a CompletionNotifier
                        // is posted.
                        json = new JsonObject(rawResults);
                    } catch (JsonException e) {
                        DocumentReaderCore.getInstance().logger.logInfoException(e);
                        key = 4;
                        map.put("action", key);
                        errorInfo = new ErrorInfo(e);
                        map.put("error", errorInfo);
                        message = e.getMessage();
                        DocumentReaderCore.getInstance().logger.logError("Error during convert raw results to json: " + message);

                        long finalStartTimeMillis = startTimeMillis;
                        endTimeMillis = System.currentTimeMillis();
                        DocumentReaderCore.getInstance().logger.logInfo("Finish parsing results in: " + (endTimeMillis - finalStartTimeMillis) + " ms");

                        key = (int) map.get("action");
                        errorInfo = null;
                        if (map.containsKey("error"))
                            errorInfo = (ErrorInfo) map.get("error");

                        if (map.containsKey("docReaderResults"))
                            scanResults = (ScanResults) map.get("docReaderResults");

                        DocumentReaderCore.getInstance().results = scanResults;

                        ParamSerializer.cachedParams = null;
                        ParamSerializer.cachedResult = null;
                        ParamSerializer.cachedRaw = null;

                        CompletionNotifier runnable = new CompletionNotifier(key, (ResultCallback) extra, errorInfo, scanResults);
                        MainThreadExecutor mainThreadExecutor = (MainThreadExecutor) processor.mainThreadExecutor;
                        mainThreadExecutor.execute(runnable);

                        DocumentReaderCore.getInstance().logger.logInfo("Processing completed");
                        break;
                    }

                    // processCommandRes 5 is handled as a license rejection. The message is the
                    // generic text unless reject_message is present, and the outcome is error 21
                    // with action 4 and no parsed results.
                    if (json.getInt(0, "processCommandRes") == 5) {
                        message = "Something went wrong with online license processing";

                        if (json.fields.containsKey("reject_message")) {
                            message = json.getString("reject_message", "");
                        }

                        errorInfo = new ErrorInfo(21, message);
                        map.put("error", errorInfo);
                        map.put("action", 4);

                        DocumentReaderCore.getInstance().logger.logError("Bad license from core response");
                    } else {
                        // Action comes from ProcessingFinished: 1 gives 0, 2 gives 6, and any
                        // other value checks lightType. ProcessingFinished 0 with lightType [6,
                        // 128] gives 102 if uvTorchPresent is true and 1 if it is false.
                        // ProcessingFinished 3 with no lightType gives 4.
                        int processingFinished = json.getInt(0, "ProcessingFinished");
                        key = 0;

                        if (processingFinished != 1) {
                            key = 6;

                            if (processingFinished != 2) {
                                boolean isIrlm = false;
                                boolean isUV = false;
                                // light type 67108870 decides the action on its own
                                boolean specialLightFound = false;
                                JsonArray segments = json.findArray("lightType");

                                if (segments != null) {
                                    isIrlm = false;
                                    for (int i = 0; i < segments.items.size(); i++) {
                                        int lightSource = segments.getInt(i, 0);
                                        // 128 sets isUV from the session's uvTorchPresent flag and
                                        // 6 sets isIrlm. The loop stops at the special value, so
                                        // entries after it are ignored.
                                        if (lightSource == 128) {
                                            isUV = DocumentReaderCore.getInstance().sessionConfig.uvTorchPresent;
                                        } else if (lightSource == 6) {
                                            isIrlm = true;
                                        } else if (lightSource == 67108870) {
                                            specialLightFound = true;
                                            break;
                                        }
                                    }
                                }

                                if (specialLightFound) {
                                    key = 5;
                                } else if (isUV && isIrlm) {
                                    key = 102;
                                } else {
                                    key = 4;
                                    if (processingFinished == 0) {
                                        key = 1;
                                    }
                                }
                            }
                        }

                        // The raw JSON is logged only for a non-zero action.
                        if (key != 0) {
                            DocumentReaderCore.getInstance().logger.logInfo("Result json: ".concat(rawResults));
                        }

                        // Results are parsed on every non-license path whatever the action, and
                        // they keep the raw string in their json field.
                        scanResults = app.scan.ScanResultsParser.parseRawResults(json);
                        scanResults.json = rawResults;

                        map.put("action", key);
                        map.put("docReaderResults", scanResults);

                        DocumentReaderCore.getInstance().logger.logInfo("Finished parsing core results");
                    }
                }

                long finalStartTimeMillis1 = startTimeMillis;
                endTimeMillis = System.currentTimeMillis();

                DocumentReaderCore.getInstance().logger.logInfo("Finish parsing results in: " + (endTimeMillis - finalStartTimeMillis1) + " ms");

                // Action, error and results are read back from the map, and absent entries become
                // null.
                key = (int) map.get("action");
                errorInfo = null;
                if (map.containsKey("error")) {
                    errorInfo = (ErrorInfo) map.get("error");
                }

                scanResults = null;
                if (map.containsKey("docReaderResults")) {
                    scanResults = (ScanResults) map.get("docReaderResults");
                }

                // The core's results are replaced on every completion, with null on error, and the
                // three ParamSerializer caches are cleared before the callback is posted.
                DocumentReaderCore.getInstance().results = scanResults;
                ParamSerializer.cachedParams = null;
                ParamSerializer.cachedResult = null;
                ParamSerializer.cachedRaw = null;

                // extra must be the ResultCallback. The CompletionNotifier is handed to the
                // processor's mainThreadExecutor instead of being run on this thread.
                CompletionNotifier runnable = new CompletionNotifier(key, (ResultCallback) extra, errorInfo, scanResults);
                MainThreadExecutor mainThreadExecutor = (MainThreadExecutor) processor.mainThreadExecutor;
                mainThreadExecutor.execute(runnable);

                DocumentReaderCore.getInstance().logger.logInfo("Processing completed");

                break;
            }
            default: {

                ConversationsLoadState processor = (ConversationsLoadState) owner;
                JsonObject jsonObject = new JsonObject();

                // In the default kind, data is the ProcessingParams, serialized under processParam
                // next to metadata, tag, tenant and env taken from the core.
                ProcessingParams params = (ProcessingParams) data;
                JsonHelper.put(jsonObject, "processParam", params.toJson());
                String version = "";

                // The version passed into metadata stays empty unless the core has a dataCallback.
                if (DocumentReaderCore.getInstance().dataCallback != null) {
                    version = "7.5.10412";
                }

                ErrorInfo error = null;
                JsonHelper.putObject(jsonObject, "metadata", android.support.v4.media.session.e_2.u(null, null, null, version, false));
                JsonHelper.putObject(jsonObject, "tag", DocumentReaderCore.getInstance().tag);
                JsonHelper.putObject(jsonObject, "tenant", DocumentReaderCore.getInstance().tenant);
                JsonHelper.putObject(jsonObject, "env", DocumentReaderCore.getInstance().environment);
                String response = processor.executeCommand(12125, null, jsonObject.toString());

                DocumentReaderCore.getInstance().logger.logInfo("ePC_ProcMgr_CreateBackendTransaction response = " + response);

                if (response != null && !response.isEmpty()) {
                    try {
                        JsonObject responseJson = new JsonObject(response);
                        // sessionLogFolder is stored on params from any parsable reply before
                        // processCommandRes is checked, so it is set even when the session then
                        // fails.
                        params.sessionLogFolder = responseJson.getString("sessionLogFolder", "");
                        int processCommandRes = responseJson.getInt(0, "processCommandRes");

                        // Success needs processCommandRes 0 and a TransactionInfo with a non-empty
                        // TransactionID. Codes 2 and 4 get specific messages, and any other code,
                        // such as 1, gets "Failed to start session"; all of these use error 26.
                        if (processCommandRes == 0) {
                            JsonObject transactionInfo = responseJson.findObject("TransactionInfo");

                            if (transactionInfo == null || transactionInfo.getString("TransactionID", "").isEmpty()) {
                                error = new ErrorInfo(26, "Not found TransactionInfo");
                            }
                        } else if (processCommandRes == 2) {
                            error = new ErrorInfo(26, "Bad input data");
                        } else if (processCommandRes == 4) {
                            error = new ErrorInfo(26, "Service currently Unavailable");
                        } else {
                            error = new ErrorInfo(26, "Failed to start session");
                        }
                    } catch (JsonException e) {
                        DocumentReaderCore.getInstance().logger.logErrorException(e);
                        error = new ErrorInfo(26, "JSONException " + e);
                    }

                } else {
                    error = new ErrorInfo(26, "Response json is null or empty");
                }

                // error stays null only on success. In every outcome the BackgroundTask is built
                // from the WeakReference in extra and the code 10, then posted to the main-thread
                // executor.
                BackgroundTask task = new BackgroundTask((WeakReference) extra, 10, error);
                MainThreadExecutor executor = (MainThreadExecutor) processor.mainThreadExecutor;
                executor.execute(task);
                DocumentReaderCore.getInstance().logger.logInfo("startBackendSession completed");

                break;
            }
        }
    }
}
