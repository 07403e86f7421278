/*
 * Runs one of several background jobs chosen by an integer kind: a traced block that reports to
 * LiveData and a listener, native engine loading, capture of a Sentry view hierarchy, face SDK
 * resource loading with licensing and core initialisation, frame processing, or starting liveness.
 * A caller fills the five untyped slots and hands the runner to a thread or executor. run() casts
 * each slot to the type its kind expects, so an argument in the wrong slot fails with
 * ClassCastException. Results go back by posting to a Handler, counting down a latch, or calling
 * callback objects, not by return value.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import face.errors.CameraException;
import app.delegate.ImageRenderingBuilder;
import enums.CoreErrorUtils;
import app.facesdk.FaceSdkManager;
import app.futures.ResultListener;
import app.graphics.DrawableUtils;
import app.imaging.AppLog;
import json.JsonException;
import json.JsonObject;
import app.liveness.FaceCoreBase;
import app.liveness.FaceException;
import app.liveness.FrameProcessor;
import app.liveness.FaceServiceClient;
import app.liveness.SessionConfig;
import app.loader.EngineLoader;
import app.reading.ChunkReader;
import app.request.PostRequest;
import app.response.ResponseWrapper;
import app.result.ResultHolder;
import app.camera.SessionObserver;
import app.settings.SimpleSettings;
import app.callbacks.CompletionCallback;
import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.android.core.ViewHierarchyEventProcessor;
import io.sentry.internal.debugmeta.VariantHolder;
import io.sentry.protocol.ViewHierarchy;
import io.sentry.protocol.ViewHierarchyNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One Runnable whose work is picked by kind. Fields first to fifth carry that kind's arguments and
 * are cast in run(), so each caller must put every argument in the slot its kind reads. Kinds 0, 1
 * and 5 to 7 have their own branches; any other value starts liveness. (Kinds 2 to 4, the reader's
 * online recognition, are com.ralnevio.documentreader.api.OnlineRecognitionTask.)
 */
public final class ActionRunner implements Runnable {
    /**
     * Selects the branch in run() and is fixed at construction, so a runner does the same job each
     * time it runs.
     */
    public final int kind;
    /**
     * The five slots hold arguments whose meaning depends on kind; kind 1, for example, reads the
     * loader from first, the context from second and the completion Runnable from fifth.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Builds a kind 1 runner that loads the engine and then posts completion on handler; third
     * stays null, so the loader is given a null name array.
     */
    public ActionRunner(EngineLoader loader, Context context, Handler handler, CompletionCallback completion) {
        this.kind = 1;
        this.first = loader;
        this.second = context;
        this.third = null;
        this.fourth = handler;
        this.fifth = completion;
    }

