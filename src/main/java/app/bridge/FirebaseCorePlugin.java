/*
 * Answers the calls on the firebase_core channel by turning each one into a Runnable that
 * completes a shared TaskCompletionSource. onMethodCall picks the Runnable by method name and
 * wraps the channel reply in a MethodResult. It attaches a CallbackHandler listener to the
 * source's task and then runs the Runnable on FlutterFirebasePlugin's pool. optionsToMap converts
 * FirebaseOptions back into the key set the Dart side reads. The context is held from attach until
 * detach.
 */
package app.bridge;

import android.content.Context;
import app.dispatch.AppDeleteRunnable;
import app.firebase.FirebaseOptions;
import app.tasks.TaskCompletionSource;
import callbacks.CompletionCallback;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;
import java.util.HashMap;
import java.util.Map;

/**
 * The Firebase core plug-in: initializes core and apps, deletes apps, reads options from resources and sets an
 * app's data-collection and resource-management flags. Each call runs on the shared pool and is
 * answered when its task completes.
 */
public final class FirebaseCorePlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /** Custom auth domains by app name; one map, read under both names. */
    public static final HashMap<String, String> appNames = new HashMap<>();
    /**
     * instances is the same HashMap object as appNames, not a copy, so a put through either name
     * is seen through the other.
     */
    public static final HashMap<String, String> instances = appNames;

    /**
     * This holds the application context from the binding, and it is null before attach and after
     * detach.
     */
    public Context context;
    public boolean initialized;
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        context = binding.getApplicationContext();
        // The Dart side calls on this exact channel name, so renaming it cuts off every call.
        channel = new MethodChannel(binding.getBinaryMessenger(), "plugins.flutter.io/firebase_core");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Unregistering the handler stops any further call from reaching this instance once the
        // engine is gone.
        channel.setMethodCallHandler(null);
        context = null;
    }

    /**
     * The keys match those ExecutorTask reads, so a map built here can be read back into one.
     * authDomain is not written, so it would come back null.
     */
    public static Map<String, Object> optionsToMap(FirebaseOptions options) {
        Map<String, Object> map = new HashMap<>();
        map.put("apiKey", options.apiKey);
        map.put("appId", options.applicationId);
        map.put("messagingSenderId", options.gcmSenderId);
        map.put("projectId", options.projectId);
        map.put("databaseURL", options.databaseUrl);
        map.put("storageBucket", options.storageBucket);
        map.put("trackingId", options.gaTrackingId);
        return map;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // One source is made per call. The chosen task completes it, and the listener added below
        // turns that completion into the reply.
        TaskCompletionSource source = new TaskCompletionSource();
        Runnable task;
        switch (call.method) {
            case "Firebase#initializeCore":
                // One task class serves both calls, and the last argument tells them apart: 1 for
                // initializeCore, 0 for optionsFromResource.
                task = new FirebaseInitTask(this, source, 1);
                break;
            case "Firebase#optionsFromResource":
                task = new FirebaseInitTask(this, source, 0);
                break;
            case "Firebase#initializeApp":
                // A missing options argument makes the ExecutorTask constructor throw on this
                // thread, before any task is queued.
                task = new BackgroundWorkTask(this, new ExecutorTask(call.argument("options")), call.argument("appName"), source, 0);
                break;
            case "FirebaseApp#delete":
                // Delete reports through a callback instead of taking the source. This adapter
                // copies success or failure onto the source, so the shared listener below handles
                // delete like the other calls.
                task = new AppDeleteRunnable(call.argument("appName"), new CompletionCallback() {
                    @Override
                    public void onSuccess(Object value) {
                        source.setResult(value);
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        source.setException(exception);
                    }
                });
                break;
            case "FirebaseApp#setAutomaticDataCollectionEnabled":
                // The last argument picks the flag: 0 sets data collection here, and 1 sets
                // resource management in the next case.
                task = new FirebaseFlagTask(call.argument("appName"), call.argument("enabled"), source, 0);
                break;
            case "FirebaseApp#setAutomaticResourceManagementEnabled":
                task = new FirebaseFlagTask(call.argument("appName"), call.argument("enabled"), source, 1);
                break;
            default:
                // An unknown method returns before any listener is added or anything is queued, so
                // its source is simply dropped.
                result.notImplemented();
                return;
        }
        MethodResult methodResult = new MethodResult(result);
        // The listener is attached before execute, so it is in place however soon the pool runs
        // the task.
        source.task.addOnCompleteListener(new CallbackHandler(0, methodResult));
        FlutterFirebasePlugin.cachedThreadPool.execute(task);
    }
}
