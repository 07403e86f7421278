/*
 * Singleton hub of the document reader. It holds configuration, the current ScanResults, callbacks
 * and paths, and drives the native core through the ConversationsLoadState held in core, whose
 * single-thread executor runs queued ApiTask jobs. initialize loads the native core on the calling
 * thread and hands resource loading to a background DbTaskRunnable. initializeWithCallback queues
 * its work and reports through initCallback, which DataTransceiverBridge.dispatchResult reports to
 * and clears. Session and page starts reset results under lock and send JSON commands to the core.
 * releaseResources undoes callbacks, RFID flags, the log file handler and the crash handler; it
 * runs for result codes 3 and 6, on finishing, and when an RFID launch fails.
 */
package com.ralnevio.documentreader.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import net.ellazo.client.ApiClient;
import base.StringResolver;
import app.bridge3.ResultCallbackHandler;
import callbacks.ResultCallback;
import callback.ErrorCallback;
import app.delegate.ChannelHolder;
import info.CoreInfo;
import app.customization.DeviceChecker;
import errors.ErrorInfo;
import download.CallbackHelper;
import helpers.JsonHelper;
import json.JsonObject;
import app.imaging.AppLog;
import app.imaging.CrashReporter;
import app.imaging.LogFormatter;
import app.imaging.LoggerBase;
import media.NativeCore;
import app.docreader.model.ScanResults;
import app.reflect.ParcelReader;
import recognition.ScanOptions;
import rfid.RfidOptions;
import app.scan.ScanResultsParser;
import serializer.JsonFieldReader;
import serialization.ParamSerializer;
import app.scan2.Payload;
import app.scan2.ProcessingParams;
import app.scan2.ReaderSettings;
import settings.RfidConfig;
import app.scan2.ThemeConfig;
import text.PathBuilder;
import net.ralmero.socket.HostEntry;
import util.FileUtils;

import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.FileHandler;
import java.util.logging.LogManager;
import java.util.logging.Logger;

public final class DocumentReaderCore extends StringResolver {
    /**
     * Created on first use by getInstance; the crop fragment and the transceiver bridge reach it
     * through that accessor.
     */
    public static DocumentReaderCore instance;
    /**
     * Command channel to the native core; its busy flag stops new sessions, RFID reads and
     * startProcessing while a job is running.
     */
    public final ConversationsLoadState core;
    /**
     * Guards the session id and the results reset in startSession and startSessionInternal.
     */
    public final Object lock;
    public ScanResults results = new ScanResults();
    public ArrayList pendingItems = new ArrayList();
    public ReaderSettings featureConfig;
    public ThemeConfig imageConfig;
    public ProcessingParams sessionConfig;
    public RfidConfig rfidConfig;
    public ResultCallback activeCallback;
    public CallbackHelper resultHandler;
    /**
     * Its status flag is half of isInitialized and its rfid flag gates RFID and NFC readiness;
     * dispatchResult may replace it.
     */
    public LicenseStatus processParams;
    public ConversationsLoadState state;
    public String tag;
    public String tenant;
    public String environment;
    public View.OnClickListener clickListener;
    public WeakReference weakCallback;
    public String externalPath;
    public String filesPath;
    public String videoPath;
    /**
     * Set false by startProcessing and startSession; while true, startSession returns early with a
     * null error.
     */
    public boolean sessionStarted;
    /**
     * Passed to the RFID precondition check on the next launch; set after a launch succeeds and
     * cleared by releaseResources.
     */
    public boolean rfidActive;
    public boolean rfidStarted;
    public UUID sessionId;
    public File logFile;
    public FileHandler logHandler;
    /**
     * Non-null while an initialization is pending; initializeWithCallback chains later callers
     * onto it and dispatchResult clears it after reporting.
     */
    public ResultCallbackHandler initCallback;
    public UniversalDataTransceiver universalTransceiver;
    public CoreInfo dataCallback;
    // The capture screen's hold on the reader.
    public WeakReference videoCompletionListener;
    public WeakReference captureActivity;
    public Object bleCheckCallback;
    public boolean cropCompleted;

