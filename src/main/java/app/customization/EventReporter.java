/*
 * Bridges the Flutter channel "face_sdk" to the face SDK manager singleton. onAttachedToEngine
 * stores the application context, also in ChatAction's static context. It applies the face.api.url
 * system property when that is set, and registers the channel. The activity callbacks keep the
 * Activity that capture screens start from. onMethodCall reads each call's arguments, decoding
 * base64 images into bitmaps, and hands them to FaceSdkManager with a new Reply that answers that
 * call with a JSON string. sendEvent shares the static channel.
 */
package app.customization;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import app.bridge3.ClickListener;
import app.chat.ChatAction;
import app.delegate.ImageRenderingBuilder;
import app.facesdk.FaceSdkManager;
import app.liveness.FaceException;
import app.liveness.FaceSessionProvider;
import app.response.ApiResult;
import app.request.ActivityHolder;
import app.results.ComponentCopy;
import app.settings.ExtendedSettingsBuilder;
import app.settings.SettingsBuilder;
import app.settings.SimpleSettings;
import app.settings.SizedSettings;
import factory.ConfigFactory;
import image.ImageInfo;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.sentry.TaggedHolder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import json.JsonArray;
import json.JsonObject;
import request.ProcessParams;
import results.CompletionResult;
import results.MatchResult;

/**
 * The face SDK plug-in, on channel "face_sdk": init with a licence, the face capture and liveness
 * screens, match and detect, the person/group database and the UI customization. The SDK's events
 * ("livenessNotificationEvent", "video_encoder_completion", "onCustomButtonTappedEvent") go back on
 * the same channel as calls named after the event.
 */
