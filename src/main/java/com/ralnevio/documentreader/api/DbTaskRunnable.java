/*
 * Runs one of several background jobs chosen by taskType, casting the four untyped fields to
 * whatever that job expects. Type 0 places db.dat in the core's files folder, either from supplied
 * bytes or from packaged assets, then posts a boolean result to a ResultListener through an
 * executor. Type 1 hands off to DocumentReaderCore.initialize with a ShowRunnable. Type 2 fetches
 * a JSON description for an ID, downloads the database with resume support, verifies its SHA-256
 * and moves it into the update folder. Any other type forwards load state, license status and core
 * info to an InitTask's listener.
 */
package com.ralnevio.documentreader.api;

import app.bridge3.Angles;
import app.bridge3.ResultCallbackHandler;
import info.CoreInfo;
import download.CallbackHelper;
import errors.ErrorInfo;
import executors.ExecutorProvider;
import app.delegate.DataCleaner;
import json.JsonObject;
import media.NativeCore;
import app.scan2.Payload;
import text.PathBuilder;
import util.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.Executor;

/**
 * The meaning of target, context, extra and callback depends on taskType; passing objects of the
 * wrong types for the chosen type fails with ClassCastException inside run.
 */
public final class DbTaskRunnable implements Runnable {
    /**
     * Values 0, 1 and 2 select dedicated branches; every other value goes to the default branch.
     */
    public final int taskType;
    public final Object target;
    public final Object context;
    public final Object extra;
    public final Object callback;