    public DocumentReaderCore() {
        this.core = new ConversationsLoadState();
        this.lock = new Object();
        this.featureConfig = new ReaderSettings();
        this.imageConfig = new ThemeConfig();
        this.sessionConfig = new ProcessingParams();
        this.rfidConfig = new RfidConfig();
        this.processParams = new LicenseStatus();
        this.state = new ConversationsLoadState();
        // One worker thread, so ApiTask jobs submitted to core.executor run one at a time in
        // submission order.
        this.core.executor = Executors.newSingleThreadExecutor();
        this.core.mainThreadExecutor = new MainThreadExecutor();
        // The inherited logger starts disabled until setLogsEnabled turns it on.
        logger.enabled = false;
        resetStatics();
    }

    /**
     * Any one of the four files missing under the given folder gives false.
     */
    public static boolean hasDatabaseFiles(final String s) {
        return FileUtils.exists(s + "/temp/db.dat") && FileUtils.exists(s + "/update/db.dat") && FileUtils.exists(s + "/db.dat") && FileUtils.exists(s + "/resource.dat");
    }

    public static DocumentReaderCore getInstance() {
        if (DocumentReaderCore.instance == null) {
            DocumentReaderCore.instance = new DocumentReaderCore();
        }
        return DocumentReaderCore.instance;
    }

    // Clears statically cached state left over from a previous instance.
    public static void resetStatics() {
        ParamSerializer.cachedValue = null;
        ParamSerializer.cachedName = null;
        ParamSerializer.cachedType = null;
        DeviceChecker.cachedDevice = null;
    }

    /**
     * runs process to recognise document
     *
     * @param callback notified with an error when recognition is already in process
     * @return true if process started, or false when recognition already in process
     */
    public final boolean startProcessing(final ResultCallback callback) {
        // Returns true whenever core is idle, even if startSessionInternal then does nothing
        // because the reader is not initialized.
        if (this.core.busy) {
            callback.onResult(4, null, new ErrorInfo("Recognition already in process"));
            return false;
        }
        this.sessionStarted = false;
        this.startSessionInternal();
        return true;
    }

    public final void processRfidTag(final IUniversalNfcTag nfcTag, final JsonFieldReader resultHandler, final ChannelHolder readerState) {
        // If the readiness check fails, no state is changed and no job is queued.
        if (!ParcelReader.checkReady(resultHandler, nfcTag)) {
            return;
        }
        // The tag and callbacks are stored on the transceiver even when core is busy, but the read
        // job is queued only when it is idle.
        final UniversalDataTransceiver universalTransceiver = this.universalTransceiver;
        universalTransceiver.resultHandler = resultHandler;
        universalTransceiver.readerState = readerState;
        universalTransceiver.nfcTag = nfcTag;
        if (!this.core.busy) {
            ScanResultsParser.isInitialized = false;
            final ReaderTask task = new ReaderTask(this, 0, resultHandler);
            getInstance().logger.logInfo("Processing read rfid started");
            ((ExecutorService) this.core.executor).execute(new ApiTask(this.core, nfcTag, task, 5));
        }
    }

    public final void recognizeBitmap(final Bitmap bitmap, final ScanOptions options, final ResultCallback resultCallback) {
        // In online mode the single bitmap is wrapped in an array, and the options are rebuilt
        // from the session config's settings while keeping the caller's mode and config.
        if (DeviceChecker.isOnlineProcessing()) {
            this.recognizeBitmaps(new Bitmap[] { bitmap }, new ScanOptions(options.mode, DeviceChecker.getSessionConfig().settings, options.config), resultCallback);
            return;
        }
        // Until an init has loaded the native core, the picture is refused as not initialized.
        if (NativeCore.coreHelper == null) {
            ParcelReader.checkReady(resultCallback);
            return;
        }
        this.core.recognize(12104, bitmap, options, resultCallback);
    }

