/*
 * Coordinates the face SDK from one shared manager. It initializes the core on a background thread
 * and refuses capture requests until initialized or while one is running. It launches capture
 * screens through the camera permission screen and routes results back to the stored callbacks.
 * The detecting flag links the steps: launchActivity sets it, and finishCapture or
 * notifyCompletion clears it. The start methods check it first. Service sessions are built from
 * serviceUrl when it is set, or from a default address when it is null. Background work runs on
 * new single-thread executors, with a handler on the caller's looper passed along.
 */
package app.facesdk;

import base.StringResolver;

import app.customization.ResultHandler;
import app.customization.ResultListener;
import app.delegate.ImageRenderingBuilder;
import app.settings.SettingsBase;
import app.settings.SimpleSettings;
import app.settings.SizedSettings;
import app.settings.UploadSettings;
import app.imaging.LoggerBase;
import app.util.ActionRunner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ralnevio.common.CameraPermissionsActivity;
import com.ralnevio.facesdk.FaceCaptureActivity;
import com.ralnevio.facesdk.LivenessCaptureActivity;

import support.ConfigHolder;
import app.helpers.ContinuationUtil;

import io.sentry.TaggedHolder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;

import face.errors.CameraException;
import face.errors.FaceCaptureException;

import app.camera.SessionObserver;

import app.liveness.CompareSessionProvider;
import app.liveness.FaceCoreBase;
import app.liveness.FaceException;
import app.liveness.FrameProcessor;

import results.CompletionResult;

import enums.ErrorType;

public final class FaceSdkManager extends StringResolver {
    /**
     * Created lazily by getInstance and reused for every later call.
     */
    public static FaceSdkManager instance;
    public String serviceUrl = null;
    public ViewModelHolder viewModelHolder;
    /**
     * Gates the start methods; while false they report a not-initialized error instead of
     * launching.
     */
    public boolean initialized;
    public ResultListener faceCallback;
    public ResultListener livenessCallback;
    public ResultHandler faceResultHandler;
    public ResultHandler livenessResultHandler;
    public View.OnClickListener clickListener;
    public String regulaDirectory;
    /**
     * True from launchActivity until finishCapture or notifyCompletion resets it; while true, both
     * start methods refuse a second capture.
     */
    public boolean detecting;
    public final ConfigHolder resultHolder = new ConfigHolder();
    /**
     * Passed to buildSession; as a weak reference it does not keep the context alive.
     */
    public WeakReference contextRef;
    public Object debugMeta;
    public WeakReference activityRef;
    public WeakReference localizedRef;
    public Object notificationListener;

    public static FaceSdkManager getInstance() {
        if (instance == null) {
            instance = new FaceSdkManager();
        }
        return instance;
    }

    /**
     * Already initialized reports success at once. An unavailable native core reports failure with
     * code 1. Otherwise setup runs on a new single-thread executor, and ActionRunner gets a
     * handler on the calling thread's looper, or the main looper when the caller has none.
     */
    public final void initialize(Activity activity, TaggedHolder holder, ResultListener callback) {
        if (this.initialized) {
            callback.onResult(true, null);
        } else if (FaceCoreBase.isNativeUnavailable()) {
            callback.onResult(false, new FaceException(1));
        } else {
            Looper mainLooper = Looper.myLooper();
            if (mainLooper == null) {
                mainLooper = Looper.getMainLooper();
            }
            Handler handler = new Handler(mainLooper);
            this.logger.logInfo("initApplicationPath");
            // Set only when unset, so a directory chosen earlier is kept; the default is a
            // subfolder of the app's external files directory.
            if (this.regulaDirectory == null) {
                this.regulaDirectory = new File(activity.getExternalFilesDir(null), "Regula").getPath();
            }
            Executors.newSingleThreadExecutor().execute(new ActionRunner(this, activity, holder, handler, callback, 6));
        }
    }

    /**
     * Refuses with code 3 when not initialized and code 7 when a capture is running. Otherwise it
     * stores the listener in faceCallback and the handler in livenessResultHandler, then launches
     * the face capture screen.
     */
    public final void startFaceCapture(Activity activity, SizedSettings settings, ResultListener listener, ResultHandler handler) {
        TaggedHolder error;
        CameraException error2;
        if (!this.initialized) {
            getInstance().logger.logInfo("FaceSDK core is not initialized");
            error2 = new CameraException(3);
            error = new TaggedHolder(23);
        } else if (this.detecting) {
            getInstance().logger.logInfo("Is detecting face already");
            error2 = new CameraException(7);
            error = new TaggedHolder(23);
        } else {
            this.faceCallback = listener;
            this.livenessResultHandler = handler;
            launchActivity(activity, settings, FaceCaptureActivity.class);
            return;
        }
        // Both refusal branches end here: the exception goes on a holder created with code 23,
        // which is passed to listener.onError.
        error.i = error2;
        listener.onError(error);
    }