    /**
     * taskType comes last in the parameter list even though it decides how the other four
     * arguments are interpreted.
     */
    public DbTaskRunnable(
        Object target,
        Object context,
        Object extra,
        Object callback,
        int taskType
    ) {
        super();
        this.taskType = taskType;
        this.target = target;
        this.context = context;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch(this.taskType) {
            case 0:
                // For type 0, target must be a DocumentReaderCore; its filesPath is the root under
                // which db.dat is placed.
                String rootPathLocal = ((DocumentReaderCore)this.target).filesPath;
                Activity context = (Activity)this.context;

                // Both the supplied-bytes path and the asset-copy path write to this same
                // location, root plus /db.dat.
                File dbFile = new File(PathBuilder.concat(rootPathLocal, "/db.dat"));

                boolean dataRestored = false;
                Payload payload = (Payload)this.extra;

                // Supplied bytes take priority: they overwrite any existing db.dat, and the
                // version check below is skipped entirely.
                if (payload != null && payload.bytes != null) {
                    try {
                        Angles.prepare(context, rootPathLocal);
                        if (!dbFile.exists()) {
                            dbFile.createNewFile();
                        }
                        FileOutputStream fos = new FileOutputStream(dbFile);
                        fos.write(payload.bytes);
                        fos.close();
                    } catch (Exception e) {
                        DocumentReaderCore.getInstance().logger
                            .logInfoException(e);
                    }
                } else {
                    // If the package lookup fails this stays 0, so 0 is stored as the saved
                    // version and an upgrade can't trigger preparation.
                    int currentVersionCode = 0;
                    try {
                        currentVersionCode = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        DocumentReaderCore.getInstance().logger
                            .logErrorException(e);
                    }
                    // The saved value is read before being overwritten so the comparison sees the
                    // previous run's version; the new value is stored even when nothing is copied.
                    int savedVersionCode = PreferenceManager.getDefaultSharedPreferences(context)
                        .getInt("version_code", 0);
                    PreferenceManager.getDefaultSharedPreferences(context)
                        .edit().putInt("version_code", currentVersionCode).apply();

                    // Example: saved 41 and current 42 runs Angles.prepare, but the asset copy
                    // below only happens when db.dat is missing, so an existing file is kept
                    // across an upgrade.
                    if (currentVersionCode > savedVersionCode || !dbFile.exists()) {
                        Angles.prepare(context, rootPathLocal);
                        if (!dbFile.exists()) {
                            DocumentReaderCore.getInstance().logger
                                .logInfo("Copying db.dat file");
                            File sourceFile = new File(PathBuilder.concat(rootPathLocal, "/db.dat"));
                            try {
                                // The asset folder is listed first so that a build without db.dat
                                // in it skips the copy instead of throwing from open.
                                if (context.getAssets().list("Regula") != null && Arrays.asList(context.getAssets().list("Regula")).contains("db.dat")) {
                                    InputStream assetInput = context.getAssets().open("Regula" + "/" + "db.dat");
                                    OutputStream fileOutput = new FileOutputStream(sourceFile);
                                    // Copies in 1 KB chunks until read returns -1 at the end of
                                    // the asset.
                                    byte[] buffer = new byte[1024];
                                    int length = assetInput.read(buffer);
                                    while (length != -1) {
                                        fileOutput.write(buffer, 0, length);
                                        length = assetInput.read(buffer);
                                    }
                                    fileOutput.close();
                                    assetInput.close();
                                }
                            } catch (IOException e) {
                                DocumentReaderCore.getInstance().logger
                                    .logErrorException(e);
                            }
                        }
                    }
                }

                // The reported result depends only on whether NativeCore.coreHelper is set, not on
                // whether db.dat was written.
                boolean result = NativeCore.coreHelper != null ? true : dataRestored;
                // The listener is not called directly; the result is posted to the executor
                // ExecutorProvider supplies for this context.
                Executor executor = ExecutorProvider.getExecutor(context);
                ResultListener listener = (ResultListener)this.callback;
                executor.execute(new ResultDispatchRunnable(listener, result));
                break;
            // Type 1 delegates to initialize; the ShowRunnable built with type 1 receives the same
            // core, callback, payload and context and is passed as initialize's third argument.
            case 1:
                ((DocumentReaderCore)this.target)
                    .initialize(
                        (Activity)((Context)this.context),
                        (Payload)this.extra,
                        new ShowRunnable(
                            (DocumentReaderCore)this.target,
                            (ResultCallbackHandler)this.callback,
                            (Payload)this.extra,
                            (Context)this.context,
                            1
                        )
                    );
                break;
            case 2: {
                ResultCallback resultCallback = (ResultCallback)this.callback;
                // The helper supplies rootPath, the cached flag, JSON decoding and progress
                // reporting for the whole download.
                CallbackHelper helper = (CallbackHelper)this.target;
                String rootPath = (String)helper.rootPath;
                // These preferences keep lastUrl and lastHash of an interrupted download so a
                // later run can tell whether the partial file belongs to the same target.
                SharedPreferences prefs =
                        ((Context)this.context).getSharedPreferences(
                                "downloadUtilSharedPrefs", Context.MODE_PRIVATE);

                // The base location can be overridden by a system property; extra is the ID placed
                // between the base and /db.json.
                String dbUrl = PathBuilder.append(new StringBuilder(System.getProperty("docreader.db.url", "https://downloads.sdk-vendor.example/mobile_sdk_db/")), (String)this.extra, "/db.json");
                String savedUrl = prefs.getString("lastUrl", null);
                String savedHash = prefs.getString("lastHash", null);

                HttpURLConnection jsonConnection = null;
                BufferedReader reader = null;
                HttpURLConnection binConnection = null;
                FileOutputStream fileOut = null;
                InputStream inStream = null;

                try {
                    jsonConnection = (HttpURLConnection)(new URL(dbUrl)).openConnection();
                    // Any status other than 200 skips to error 7, meaning no description exists
                    // for this ID.
                    if (jsonConnection.getResponseCode() == 200) {
                        InputStream jsonStream = jsonConnection.getInputStream();
                        reader = new BufferedReader(new InputStreamReader(jsonStream));
                        StringBuilder jsonBuilder = new StringBuilder();

                        String line;
                        // Lines are concatenated without separators because readLine strips the
                        // line breaks.
                        while((line = reader.readLine()) != null) {
                            jsonBuilder.append(line);
                        }

                        // The decoded text drives everything below; null or empty means no
                        // download and, outside cached mode, no callback from this block.
                        String decodedJson = helper.decode(jsonBuilder.toString());
                        // In cached mode an explicit downloadDbJson of false reports success with
                        // no description; otherwise the decoded JSON itself is the success
                        // payload.
                        if (helper.cached) {
                            // No download in this mode: only the description is reported
                            if (decodedJson != null && !decodedJson.isEmpty()) {
                                JsonObject jsonObject = new JsonObject(decodedJson);
                                if (jsonObject.values.containsKey("downloadDbJson") && !jsonObject.getBoolean("downloadDbJson", false)) {
                                    CallbackHelper.notifyResult(true, (String)null, (ErrorInfo)null, resultCallback);
                                    return;
                                }
                            }
                            CallbackHelper.notifyResult(true, decodedJson, (ErrorInfo)null, resultCallback);
                            return;
                        }

                        // A leftover db.dat_unfinished from an earlier attempt gives the offset to
                        // resume from; for example, a 5,242,880-byte partial file makes resumePos
                        // 5242880.
                        long resumePos = 0L;
                        File tempDir = new File(rootPath + "/temp/");
                        File targetFile = new File(tempDir, "db.dat_unfinished");
                        if (targetFile.exists()) {
                            resumePos = targetFile.length();
                        }

                        (new File(rootPath + "/temp/")).mkdirs();
                        if (decodedJson != null && !decodedJson.isEmpty()) {
                            JsonObject jsonObject = new JsonObject(decodedJson);
                            // The download proceeds when downloadDbJson is absent or true; an
                            // explicit false reports "Database is ready" instead.
                            if (!jsonObject.values.containsKey("downloadDbJson") || jsonObject.getBoolean("downloadDbJson", false)) {
                                // Missing keys default to empty strings; an empty url makes new
                                // URL throw, which ends in error 5 via the catch below.
                                String url = jsonObject.getString("url", "");
                                String checksum = jsonObject.getString("hash_sha", "");
                                binConnection = (HttpURLConnection)(new URL(url)).openConnection();
                                // Resuming requires both URL and hash to match the saved pair, so
                                // the partial file is known to belong to the same target; the
                                // Range header then asks only for bytes from resumePos onward.
                                if (url.equals(savedUrl) && checksum.equals(savedHash)) {
                                    StringBuilder logMsg = new StringBuilder();
                                    logMsg.append("Continuing unfinished download from ");
                                    logMsg.append(resumePos);
                                    logMsg.append(" bytes");
                                    DocumentReaderCore.getInstance().logger.logInfo(logMsg.toString());
                                    StringBuilder rangeHeader = new StringBuilder();
                                    rangeHeader.append("bytes=");
                                    rangeHeader.append(resumePos);
                                    rangeHeader.append("-");
                                    binConnection.setRequestProperty("Range", rangeHeader.toString());
                                } else {
                                    // A new target is recorded for future resumes, and the stale
                                    // partial file is deleted so appending starts from an empty
                                    // file at offset zero.
                                    prefs.edit().putString("lastUrl", url).putString("lastHash", checksum).apply();
                                    targetFile.delete();
                                    resumePos = 0L;
                                }

                                binConnection.connect();
                                // On a ranged request the content length counts only the remaining
                                // bytes, so the total passed to progress is fileLength plus
                                // resumePos; 3 MB remaining after 5 MB gives 8 MB.
                                int fileLength = binConnection.getContentLength();
                                // Opened in append mode so resumed bytes land after the data
                                // already on disk.
                                fileOut = new FileOutputStream(targetFile, true);
                                inStream = binConnection.getInputStream();
                                byte[] buffer = new byte[1024];
                                double downloadedBytes = (double)resumePos;

                                int bytesRead;
                                while((bytesRead = inStream.read(buffer)) > 0) {
                                    downloadedBytes += (double)bytesRead;
                                    // Progress is reported before each chunk is written, with both
                                    // counts cast to int.
                                    helper.reportProgress((int)downloadedBytes, (int)((long)fileLength + resumePos), resultCallback);
                                    fileOut.write(buffer, 0, bytesRead);
                                }

                                DocumentReaderCore.getInstance().logger.logInfo("Download completed, checking hash");
                                // The hash covers the whole file, including bytes kept from the
                                // earlier attempt.
                                if (AppUtils.checkFileSha256(targetFile, checksum)) {
                                    DocumentReaderCore.getInstance().logger.logInfo("Hash check completed, writing to final file");
                                    (new File(rootPath + "/update/")).mkdirs();
                                    File finalFile = new File(rootPath + "/update/db.dat");
                                    // The verified file goes to update/db.dat rather than the
                                    // db.dat that type 0 manages.
                                    DataCleaner.move(targetFile, finalFile);
                                    CallbackHelper.notifyResult(true, (String)null, (ErrorInfo)null, resultCallback);
                                } else {
                                    CallbackHelper.notifyResult(false, (String)null, new ErrorInfo(9, "Error during downloading database, incorrect checksum value"), resultCallback);
                                }

                                // Whether or not the hash matched, the partial file and resume
                                // keys are cleared, so a failed download starts again from zero
                                // next time.
                                targetFile.delete();
                                prefs.edit().remove("lastUrl").remove("lastHash").apply();
                                return;
                            }

                            CallbackHelper.notifyResult(true, "Database is ready", (ErrorInfo)null, resultCallback);
                        }

                        return;
                    }

                    CallbackHelper.notifyResult(false, (String)null, new ErrorInfo(7, "Couldn't find any database description for this ID"), resultCallback);
                    return;
                } catch (Exception e) {
                    DocumentReaderCore.getInstance().logger.logInfoException(e);
                    String errorMsg = e.getMessage();
                    CallbackHelper.notifyResult(false, (String)null, new ErrorInfo(5, errorMsg), resultCallback);
                    return;
                } finally {
                    if (jsonConnection != null) {
                        jsonConnection.disconnect();
                    }

                    if (binConnection != null) {
                        binConnection.disconnect();
                    }

                    if (fileOut != null) {
                        try {
                            fileOut.close();
                        } catch (IOException e) {
                            DocumentReaderCore.getInstance().logger.logInfoException(e);
                        }
                    }

                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            DocumentReaderCore.getInstance().logger.logInfoException(e);
                        }
                    }

                    if (inStream != null) {
                        try {
                            inStream.close();
                        } catch (IOException e) {
                            DocumentReaderCore.getInstance().logger.logInfoException(e);
                        }
                    }
                }
            }
            // For the default branch, target must be an InitTask, and context, extra and callback
            // carry ConversationsLoadState, LicenseStatus and CoreInfo respectively.
            default:
                ((InitTask)this.target)
                    .listener
                    .dispatchResult(
                        (ConversationsLoadState)this.context,
                        (LicenseStatus)this.extra,
                        (CoreInfo)this.callback
                    );
        }
    }
}