    public final void recognizeBitmaps(final Bitmap[] bitmaps, final ScanOptions options, final ResultCallback resultCallback) {
        final ApiClient apiClient = new ApiClient(new HostEntry(DeviceChecker.getSessionConfig()));
        // Each call gets a new single-thread executor; code 7 is sent on the calling thread right
        // after queuing, so it may arrive before or after the task's own reports.
        Executors.newSingleThreadExecutor().execute(new OnlineRecognitionTask(this, bitmaps, options, resultCallback, apiClient, 2));
        resultCallback.onResult(7, null, null);
    }

    /**
     * switches logging of the native core and of the reader
     *
     * @param verbose true to turn logs on, false or null to turn them off
     */
    public final void setLogsEnabled(final Boolean verbose) {
        // The native switch is called by reflection on the wrapper's setEnableLogs(boolean) and
        // only once the native core is loaded; the reader logger flag is set in either case.
        if (verbose == null) {
            if (NativeCore.coreHelper != null) {
                final Object nativeWrapper = NativeCore.fetchNativeWrapper();
                ParcelReader.invoke(nativeWrapper, ParcelReader.getMethod(nativeWrapper, "setEnableLogs", Boolean.TYPE), Boolean.FALSE);
            }
            getInstance().logger.enabled = false;
        } else {
            if (NativeCore.coreHelper != null) {
                final Object nativeWrapper2 = NativeCore.fetchNativeWrapper();
                ParcelReader.invoke(nativeWrapper2, ParcelReader.getMethod(nativeWrapper2, "setEnableLogs", Boolean.TYPE), verbose);
            }
            getInstance().logger.enabled = verbose;
        }
    }

    public final void setupLogFile(final boolean timestamped) {
        // An open handler is detached and closed and logFile is cleared first, so the file is
        // chosen again below.
        if (this.logHandler != null) {
            logger.target = null;
            AppLog.INSTANCE.delegate = null;
            this.logHandler.close();
            this.logFile = null;
        }
        final Boolean debugSaveLogs = this.sessionConfig.debugSaveLogs;
        // Everything below needs debugSaveLogs to be true, and a null flag counts as off; the
        // earlier handler stays closed either way.
        if (debugSaveLogs != null && (boolean) debugSaveLogs) {
            if (this.logFile == null) {
                // The timestamped name uses local time and goes under externalPath/tmp; otherwise
                // a fixed android_log.txt goes in the session log folder. The calls in this class
                // pass false.
                if (timestamped) {
                    final File file = new File(PathBuilder.concat(new StringBuilder(), this.externalPath, "/tmp"));
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    this.logFile = new File(file, "android_log_" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(new Date(System.currentTimeMillis())) + ".txt");
                }
                else {
                    this.logFile = new File(this.sessionConfig.sessionLogFolder, "android_log.txt");
                }
            }
            try {
                // releaseResources later restores the handler that CrashReporter keeps.
                Thread.setDefaultUncaughtExceptionHandler(new CrashReporter());
                final Logger rootLogger = LogManager.getLogManager().getLogger("");
                (this.logHandler = new FileHandler(this.logFile.getAbsolutePath(), 15728640, 1, true)).setFormatter(new LogFormatter());
                rootLogger.addHandler(this.logHandler);
                final LoggerBase loggerBase = (LoggerBase) logger;
                loggerBase.target = rootLogger;
                // The reader logger is pointed at the root logger but left disabled until
                // setLogsEnabled enables it.
                loggerBase.enabled = false;
                AppLog.INSTANCE.delegate = loggerBase;
            }
            catch (IOException ex) {
                AppLog.logException(ex);
            }
        }
    }

