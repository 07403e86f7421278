/*
 * Runs one of ten background jobs chosen by the int type given at construction, with up to four
 * untyped arguments that run() casts to the types its branch needs. The branches build a Firebase
 * app from option fields, cancel and reschedule work, finish engine loader startup, schedule a
 * transport event, wire a window callback, draw a view for a screenshot, report an exposure error,
 * call a face service over HTTP and send a liveness request. Most branches hand their outcome on
 * instead of returning it, through a TaskCompletionSource, a callback, a CountDownLatch or a
 * Runnable posted to a Handler. Types 0 to 8 each have their own case; 9 and any other value fall
 * to the liveness branch.
 */
package app.bridge;

import app.backendimpl.DefaultBackend;
import app.backends.TransportBackend;
import app.callbacks.CompletionCallback;
import app.camera.ExposureController;
import app.camera.ExposureError;
import app.camera.SessionObserver;
import app.checks.ArgumentChecks;
import app.conversation.ContextHolder;
import app.drawable.DrawableUtils;
import app.firebase.FirebaseAppInstance;
import app.firebase.FirebaseOptions;
import app.liveness.FaceServiceClient;
import app.liveness.FaceException;
import app.liveness.ResultListener;
import app.liveness.ServiceClient;
import app.loader.EngineLoader;
import app.loader.InitResult;
import text.PathBuilder;
import request.ProcessParams;
import app.request.ActivityHolder;
import app.requests.PostRequest;
import base.StringResolver;
import app.response.ApiResult;
import app.response.ResponseWrapper;
import app.results.ComponentCopy;
import app.results.DiscardedEventCounter;
import app.schedule.ScheduleCallback;
import app.scheduler.EventScheduler;
import app.scheduling.SchedulerHub;
import app.sqlstore.SqliteEventStore;
import app.store.EventStore;
import enums.CoreErrorUtils;
import app.tasks.TaskCompletionSource;
import app.transport.TransportEvent;
import app.transport.TransportTarget;
import app.util.ActionRunner;
import app.util.WorkConfiguration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;
import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.android.core.F_2;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Logger;

/**
 * Multi-method bridge class carrying Runnable work for background/IO tasks.
 * Handles Firebase app setup, work scheduling, loader startup, transport events,
 * screenshots and face API calls.
 */
public final class BackgroundWorkTask implements Runnable {

    /**
     * Selects the branch in run(). The meaning and runtime type of first to fourth depend on it,
     * and a mismatch shows up only as a ClassCastException when run() casts them.
     */
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Builds a type 9 task, which run() handles in its default liveness branch: first is the
     * resolver the result goes to, second the request holder with the image, third the face client
     * and fourth the Handler that delivers the result; the Context argument is not kept.
     */
    public BackgroundWorkTask(StringResolver stringResolver, ContextHolder contextHolder, FaceServiceClient faceApiClient, Context context, Handler handler) {
        this.type = 9;
        this.first = stringResolver;
        this.second = contextHolder;
        this.third = faceApiClient;
        this.fourth = handler;
    }