    /**
     * General constructor with the five slots first and the kind last; nothing ties slot types to
     * the kind until run() casts them.
     */
    public ActionRunner(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String label = (String) this.second;
                Function0 block = (Function0) this.third;
                MutableLiveData liveData = (MutableLiveData) this.fourth;
                ResultListener listener = (ResultListener) this.fifth;
                ((Clock) this.first).getClass();
                // Read once, so the endSection in finally runs only when a section was begun and
                // the trace stack stays balanced.
                final boolean traceEnabled = DrawableUtils.isTraceEnabled();
                try {
                    if (traceEnabled) {
                        Intrinsics.checkNotNullParameter(label, "label");
                        Trace.beginSection(DrawableUtils.sectionName(label));
                    }
                    try {
                        // Success posts the shared Clock.SUCCESS value to both the LiveData and
                        // the listener; any Throwable thrown inside this try, errors included, is
                        // wrapped in a ClockError for the LiveData and passed as is to onFailure.
                        block.invoke();
                        ClockValue clockValue = Clock.SUCCESS;
                        liveData.postValue(clockValue);
                        listener.onSuccess(clockValue);
                        return;
                    } catch (Throwable blockError) {
                        liveData.postValue(new ClockError(blockError));
                        listener.onFailure(blockError);
                        return;
                    }
                } finally {
                    if (traceEnabled) {
                        Trace.endSection();
                    }
                }
            case 1:
                Context context = (Context) this.second;
                EngineLoader loader = (EngineLoader) this.first;
                loader.getClass();
                // The loader gets the application context rather than the caller's context; if
                // load throws, the completion is not posted.
                loader.load(context.getApplicationContext(), (String[]) this.third);
                ((Handler) this.fourth).post((Runnable) this.fifth);
                return;
            case 5:
                AtomicReference atomicReference = (AtomicReference) this.first;
                View view = (View) this.second;
                List excludeTags = (List) this.third;
                CountDownLatch countDownLatch = (CountDownLatch) this.fourth;
                try {
                    // Builds a hierarchy with one window: the root view becomes the only top-level
                    // node, and addChildren attaches its descendants with the tag list passed
                    // through.
                    ArrayList windows = new ArrayList(1);
                    ViewHierarchy viewHierarchy = new ViewHierarchy("android_view_system", windows);
                    ViewHierarchyNode node = ViewHierarchyEventProcessor.viewToNode(view);
                    windows.add(node);
                    ViewHierarchyEventProcessor.addChildren(view, node, excludeTags);
                    // The result is stored before countDown, so a thread released by the latch
                    // finds it in atomicReference; on failure the latch is not counted down and
                    // the error only goes to the logger in fifth.
                    atomicReference.set(viewHierarchy);
                    countDownLatch.countDown();
                    return;
                } catch (Throwable hierarchyError) {
                    SentryLevel sentryLevel = SentryLevel.ERROR;
                    ((ILogger) this.fifth).log(sentryLevel, "Failed to process view hierarchy.", hierarchyError);
                    return;
                }
            case 6:
                FaceSdkManager faceSdkManager = (FaceSdkManager) this.first;
                Context context2 = (Context) this.second;
                Handler handler = (Handler) this.fourth;
                app.customization.ResultListener configCallback = (app.customization.ResultListener) this.fifth;
                io.sentry.TaggedHolder taggedHolder = (io.sentry.TaggedHolder) this.third;
                faceSdkManager.getClass();
                // Each outcome of this branch, success or failure, reaches the callback on handler
                // through this request.
                PostRequest postRequest = new PostRequest(faceSdkManager, handler, configCallback, 10);
                // The static loading flag stays raised for the whole load and is lowered on every
                // return path before the result is sent.
                FaceCoreBase.loading = true;
                ResultHolder resultHolder = new ResultHolder();
                // An already ready core ends the job at once with FaceException(2), before any
                // asset is read.
                if (FaceCoreBase.isReady()) {
                    FaceCoreBase.loading = false;
                    resultHolder.exception = new FaceException(2);
                    postRequest.send(resultHolder);
                    return;
                }
                byte[] resourceData = null;
                // With a holder in third the asset is read in parallel; without one but with a
                // context it is read as one stream; with neither, resourceData stays null and the
                // job ends with FaceException(7) below.
                if (taggedHolder != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    try {
                        AssetFileDescriptor openFd = context2.getAssets().openFd("Regula/faceSdkResource.dat");
                        FileInputStream fileInputStream = new FileInputStream(openFd.getFileDescriptor());
                        long startOffset = openFd.getStartOffset();
                        long declaredLength = openFd.getDeclaredLength();
                        FileChannel channel = fileInputStream.getChannel();
                        // the resource is read in quarter-sized chunks on four threads
                        long chunkSize = declaredLength / 4;
                        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(4);
                        ArrayList futures = new ArrayList();
                        // Example: a 13-byte asset gives chunkSize 3, so four reads of 3 bytes
                        // start at offsets 0, 3, 6 and 9 and the final read takes the 1 byte at
                        // offset 12; a 12-byte asset leaves 0 for the final read. toIntExact
                        // throws ArithmeticException if a chunk exceeds int range.
                        while (declaredLength >= chunkSize) {
                            futures.add(newFixedThreadPool.submit(new ChunkReader(startOffset, Math.toIntExact(chunkSize), channel)));
                            declaredLength -= chunkSize;
                            startOffset += chunkSize;
                        }
                        futures.add(newFixedThreadPool.submit(new ChunkReader(startOffset, Math.toIntExact(declaredLength), channel)));
                        // shutdown lets the queued reads finish, and the loop waits until all of
                        // them have ended before the shared channel is closed.
                        newFixedThreadPool.shutdown();
                        while (!newFixedThreadPool.isTerminated()) {
                        }
                        channel.close();
                        fileInputStream.close();
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // Futures are drained in submission order, so chunks are appended in file
                        // order.
                        Iterator it = futures.iterator();
                        boolean writeFailed = false;
                        while (it.hasNext()) {
                            // A chunk whose future fails is logged and drops the whole resource.
                            // Empty chunks, such as a zero-length final read, are skipped.
                            byte[] chunk = new byte[0];
                            try {
                                chunk = (byte[]) ((Future) it.next()).get();
                            } catch (ExecutionException | InterruptedException chunkError) {
                                AppLog.logException(chunkError);
                                if (chunkError instanceof InterruptedException) {
                                    Thread.currentThread().interrupt();
                                }
                                writeFailed = true;
                                break;
                            }
                            if (chunk.length > 0) {
                                try {
                                    byteArrayOutputStream.write(chunk);
                                } catch (IOException writeError) {
                                    // a failed write drops the whole resource
                                    writeFailed = true;
                                    break;
                                }
                            }
                        }
                        resourceData = writeFailed ? null : byteArrayOutputStream.toByteArray();
                        AppLog.info("read file: Regula/faceSdkResource.dat from assets in " + (System.currentTimeMillis() - currentTimeMillis) + " ms");
                    } catch (IOException readError) {
                        AppLog.logException(readError);
                    }
                } else if (context2 != null) {
                    try {
                        InputStream assetStream = context2.getAssets().open("Regula/faceSdkResource.dat");
                        // The buffer is sized from available(), and the loop stops when it is full
                        // or read returns 0 or -1; a short read is trimmed, so 100 bytes expected
                        // but 60 read gives a 60-byte array.
                        byte[] assetBytes = new byte[assetStream.available()];
                        int filled = 0;
                        int count;
                        while (filled < assetBytes.length && (count = assetStream.read(assetBytes, filled, assetBytes.length - filled)) > 0) {
                            filled += count;
                        }
                        assetStream.close();
                        resourceData = filled == assetBytes.length ? assetBytes : Arrays.copyOf(assetBytes, filled);
                    } catch (IOException assetError) {
                        AppLog.logException(assetError);
                    }
                }
                if (resourceData == null) {
                    FaceCoreBase.loading = false;
                    resultHolder.exception = new FaceException(7);
                    postRequest.send(resultHolder);
                    return;
                }
                if (taggedHolder != null) {
                    ResponseWrapper responseWrapper = null;
                    // The license bytes and the optional licenseUpdate flag both come from the
                    // holder in third.
                    byte[] licenseData = (byte[]) taggedHolder.j;
                    // The license call is made only when the core is not ready and license bytes
                    // exist; otherwise responseWrapper stays null and the job ends with
                    // FaceException(2).
                    if (!FaceCoreBase.isReady() && licenseData != null) {
                        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context2);
                        // The user ID is made once, as a name-based UUID of the device's
                        // ANDROID_ID, and stored under RGLUserID, so later runs send the same
                        // value.
                        String userId = defaultSharedPreferences.getString("RGLUserID", null);
                        if (userId == null) {
                            userId = UUID.nameUUIDFromBytes(Settings.Secure.getString(context2.getContentResolver(), "android_id").getBytes()).toString();
                            defaultSharedPreferences.edit().putString("RGLUserID", userId).apply();
                        }
                        JsonObject jsonObject = new JsonObject();
                        try {
                            // JsonObject.put takes the value first and the key second; flag 2 is
                            // Base64.NO_WRAP, so the license is encoded without line breaks.
                            jsonObject.put(Base64.encodeToString(licenseData, 2), "license");
                            Boolean licenseUpdate = (Boolean) taggedHolder.i;
                            if (licenseUpdate != null) {
                                jsonObject.put(licenseUpdate, "licenseUpdate");
                            }
                            jsonObject.put(userId, "userID");
                            jsonObject.put("6.4.3456", "apiVersion");
                            jsonObject.put(Build.BRAND + " " + Build.MODEL, "deviceModel");
                        } catch (JsonException systemInfoError) {
                            FaceSdkManager.getInstance().logger.logErrorException(systemInfoError);
                        }
                        String path = new File(context2.getExternalFilesDir(null), "Regula").getPath();
                        JsonObject jsonObject2 = new JsonObject();
                        try {
                            jsonObject2.put(jsonObject, "systemInfo");
                            jsonObject2.put(resourceData.length, "resourceDatSize");
                            jsonObject2.put(new File(context2.getFilesDir(), "Regula").getPath(), "applicationPath");
                            jsonObject2.put(path, "storagePath");
                        } catch (JsonException setupError) {
                            FaceSdkManager.getInstance().logger.logErrorException(setupError);
                        }
                        String line = jsonObject2.toString();
                        FaceSdkManager.getInstance().logger.logInfo("SetLicense with: [redacted]");
                        long licenseStart = System.currentTimeMillis();
                        // Operation 8 sends the resource bytes along with the setup JSON; context2
                        // must be an Activity on this path, or the cast throws ClassCastException.
                        ResponseWrapper execute = FaceCoreBase.getNativeWrapper().execute((Activity) context2, 8, resourceData, line);
                        long licenseElapsed = System.currentTimeMillis() - licenseStart;
                        FaceSdkManager.getInstance().logger.logInfo("SetLicense result, " + licenseElapsed + " ms: " + execute);
                        responseWrapper = execute;
                    }
                    ResultHolder resultHolder2 = new ResultHolder();
                    if (responseWrapper == null) {
                        FaceCoreBase.loading = false;
                        resultHolder2.exception = new FaceException(2);
                        postRequest.send(resultHolder2);
                        return;
                    }
                    String licenseBody = (String) responseWrapper.body;
                    // These defaults hold when the body is missing, is not JSON, or has no license
                    // object: message Not checked, status false, error code 2.
                    String message = "Not checked";
                    boolean status = false;
                    int errorCode = 2;
                    if (licenseBody != null && !licenseBody.isEmpty()) {
                        JsonObject parsed = null;
                        try {
                            parsed = new JsonObject(licenseBody);
                        } catch (JsonException parseError) {
                        }
                        JsonObject license = parsed != null ? parsed.optObject("license") : null;
                        if (license != null) {
                            message = license.optString("message", "Not checked");
                            status = license.optBoolean("status", false);
                            int[] codes = CoreErrorUtils.values(12);
                            // The error code is looked up in the table from
                            // CoreErrorUtils.values(12); an index at or beyond the table's length
                            // keeps code 2.
                            int codeIndex = license.optInt(1, "errorCode");
                            if (codeIndex < codes.length) {
                                errorCode = CoreErrorUtils.values(12)[codeIndex];
                            }
                        }
                    }
                    // A native status that converts to 7 gives FaceException(5); any status other
                    // than 1, or a false license status, gives FaceException(4); both wrap the
                    // message and the code.
                    if (FaceCoreBase.convertStatus(responseWrapper.status) == 7) {
                        CameraException cameraException = new CameraException(message, errorCode, 1);
                        FaceCoreBase.loading = false;
                        resultHolder2.exception = new FaceException(5, cameraException);
                        postRequest.send(resultHolder2);
                        return;
                    }
                    if (FaceCoreBase.convertStatus(responseWrapper.status) != 1 || !status) {
                        CameraException cameraException2 = new CameraException(message, errorCode, 1);
                        FaceCoreBase.loading = false;
                        resultHolder2.exception = new FaceException(4, cameraException2);
                        postRequest.send(resultHolder2);
                        return;
                    }
                    // Reached only when the native status is 1 and the license status is true.
                    FaceCoreBase.licensed = true;
                }
                // Once licensed, in this run or an earlier one since the flag is static, init is
                // given null bytes and null info.
                if (FaceCoreBase.licensed) {
                    resourceData = null;
                }
                ResponseWrapper initResponse;
                if (FaceCoreBase.isReady()) {
                    initResponse = null;
                } else {
                    String initInfo;
                    if (resourceData != null) {
                        JsonObject sizeInfo = new JsonObject();
                        try {
                            sizeInfo.put(resourceData.length, "resourceDatSize");
                        } catch (JsonException sizeError) {
                            FaceSdkManager.getInstance().logger.logErrorException(sizeError);
                        }
                        initInfo = sizeInfo.toString();
                    } else {
                        initInfo = null;
                    }
                    long initStart = System.currentTimeMillis();
                    // Operation 1 initialises the core; its info JSON carries resourceDatSize only
                    // when bytes are still passed.
                    initResponse = FaceCoreBase.getNativeWrapper().execute(null, 1, resourceData, initInfo);
                    long initEnd = System.currentTimeMillis();
                    FaceSdkManager.getInstance().logger.logInfo("Init result, " + (initEnd - initStart) + " ms: " + initResponse);
                }
                FaceCoreBase.loading = false;
                // A null response means the core was already ready and gives FaceException(2); a
                // converted status of 1 is success, and anything else gives FaceException(3).
                if (initResponse == null) {
                    resultHolder.exception = new FaceException(2);
                } else {
                    boolean success = FaceCoreBase.convertStatus(initResponse.status) == 1;
                    resultHolder.success = success;
                    if (success) {
                        String coreBody = (String) initResponse.body;
                        VariantHolder variant = null;
                        if (coreBody != null) {
                            try {
                                // Core mode and version are read from coreInfo; a JsonException
                                // leaves variant null while the result still counts as success.
                                JsonObject coreInfo = new JsonObject(coreBody).optObject("coreInfo");
                                if (coreInfo != null) {
                                    String coreMode = coreInfo.getString("coreMode");
                                    String coreVersion = coreInfo.getString("coreVersion");
                                    variant = new VariantHolder(coreVersion, 23, coreMode);
                                }
                            } catch (JsonException coreInfoError) {
                                variant = null;
                            }
                        }
                        resultHolder.variant = variant;
                        resultHolder.exception = null;
                    } else {
                        resultHolder.exception = new FaceException(3);
                    }
                }
                postRequest.send(resultHolder);
                return;
            case 7:
                ImageRenderingBuilder frame = (ImageRenderingBuilder) this.second;
                // The frame is processed on this thread, and only the result is posted, with the
                // observer from fifth, to the handler in fourth.
                ImageRenderingBuilder imageRenderingBuilder = ((FrameProcessor) this.first).process(frame, (SimpleSettings) this.third);
                io.sentry.cache.f_2 cacheWriter = new io.sentry.cache.f_2((SessionObserver) this.fifth, 18, imageRenderingBuilder);
                ((Handler) this.fourth).post(cacheWriter);
                return;
            default:
                // Any kind without its own case starts liveness here; the resolver in first is
                // null-checked early and posted with the session result to the handler in fifth.
                Context context3 = (Context) this.third;
                base.StringResolver resolver = (base.StringResolver) this.first;
                resolver.getClass();
                ImageRenderingBuilder imageRenderingBuilder2 = ((FaceServiceClient) this.second).startLiveness(context3, (SessionConfig) this.fourth);
                io.sentry.cache.f_2 resultWrapper = new io.sentry.cache.f_2(resolver, 19, imageRenderingBuilder2);
                ((Handler) this.fifth).post(resultWrapper);
                return;
        }
    }
}