    public final void startSession(final ErrorCallback errorCallback) {
        if (!this.isInitialized()) {
            logger.logInfo("Start new session failed: DocumentReader not init");
            if (errorCallback != null) {
                errorCallback.onError(new ErrorInfo(500, "Initialization has not performed yet"));
            }
            return;
        }
        if (this.sessionStarted) {
            if (errorCallback != null) {
                errorCallback.onError(null);
            }
            return;
        }
        // Results are cleared in place rather than replaced, so anything holding the results
        // object sees it emptied.
        synchronized (this.lock) {
            this.sessionId = UUID.randomUUID();
            if (this.results != null) {
                this.results.clearAll();
            }
            else {
                this.results = new ScanResults();
            }
            this.sessionId.toString();
            getInstance().logger.logInfo("Start new backend session, results cleared");
        }
        this.sessionStarted = false;
        final ConversationsLoadState core = this.core;
        final ProcessingParams processingParams = this.sessionConfig;
        // Without an errorCallback no backend job is queued at all; only the results reset and the
        // log setup happen.
        if (errorCallback != null) {
            if (core.busy) {
                getInstance().logger.logInfo("Already in process");
                errorCallback.onError(new ErrorInfo(26, "Core is already in process"));
            }
            else {
                ((ExecutorService) core.executor).execute(new ApiTask(core, processingParams, new WeakReference<>(errorCallback), 7));
            }
        }
        // Runs on every path that passed the two early returns, whether or not the job was queued.
        this.setupLogFile(false);
    }

    public final void startPage() {
        if (!this.isInitialized()) {
            getInstance().logger.logInfo("Start new page failed: DocumentReader not init");
            return;
        }
        final ProcessingParams processingParams = this.sessionConfig;
        final ConversationsLoadState core = this.core;
        final JsonObject params = new JsonObject();
        // Page start sends only the processing params under processParam; the command's return
        // value is ignored.
        JsonHelper.putJson(params, "processParam", processingParams.toJson());
        core.executeCommand(12106, null, params.toString());
    }

    public final void startSessionInternal() {
        if (!this.isInitialized()) {
            getInstance().logger.logInfo("Start new session failed: DocumentReader not init");
            return;
        }
        synchronized (this.lock) {
            this.sessionId = UUID.randomUUID();
            if (this.results != null) {
                this.results.clearAll();
            }
            else {
                this.results = new ScanResults();
            }
            if (DeviceChecker.isDebugEnabled()) {
                this.sessionId.toString();
            }
            getInstance().logger.logInfo("Start new session, results cleared");
        }
        final ConversationsLoadState core = this.core;
        final ProcessingParams processingParams = this.sessionConfig;
        if (core.busy) {
            getInstance().logger.logInfo("Already in process");
        }
        else {
            // The command carries the processing params plus the singleton's tag, tenant and
            // environment. Its JSON reply may name a sessionLogFolder, which setupLogFile below
            // uses for android_log.txt.
            final JsonObject params = new JsonObject();
            JsonHelper.putJson(params, "processParam", processingParams.toJson());
            JsonHelper.putString(params, "tag", getInstance().tag);
            JsonHelper.putString(params, "tenant", getInstance().tenant);
            JsonHelper.putString(params, "env", getInstance().environment);
            final String response = core.executeCommand(12105, null, params.toString());
            if (response != null && !response.isEmpty()) {
                try {
                    // A reply without the key sets the folder to an empty string; unparsable JSON
                    // is logged and the old folder is kept.
                    processingParams.sessionLogFolder = new JsonObject(response).optString("sessionLogFolder", "");
                }
                catch (Exception ex) {
                    getInstance().logger.logInfoException(ex);
                }
            }
        }
        this.setupLogFile(false);
    }