    /**
     * Same gate as startFaceCapture. Refusals arrive through onComplete as a completion result
     * carrying the matching error type. Acceptance stores the listener and handler and launches
     * the liveness screen.
     */
    public final void startLivenessCapture(Activity activity, UploadSettings settings, ResultListener listener, ResultHandler handler) {
        FaceCaptureException exception;
        CompletionResult completion;
        if (!this.initialized) {
            getInstance().logger.logInfo("FaceSDK core is not initialized");
            exception = new FaceCaptureException(ErrorType.NOT_INITIALIZED);
            completion = new CompletionResult();
        } else if (this.detecting) {
            getInstance().logger.logInfo("Is detecting face already");
            exception = new FaceCaptureException(ErrorType.IN_PROGRESS_ALREADY);
            completion = new CompletionResult();
        } else {
            this.livenessCallback = listener;
            this.faceResultHandler = handler;
            launchActivity(activity, settings, LivenessCaptureActivity.class);
            return;
        }
        completion.exception = exception;
        listener.onComplete(completion);
    }

    /**
     * Starts the camera permission screen instead of the capture screen. The target capture class
     * goes under camActivityType, along with the settings and the service URL.
     */
    public final void launchActivity(Activity activity, SettingsBase settings, Class activityClass) {
        Intent intent = new Intent(activity, CameraPermissionsActivity.class);
        intent.putExtra("configuration", settings);
        intent.putExtra("camActivityType", activityClass);
        // Recording is requested only when serviceUrl was set explicitly to the default address. A
        // null serviceUrl gives false, even though the default address is still sent below.
        intent.putExtra("DoRecordLiveness", this.serviceUrl != null && this.serviceUrl.equals("https://faceapi.regulaforensics.com"));
        String url = this.serviceUrl;
        if (url == null) {
            url = "https://faceapi.regulaforensics.com";
        }
        intent.putExtra("serviceUrl", url);
        // FLAG_ACTIVITY_NEW_TASK
        intent.setFlags(268435456);
        activity.startActivity(intent);
        // Set after the launch and kept until finishCapture or notifyCompletion clears it.
        this.detecting = true;
        if (getInstance().regulaDirectory != null) {
            getInstance().logger.getClass();
        }
    }

    /**
     * Clears the busy flag and sends a finishActivity broadcast limited to this app's package, so
     * only receivers inside the app can get it.
     */
    public final void finishCapture(Context context) {
        this.detecting = false;
        Intent intent = new Intent("finishActivity");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Logs the outcome and hands it to the liveness callback if one is set. It then clears that
     * callback, both result handlers, the click listener and the busy flag so a new capture can
     * start. faceCallback is left unchanged.
     */
    public final void notifyCompletion(CompletionResult completion) {
        LoggerBase log = (LoggerBase) this.logger;
        String status = ContinuationUtil.describeStatus(completion.status);
        FaceCaptureException faceCaptureException = (FaceCaptureException) completion.exception;
        log.logInfo("Notify client with completion: status=" + status + " exception=" + faceCaptureException + " tag=" + (String) completion.tag + " transactionId=" + (String) completion.transactionId);
        if (this.livenessCallback != null) {
            this.livenessCallback.onComplete(completion);
        }
        this.livenessCallback = null;
        this.livenessResultHandler = null;
        this.faceResultHandler = null;
        this.detecting = false;
        this.clickListener = null;
    }

    /**
     * Created on first request and reused afterwards.
     */
    public final ViewModelHolder getViewModelHolder() {
        if (this.viewModelHolder == null) {
            this.viewModelHolder = new ViewModelHolder();
        }
        return this.viewModelHolder;
    }

    /**
     * Rebuilds the session on every call, from the current service URL (the default when unset)
     * and the context reference. The new session replaces the previous one in the shared holder.
     */
    public final ConfigHolder getResultHolder() {
        String url = this.serviceUrl;
        if (url == null) {
            url = "https://faceapi.regulaforensics.com";
        }
        this.resultHolder.session = FaceCoreBase.buildSession(url, this.contextRef, null);
        return this.resultHolder;
    }

    /**
     * Settings code 2 selects a compare session provider; any other code builds a session for the
     * service URL. The provider's processor then runs the request on a new single-thread executor,
     * with a handler on the calling or main looper and an observer wrapping the callback.
     */
    public final void startDetection(ImageRenderingBuilder request, SimpleSettings settings, ResultListener callback) {
        StringResolver sessionProvider;
        String url = this.serviceUrl;
        if (url == null) {
            url = "https://faceapi.regulaforensics.com";
        }
        if (settings.code == 2) {
            sessionProvider = new CompareSessionProvider();
        } else {
            sessionProvider = FaceCoreBase.buildSession(url, this.contextRef, null);
        }
        SessionObserver observer = new SessionObserver(1, callback);
        FrameProcessor detector = sessionProvider.createProcessor();
        Looper mainLooper = Looper.myLooper();
        if (mainLooper == null) {
            mainLooper = Looper.getMainLooper();
        }
        Handler handler = new Handler(mainLooper);
        Executors.newSingleThreadExecutor().execute(new ActionRunner(detector, request, settings, handler, observer, 7));
    }
}