    @Override
    public void run() {
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (this.type) {
            case 0:
                {
                    ExecutorTask taskAppOptions = (ExecutorTask) second;
                    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) fourth;
                    FirebaseCorePlugin plugin = (FirebaseCorePlugin) first;
                    FirebaseOptions fbOptions;
                    String authDomain;
                    // Validation and option building share one try, so a missing api key or
                    // application id fails the task and returns before any app is created.
                    try {
                        String apiKey = taskAppOptions.apiKey;
                        ArgumentChecks.checkNotEmpty(apiKey, "ApiKey must be set.");
                        String applicationId = taskAppOptions.applicationId;
                        ArgumentChecks.checkNotEmpty(applicationId, "ApplicationId must be set.");
                        String databaseUrl = taskAppOptions.databaseUrl;
                        // FirebaseOptions takes the application id before the api key, the reverse
                        // of the order in which they are read above.
                        fbOptions = new FirebaseOptions(applicationId, apiKey,
                                databaseUrl, taskAppOptions.trackingId, taskAppOptions.messagingSenderId,
                                taskAppOptions.storageBucket, taskAppOptions.projectId);
                        try {
                            // Looper.prepare throws if this thread already has a Looper; that case
                            // is ignored, so the call only makes sure one exists before the app is
                            // created.
                            Looper.prepare();
                        } catch (Exception ignored) {}
                        authDomain = taskAppOptions.authDomain;
                    } catch (Exception e2) {
                        taskCompletionSource.setException(e2);
                        return;
                    }
                    String appName = (String) third;
                    try {
                        if (authDomain != null) {
                            // The auth domain is recorded per app name before the app is created;
                            // a null domain leaves any earlier entry for that name in place.
                            FirebaseCorePlugin.appNames.put(appName, authDomain);
                        }
                        FirebaseAppInstance firebaseAppInstance = FirebaseAppInstance.create(fbOptions, plugin.context, appName);
                        TaskCompletionSource taskCompletionSourceApp = new TaskCompletionSource();
                        // The app's description is fetched by an AppFetchTask on the shared cached
                        // pool while this thread blocks on its task, so the caller's
                        // TaskCompletionSource gets the PluginResult or whatever exception
                        // creation or the fetch raised.
                        FlutterFirebasePlugin.cachedThreadPool.execute(new AppFetchTask(plugin, firebaseAppInstance, taskCompletionSourceApp, 0));
                        PluginResult rawMyApp = (PluginResult) DrawableUtils.awaitTask(taskCompletionSourceApp.task);
                        taskCompletionSource.setResult(rawMyApp);
                    } catch (Exception e2) {
                        taskCompletionSource.setException(e2);
                    }
                    return;
                }
            case 1:
                {
                    List list = (List) first;
                    // Each scheduler in the list cancels the work spec before SchedulerHub
                    // schedules with that same list, so the id is cleared from all of them before
                    // rescheduling.
                    for (Scheduler scheduler : (List<Scheduler>) list) {
                        scheduler.cancel(((WorkGenerationalId) second).getWorkSpecId());
                    }
                    SchedulerHub.schedule((WorkConfiguration) third, (WorkDatabase) fourth, list);
                    return;
                }
            case 2:
                {
                    EngineLoader loader = (EngineLoader) first;
                    try {
                        // Blocks until the loader's init future completes; the InitResult itself
                        // is not used. A failed or interrupted init is logged and rethrown
                        // unchecked, so the completion work below is never posted.
                        InitResult initResult = (InitResult) loader.initFuture.get();
                    } catch (Exception e) {
                        Log.e("FlutterLoader", "Flutter initialization failed.", e);
                        throw new RuntimeException(e);
                    }
                    Looper mainLooper = Looper.getMainLooper();
                    // From API 28 the main-thread Handler is asynchronous, so its messages are not
                    // held back by sync barriers; older releases fall back to an ordinary Handler.
                    Handler createHandler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(mainLooper)
                            : new Handler(mainLooper);
                    // fourth must implement both Runnable and CompletionCallback, since it is cast
                    // through each.
                    CompletionCallback callback = (CompletionCallback) (Runnable) fourth;
                    // The rest of startup runs on the main thread, with the caller's Context,
                    // Handler and callback passed through.
                    createHandler.post(new ActionRunner(loader, (Context) second, (Handler) third, callback));
                    return;
                }
            case 3:
                {
                    TransportTarget target = (TransportTarget) second;
                    ScheduleCallback scheduleCallback = (ScheduleCallback) third;
                    TransportEvent event = (TransportEvent) fourth;
                    EventScheduler scheduler = (EventScheduler) first;
                    Logger logger = EventScheduler.LOGGER;
                    // Every failure here is logged and handed to the callback, as is success (null).
                    try {
                        // Backends are looked up by the target's name; a name with no backend is
                        // reported to the callback as an IllegalArgumentException instead of being
                        // thrown.
                        TransportBackend backend = scheduler.backendRegistry.get(target.backendName);
                        if (backend == null) {
                            String message = "Transport backend '" + target.backendName + "' is not registered";
                            logger.warning(message);
                            scheduleCallback.onSchedule(new IllegalArgumentException(message));
                        } else {
                            // The backend decorates the event, then a PostRequest holding the
                            // scheduler, target and decorated event runs through the store's
                            // guarded path. The store must be a SqliteEventStore or the cast
                            // throws, which the catch below reports.
                            TransportEvent decorated = ((DefaultBackend) backend).decorate(event);
                            EventStore store = scheduler.eventStore;
                            PostRequest postRequest = new PostRequest(scheduler, target, decorated, 3);
                            ((SqliteEventStore) store).runGuarded(postRequest);
                            scheduleCallback.onSchedule(null);
                        }
                    } catch (Exception e) {
                        logger.warning("Error scheduling event " + e.getMessage());
                        scheduleCallback.onSchedule(e);
                    }
                    return;
                }
            case 4:
                {
                    Window window = (Window) first;
                    // peekDecorView returns null while the window has no decor view yet; in that
                    // case neither the callback nor the call that follows is applied.
                    View decorV = window.peekDecorView();
                    if (decorV != null) {
                        window.setCallback((Window.Callback) second);
                        io.sentry.android.core.internal.util.e_2.b(decorV, (Runnable) third, (F_2) fourth);
                    }
                    return;
                }
            case 5:
                {
                    View view = (View) first;
                    Canvas canvas = (Canvas) second;
                    ILogger logger = (ILogger) third;
                    CountDownLatch countDownLatch = (CountDownLatch) fourth;
                    // Draw failures of any kind are logged, not thrown. Once drawing starts, the
                    // latch is counted down on every path, including when logging itself throws,
                    // before that error propagates, so a thread waiting on it is released.
                    try {
                        view.draw(canvas);
                    } catch (Throwable thr) {
                        try {
                            logger.log(SentryLevel.ERROR, "Taking screenshot failed (view.draw).", thr);
                        } catch (Throwable e3) {
                            countDownLatch.countDown();
                            throw e3;
                        }
                    }
                    countDownLatch.countDown();
                    return;
                }
            case 6:
                {
                    String message = (String) second;
                    String origin = (String) third;
                    // origin comes from third and message from second, matching how the
                    // three-argument constructor stores them; fourth is the details value, null
                    // from that constructor.
                    ExposureError channelMessage = new ExposureError(origin, message, fourth);
                    ((ExposureController) first).reportError(channelMessage);
                    return;
                }
            case 7:
                {
                    // Detection runs on this background thread; only the delivery of its
                    // ComponentCopy to the observer is posted to the Handler in third.
                    ComponentCopy componentCopy = ((FaceServiceClient) first).detect((ProcessParams) second);
                    SessionObserver observer = (SessionObserver) fourth;
                    io.sentry.cache.f_2 resultRunnable = new io.sentry.cache.f_2(observer, 20, componentCopy);
                    ((Handler) third).post(resultRunnable);
                    return;
                }
            case 8:
                {
                    ServiceClient client = (FaceServiceClient) first;
                    ActivityHolder activityHolder = (ActivityHolder) second;
                    int requestType = activityHolder.type;
                    String method;
                    String path = client.baseUrl;
                    byte[] body;
                    boolean hasBody;
                    // Maps the request type to an HTTP method, a path under the client's base URL
                    // and an optional UTF-8 JSON body. Any type outside 0 to 17 sends a POST to
                    // the bare base URL with no body.
                    switch (requestType) {
                        case 0:
                            path = PathBuilder.concat(path, "/api/persons");
                            method = "GET";
                            body = null;
                            hasBody = true;
                            break;
                        case 1:
                            path = CoreErrorUtils.concat(path, "/api/persons/").append((String) activityHolder.id).toString();
                            method = "GET";
                            body = null;
                            hasBody = true;
                            break;
                        case 2:
                            path = PathBuilder.concat(path, "/api/persons");
                            method = "POST";
                            body = ((String) activityHolder.body).getBytes(StandardCharsets.UTF_8);
                            hasBody = true;
                            break;
                        case 3:
                            path = CoreErrorUtils.concat(path, "/api/persons/").append((String) activityHolder.id).toString();
                            method = "PUT";
                            body = ((String) activityHolder.body).getBytes(StandardCharsets.UTF_8);
                            hasBody = true;
                            break;
                        case 4:
                            path = CoreErrorUtils.concat(path, "/api/persons/").append((String) activityHolder.id).toString();
                            method = "DELETE";
                            body = null;
                            hasBody = true;
                            break;
                        case 5:
                            path = PathBuilder.concat(CoreErrorUtils.concat(path, "/api/persons/"), (String) activityHolder.id, "/images");
                            method = "GET";
                            body = null;
                            hasBody = true;
                            break;
                        case 6:
                            path = PathBuilder.concat(CoreErrorUtils.concat(path, "/api/persons/"), (String) activityHolder.id, "/images");
                            method = "POST";
                            body = ((String) activityHolder.body).getBytes(StandardCharsets.UTF_8);
                            hasBody = true;
                            break;
                        case 7:
                            {
                                // id holds "<personId>_<imageId>"
                                String[] parts = ((String) activityHolder.id).split("_");
                                // An id such as "12_34" gives /api/persons/12/images/34. An id
                                // with no underscore leaves parts one element long and parts[1]
                                // throws ArrayIndexOutOfBoundsException; anything after a second
                                // underscore is dropped.
                                path = CoreErrorUtils.concat(path, "/api/persons/").append(parts[0]).append("/images/")
                                        .append(parts[1]).toString();
                                method = "GET";
                                body = null;
                                hasBody = false;
                                break;
                            }
                        case 8:
                            {
                                // Splits the id the same way as type 7, so it needs the same
                                // personId_imageId form.
                                String[] parts = ((String) activityHolder.id).split("_");
                                StringBuilder cb = CoreErrorUtils.concat(path, "/api/persons/");
                                cb.append(parts[0]);
                                cb.append("/images/");
                                path = cb.append(parts[1]).toString();
                                method = "DELETE";
                                body = null;
                                hasBody = true;
                                break;
                            }
                        case 9:
                            path = PathBuilder.concat(CoreErrorUtils.concat(path, "/api/persons/"), (String) activityHolder.id, "/groups");
                            method = "GET";
                            body = null;
                            hasBody = true;
                            break;
                        case 10:
                            path = PathBuilder.concat(path, "/api/groups");
                            method = "GET";
                            body = null;
                            hasBody = true;
                            break;
                        case 11:
                            path = PathBuilder.concat(CoreErrorUtils.concat(path, "/api/groups/"), (String) activityHolder.id, "/persons");
                            method = "GET";
                            body = null;
                            hasBody = true;
                            break;
                        case 12:
                            path = PathBuilder.concat(path, "/api/groups");
                            method = "POST";
                            body = ((String) activityHolder.body).getBytes(StandardCharsets.UTF_8);
                            hasBody = true;
                            break;
                        case 13:
                            path = CoreErrorUtils.concat(path, "/api/groups/").append((String) activityHolder.id).toString();
                            method = "PUT";
                            body = ((String) activityHolder.body).getBytes(StandardCharsets.UTF_8);
                            hasBody = true;
                            break;
                        case 14:
                            path = CoreErrorUtils.concat(path, "/api/groups/").append((String) activityHolder.id).toString();
                            method = "DELETE";
                            body = null;
                            hasBody = true;
                            break;
                        case 15:
                            path = CoreErrorUtils.concat(path, "/api/groups/").append((String) activityHolder.id).toString();
                            method = "GET";
                            body = null;
                            hasBody = true;
                            break;
                        case 16:
                            path = PathBuilder.concat(CoreErrorUtils.concat(path, "/api/groups/"), (String) activityHolder.id, "/persons");
                            method = "PUT";
                            body = ((String) activityHolder.body).getBytes(StandardCharsets.UTF_8);
                            hasBody = true;
                            break;
                        case 17:
                            path = PathBuilder.concat(path, "/api/search");
                            method = "POST";
                            body = ((String) activityHolder.body).getBytes(StandardCharsets.UTF_8);
                            hasBody = true;
                            break;
                        default:
                            method = "POST";
                            body = null;
                            hasBody = true;
                            break;
                    }
                    // Paging is added only when both page and size are set: page 2 and size 20
                    // append ?page=2&size=20, and if either is null the path is used unchanged.
                    String query = (Integer) activityHolder.page != null && (Integer) activityHolder.size != null
                            ? CoreErrorUtils.builderOf(path).append(String.format("?page=%1$d&size=%2$d", (Integer) activityHolder.page, (Integer) activityHolder.size))
                            .toString() : path;
                    // Every request sends a JSON Content-Type header, including those without a
                    // body; the call returns the finished response before anything below runs.
                    ResponseWrapper response = client.request(method, query,
                            Collections.singletonMap("Content-Type", "application/json"), body, hasBody);
                    // The wrapper's error must be a FaceException or null; any other type fails
                    // the cast.
                    Throwable error = (FaceException) response.error;
                    String errorMessage;
                    if (error == null) {
                        errorMessage = null;
                    } else {
                        errorMessage = error.getMessage();
                    }
                    String data;
                    boolean success;
                    // Success depends only on whether an error is present. Only then is the body
                    // returned.
                    if (error == null) {
                        data = (String) response.body;
                        success = true;
                        errorMessage = null;
                    } else {
                        success = false;
                        data = null;
                    }
                    // On failure data is null and error holds the exception's message, which may
                    // itself be null; on success error is null and data is the raw body string.
                    ApiResult result = new ApiResult();
                    result.data = data;
                    result.error = errorMessage;
                    result.success = success;
                    ResultListener listener = (ResultListener) fourth;
                    // Delivery to the listener in fourth is posted to the Handler in third, so the
                    // listener runs on that Handler's thread.
                    io.sentry.cache.f_2 resultRunnable = new io.sentry.cache.f_2(listener, 21, result);
                    ((Handler) third).post(resultRunnable);
                    return;
                }
            default:
                {
                    StringResolver stringResolver = (StringResolver) first;
                    ContextHolder contextHolder = (ContextHolder) second;
                    // The request holder's image, if present, is decoded from unpadded, unwrapped
                    // Base64 before the liveness call.
                    String base64 = (String) contextHolder.image;
                    Bitmap bitmap;
                    if (base64 != null) {
                        // Malformed input throws. Undecodable bytes give a null bitmap and a null
                        // array.
                        byte[] bytes = Base64.decode(base64, Base64.NO_PADDING | Base64.NO_WRAP);
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    } else {
                        bitmap = null;
                    }
                    // Blocks until the liveness response arrives. The status is read from its
                    // error field.
                    ResponseWrapper liveness = ((FaceServiceClient) third).sendLiveness(contextHolder);
                    // The decoded bitmap travels as a one-element array, or null when there was no
                    // image or it could not be decoded.
                    Bitmap[] bitmapArr2 = bitmap != null ? new Bitmap[]{bitmap} : null;
                    Integer status = (Integer) liveness.error;
                    // The holder, raw response, images and status are bundled and posted to the
                    // Handler in fourth for delivery to the resolver in first.
                    DiscardedEventCounter discardedEventCounter = new DiscardedEventCounter(contextHolder, liveness, bitmapArr2, status);
                    io.sentry.cache.f_2 resultRunnable = new io.sentry.cache.f_2(stringResolver, 22, discardedEventCounter);
                    ((Handler) fourth).post(resultRunnable);
                    return;
                }
        }
    }

    /**
     * General constructor for every type; the caller must order the four arguments the way that
     * type's branch in run() casts them.
     */
    public BackgroundWorkTask(Object first, Object second, Object third, Object fourth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Builds a type 6 error report. origin goes to third and message to second, the reverse of the
     * parameter order, because run() reads them from those slots; fourth stays null as the error
     * details.
     */
    public BackgroundWorkTask(ExposureController exposureController, String origin, String message) {
        this.type = 6;
        this.first = exposureController;
        this.third = origin;
        this.second = message;
        this.fourth = null;
    }
}