    public final void startRfidActivity(final Activity activity, final JsonFieldReader resultHandler, final ChannelHolder readerState) {
        final RfidOptions rfidOptions = new RfidOptions();
        rfidOptions.brightness = -1.0f;
        // The precondition check (given rfidActive) and the readiness check must both pass, or
        // nothing is launched.
        if (ParcelReader.checkRfidPreconditions(activity, resultHandler, this.rfidActive, true, null) && ParcelReader.checkReady(resultHandler)) {
            try {
                // Kept so completeWithError and finishWithResult can later deliver the outcome to
                // this handler.
                this.activeCallback = resultHandler;
                this.setupLogFile(false);
                final UniversalDataTransceiver universalTransceiver = this.universalTransceiver;
                universalTransceiver.readerState = readerState;
                universalTransceiver.resultHandler = resultHandler;
                final Intent intent = new Intent(activity, RfidActivity.class);
                intent.setFlags(268435456);
                if (this.featureConfig.noiseFilter) {
                    intent.addFlags(32768);
                }
                intent.putExtra("rfidConfig", rfidOptions);
                activity.startActivity(intent);
                this.rfidActive = true;
            }
            catch (Exception ex) {
                getInstance().logger.logInfoException(ex);
                resultHandler.onResult(4, null, new ErrorInfo(ex));
                this.releaseResources();
            }
        }
    }

    /**
     * Returns the singleton to idle. It drops callbacks and transceiver links, clears both RFID
     * flags and closes the log handler the way setupLogFile does.
     */
    public final void releaseResources() {
        this.activeCallback = null;
        this.clickListener = null;
        if (this.universalTransceiver != null) {
            final UniversalDataTransceiver universalTransceiver = this.universalTransceiver;
            universalTransceiver.readerState = null;
            universalTransceiver.nfcTag = null;
            universalTransceiver.resultHandler = null;
        }
        this.rfidStarted = false;
        this.rfidActive = false;
        if (this.logHandler != null) {
            logger.target = null;
            AppLog.INSTANCE.delegate = null;
            this.logHandler.close();
            this.logFile = null;
        }
        // Give the previous crash handler back if ours is installed.
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (defaultUncaughtExceptionHandler instanceof CrashReporter) {
            final Thread.UncaughtExceptionHandler defaultHandler = ((CrashReporter)defaultUncaughtExceptionHandler).defaultHandler;
            // If CrashReporter kept no earlier handler, it stays installed.
            if (defaultHandler != null) {
                Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
            }
        }
    }

    public final void initialize(final Activity activity, final Payload payload, final ResultListener resultListener) {
        // An already loaded native core is reported as success at once, without loading resources
        // again.
        if (NativeCore.coreHelper != null) {
            resultListener.onResult(true, null);
            return;
        }
        try {
            this.initPaths(activity);
            NativeCore.ensureCoreInitialized();
            // An exception while setting paths, loading the native core or applying the log flag
            // is reported as failure and stops initialization.
            this.setLogsEnabled(getInstance().sessionConfig.log);
        }
        catch (Exception ex) {
            logger.logInfoException(ex);
            resultListener.onResult(false, new ErrorInfo(ex));
            return;
        }
        // The rest is handed to a DbTaskRunnable on a new single-thread executor, so this method
        // returns before it finishes.
        Executors.newSingleThreadExecutor().execute(new DbTaskRunnable(this, activity, payload, resultListener, 0));
    }

    public final void finishActivity(final Context context) {
        // The broadcast is limited to this app's package, and resources are released right after
        // sending, not after any receiver acts.
        final Intent intent = new Intent("finishActivity");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        this.releaseResources();
    }

    public final void initPaths(final Activity activity) {
        logger.logInfo("initApplicationPath");
        // Each path is set only once; later calls with another activity keep the first values.
        if (this.externalPath == null) {
            this.externalPath = new File(activity.getExternalFilesDir(null), "Regula").getPath();
        }
        if (this.filesPath == null) {
            this.filesPath = new File(activity.getFilesDir(), "Regula").getPath();
        }
        if (this.videoPath == null) {
            this.videoPath = new File(activity.getFilesDir(), "ProcessingVideo").getPath();
        }
    }