public final class EventReporter implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    /**
     * Static, so sendEvent can reach it without a plugin instance; it is set on engine attach and
     * is null after detach, when events are dropped.
     */
    public static MethodChannel channel;
    /**
     * Bound to the main looper, so work posted from the detection thread or from sendEvent runs on
     * the main thread, where Flutter channel calls belong.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Context context;
    public Activity activity;

    /** Sends an SDK event to the app, on the main thread. */
    public static void sendEvent(Object data, String event) {
        // Read into a local so the posted lambda uses the channel seen now, even if detach clears
        // the field before the lambda runs.
        MethodChannel events = channel;
        if (events != null) {
            // The event name becomes the method name, and data goes as its toString, or as null.
            mainHandler.post(() -> events.invokeMethod(event, data == null ? null : data.toString()));
        }
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        context = binding.getApplicationContext();
        ChatAction.context = context;
        FaceSdkManager manager = FaceSdkManager.getInstance();
        // the face service's address, a setting
        if (System.getProperty("face.api.url") != null) {
            manager.serviceUrl = System.getProperty("face.api.url");
        }
        channel = new MethodChannel(binding.getBinaryMessenger(), "face_sdk");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        channel = null;
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        FaceSdkManager manager = FaceSdkManager.getInstance();
        switch (call.method) {
            case "setServiceUrl":
                manager.serviceUrl = call.argument("url");
                result.success(null);
                return;
            case "initialize": {
                String license = call.argument("license");
                // The licence comes as base64 without line wraps and is decoded to bytes; a
                // missing licence passes null, and licenseUpdate is passed as given.
                TaggedHolder holder = new TaggedHolder(license == null ? null : Base64.decode(license, Base64.NO_WRAP), 20, call.argument("licenseUpdate"));
                manager.initialize(activity, holder, new Reply(result));
                return;
            }
            case "startFaceCapture":
                manager.clickListener = new ClickListener(1);
                manager.startFaceCapture(activity, new SizedSettings(new SettingsBuilder()), new Reply(result), null);
                return;
            case "startLiveness":
                manager.clickListener = new ClickListener(1);
                // Only liveness registers this plugin as the manager's notification listener.
                manager.notificationListener = this;
                manager.startLivenessCapture(activity, new ExtendedSettingsBuilder().build(), new Reply(result), null);
                return;
            case "matchFaces": {
                ImageRenderingBuilder request = new ImageRenderingBuilder(17);
                List images = new ArrayList();
                // Each entry is a map with a base64 "image" and an optional Integer "imageType", 0
                // when absent: {"image": …, "imageType": 1} becomes ImageInfo(bitmap, 1). A
                // missing images list makes the loop throw.
                for (Object image : (List) call.argument("images")) {
                    Map entry = (Map) image;
                    images.add(new ImageInfo(bitmap((String) entry.get("image")), entry.get("imageType") == null ? 0 : (Integer) entry.get("imageType")));
                }
                request.images = images;
                request.tag = call.argument("tag");
                manager.startDetection(request, new SimpleSettings(new ConfigFactory()), new Reply(result));
                return;
            }
            case "detectFaces": {
                ProcessParams params = new ProcessParams();
                params.image = bitmap(call.argument("image"));
                params.tag = call.argument("tag");
                FaceSessionProvider session = manager.getResultHolder().session;
                // The session is taken on the calling thread; detection then runs on a new
                // single-thread executor, and the answer is posted back to the main thread.
                Executors.newSingleThreadExecutor().execute(() -> {
                    ComponentCopy detected = session.createSession().detect(params);
                    mainHandler.post(() -> result.success(toJson(detected).toString()));
                });
                return;
            }
            case "personDatabase": {
                ActivityHolder request = new ActivityHolder();
                // The request is built straight from the call's arguments, with no defaults for
                // missing ones.
                request.type = (Integer) call.argument("type");
                request.id = call.argument("id");
                request.body = call.argument("body");
                request.page = call.argument("page");
                request.size = call.argument("size");
                manager.getResultHolder().session.send(request, new Reply(result));
                return;
            }
            case "setCustomization": {
                JsonObject customization = new JsonObject((String) call.argument("json"));
                CustomizationSetter setter = new CustomizationSetter(manager.getViewModelHolder(), 3);
                // Each top-level key of the parsed JSON is passed with its value to the setter,
                // one at a time; success is answered after all keys, whatever the setter did.
                for (Object key : customization.fields.keySet()) {
                    setter.invoke((String) key, customization.opt((String) key));
                }
                result.success(null);
                return;
            }
            default:
                // Any other method name is answered as not implemented.
                result.notImplemented();
        }
    }

    private static Bitmap bitmap(String base64) {
        // A null argument gives a null bitmap, and so do bytes that BitmapFactory cannot decode.
        if (base64 == null) {
            return null;
        }
        byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static JsonObject toJson(ComponentCopy detected) {
        JsonObject json = new JsonObject();
        json.put(detected.scenario, "scenario");
        // put takes the value first and the key second. Detections go as a count, 0 for a null
        // list, and error keys appear only with an error: three faces give "detections": 3.
        json.put(detected.detections == null ? 0 : detected.detections.size(), "detections");
        if (detected.error != null) {
            json.put(detected.error.code, "errorCode");
            json.put(detected.error.getMessage(), "error");
        }
        return json;
    }

    /** Answers one call with what the SDK reports for it. */
    private static final class Reply implements ResultListener, app.liveness.ResultListener {
        private final MethodChannel.Result result;

        Reply(MethodChannel.Result result) {
            this.result = result;
        }

        @Override
        public void onResult(boolean success, FaceException error) {
            JsonObject json = new JsonObject();
            // success is always present, and the error fields appear only with an error:
            // onResult(false, e) gives {"success":false,"errorCode":…,"error":…}.
            json.put(success, "success");
            if (error != null) {
                json.put(error.errorCode, "errorCode");
                json.put(error.getMessage(), "error");
            }
            result.success(json.toString());
        }

        @Override
        public void onError(TaggedHolder response) {
            JsonObject json = new JsonObject();
            // The error goes back as a normal success answer carrying an error key, not through
            // result.error.
            json.put(((Exception) response.i).getMessage(), "error");
            result.success(json.toString());
        }

        @Override
        public void onDetection(ImageRenderingBuilder match) {
            JsonObject json = new JsonObject();
            JsonArray results = new JsonArray();
            // A null results list counts as empty; each pair becomes an object with both image
            // indexes and the similarity.
            for (Object item : match.results == null ? new ArrayList() : (List) match.results) {
                MatchResult compared = (MatchResult) item;
                results.put(new JsonObject().put(compared.first.imageIndex, "first").put(compared.second.imageIndex, "second").put(compared.similarity, "similarity"));
            }
            json.put(results, "results");
            json.put(match.detections == null ? 0 : ((List) match.detections).size(), "detections");
            if (match.processError != null) {
                json.put(match.processError.getMessage(), "error");
            }
            result.success(json.toString());
        }

        @Override
        public void onComplete(CompletionResult completion) {
            // String.valueOf turns the null that ResultConverter gives for a null completion into
            // the string "null".
            result.success(String.valueOf(ResultConverter.toJson(completion)));
        }

        @Override
        public void onResult(ApiResult response) {
            if (response.success) {
                result.success(response.data);
            } else {
                // Of Reply's callbacks, only this one fails the call through result.error, with
                // code "face_service" and the response's error text.
                result.error("face_service", response.getError(), null);
            }
        }
    }
}