    public final void initializeWithCallback(final Activity activity, final Payload payload, final ResultCallbackHandler initCallback) {
        final LoggerBase logger = (LoggerBase) this.logger;
        // An already initialized reader reports its state with error 500 and starts nothing.
        if (this.isInitialized()) {
            logger.logInfo("===Document Reader initialized already===");
            initCallback.onPermissionResult(this.isInitialized(), new ErrorInfo(500, "Document Reader initialized already"));
            return;
        }
        logger.logInfo("===Document Reader init started===");
        // While an initialization is pending, its outcome goes to this caller too.
        final ResultCallbackHandler pending = this.initCallback;
        // Example: with A pending, caller B turns initCallback into a handler that forwards each
        // value to A and then B; a third caller C wraps that handler, giving A, B, C.
        this.initCallback = pending == null ? initCallback : new ResultCallbackHandler(value -> {
            pending.callback.send(value);
            initCallback.callback.send(value);
        });
        if (pending != null) {
            return;
        }
        // Only the first caller reaches here; DbTaskRunnable receives that caller's own handler,
        // not the chained field.
        final DbTaskRunnable resourceLoad = new DbTaskRunnable(this, activity, payload, initCallback, 1);
        logger.logInfo("prepareInitialization");
        Executors.newSingleThreadExecutor().execute(new ApiTask(this, activity, resourceLoad, 1));
    }

    /** The capture screen hands itself over before the manual crop screen takes its results. */
    public final void attachActivity(final Activity activity) {
        this.captureActivity = new WeakReference(activity);
    }

    public final void setBleCheckCallback(final Object callback) {
        this.bleCheckCallback = callback;
    }

    public final void setCropCompleted(final boolean completed) {
        this.cropCompleted = completed;
    }

    public final boolean isRfidReady() {
        // The licence's rfid flag and the state's rfidEnabled flag must both be set.
        if (this.processParams.rfid && this.state.rfidEnabled) {
            // Available only when the BLE device module is on the classpath.
            try {
                Class.forName("com.ralnevio.btdevice.RegulaBleManager");
                return true;
            }
            catch (ClassNotFoundException ex) {
                return false;
            }
        }
        return false;
    }

    public final boolean isNfcReady() {
        // NFC also requires the ScanResultsParser.isEnabled flag.
        return this.processParams.rfid && this.state.rfidEnabled && ScanResultsParser.isEnabled;
    }

    public final boolean isInitialized() {
        // processParams.status can change when dispatchResult replaces processParams.
        return NativeCore.coreHelper != null && this.processParams.status;
    }

    public final void notifyResult(final int i, final ResultCallback resultCallback, final ErrorInfo errorInfo, final ScanResults scanResults) {
        // Codes 3 and 6 release resources before the callback runs; other codes leave state in
        // place.
        if (i == 3 || i == 6) {
            this.releaseResources();
        }
        if (resultCallback != null) {
            resultCallback.onResult(i, scanResults, errorInfo);
        }
    }

    public final void completeWithError(final int i, final ErrorInfo errorInfo) {
        // Delivers to the stored activeCallback with the current results.
        this.notifyResult(i, this.activeCallback, errorInfo, this.results);
    }

    public final void finishWithError(final Activity activity, final int n, final ErrorInfo errorInfo) {
        this.finishWithResult(activity, n, this.results, errorInfo);
    }

    public final void finishWithResult(final Activity activity, final int n, final ScanResults scanResults, final ErrorInfo errorInfo) {
        // The callback is read before releaseResources nulls it, so it still gets this result;
        // here resources are released for every code, then the activity is finished.
        final ResultCallback activeCallback = this.activeCallback;
        this.releaseResources();
        this.notifyResult(n, activeCallback, errorInfo, scanResults);
        activity.finish();
    }
}
