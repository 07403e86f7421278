package app.bridge3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.ralnevio.documentreader.api.BackgroundTask;
import com.ralnevio.documentreader.api.DbCheckListener;
import com.ralnevio.documentreader.api.DocumentReaderCore;
import com.ralnevio.documentreader.api.ProcessingCallback;
import com.ralnevio.documentreader.api.params.rfid.PKDCertificate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import app.scan2.BinaryPayload;
import app.docreader.model.IntPair;
import app.docreader.model.ScanResults;
import serializer.JsonFieldReader;
import errors.ErrorInfo;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import recognition.ScanOptions;

/**
 * The document reader's plug-in: answers the method calls on CHANNEL by driving the reader, and
 * sends the reader's events (completion, database progress, RFID certificate requests, button taps)
 * on one event channel each, named EVENTS_PREFIX + the event name.
 */
public final class ReaderPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    public static final String CHANNEL = "document_reader/method";
    public static final String EVENTS_PREFIX = "document_reader/event/";
    public static final String[] EVENTS = {"completion", "database_progress", "pa_certificate_completion",
            "ta_certificate_completion", "ta_signature_completion", "onCustomButtonTappedEvent",
            "rfidOnChipDetectedEvent", "rfidOnRetryReadChipEvent", "rfid_progress"};

    public static final HashMap<String, h6.g_2> sinks = new HashMap<>();
    public static Context context;
    public static Activity activity;
    /** The flags of the RFID certificate requests (PA, TA, TA signature) the caller answers. */
    public static RfidRequest rfidRequest = new RfidRequest(false, false, false);
    /** RFID chip-read progress and results go out as "rfid_progress" and "completion" events. */
    public static JsonFieldReader completion = new JsonFieldReader() {
        @Override
        public void onResult(int action, ScanResults results, ErrorInfo error) {
            sendEvent(ImageUtils.generateCompletion(action, results, error), "completion");
        }

        @Override
        public void onProcessingParams(IntPair progress) {
            sendEvent("{\"code\":" + progress.first + ",\"value\":" + progress.second + "}", "rfid_progress");
        }
    };

    public MethodChannel channel;
    public final NfcTagIntentHandler nfcHandler = new NfcTagIntentHandler();
    public final PermissionResultHandler permissionHandler = new PermissionResultHandler();

    public static Context getContext() {
        return context;
    }

    /** The observer app.bridge3.BootstrapRunnable's modes 0 and 1 add to and remove from lifecycle(); nothing sets one. */
    public static androidx.lifecycle.LifecycleObserver lifecycleObserver;

    /** The app process's lifecycle. */
    public static androidx.lifecycle.Lifecycle lifecycle() {
        return androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle();
    }

    /** Sends data on the event's channel from the main thread; dropped while nobody listens. */
    public static void sendEvent(Object data, String event) {
        h6.g_2 sink = sinks.get(event);
        if (sink != null) {
            new Handler(Looper.getMainLooper()).post(new CallbackNotifier(sink, data, 0));
        }
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        context = binding.getApplicationContext();
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL);
        channel.setMethodCallHandler(this);
        for (final String event : EVENTS) {
            new EventChannel(binding.getBinaryMessenger(), EVENTS_PREFIX + event).setStreamHandler(new EventChannel.StreamHandler() {
                @Override
                public void onListen(Object arguments, final EventChannel.EventSink events) {
                    sinks.put(event, new h6.g_2() {
                        @Override
                        public void success(Object value) {
                            events.success(value);
                        }

                        @Override
                        public void error(String code, String message, Object details) {
                            events.error(code, message, details);
                        }

                        @Override
                        public void endOfStream() {
                            events.endOfStream();
                        }
                    });
                }

                @Override
                public void onCancel(Object arguments) {
                    sinks.remove(event);
                }
            });
        }
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
        sinks.clear();
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
        binding.addOnNewIntentListener(nfcHandler);
        binding.addActivityResultListener(permissionHandler);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }

    @Override
    public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        final DocumentReaderCore reader = DocumentReaderCore.getInstance();
        switch (call.method) {
            case "initializeReader":
                reader.initializeWithCallback(activity, new BinaryPayload(license(call)), new ResultCallbackHandler(result::success));
                break;
            case "initialize":
                reader.initialize(activity, new BinaryPayload(license(call)),
                        (success, error) -> result.success(ImageUtils.generateCompletion(success, error)));
                break;
            case "prepareDatabase":
                reader.initialize(activity, null, new DbCheckListener(reader,
                        (success, error) -> result.success(ImageUtils.generateCompletion(success, error)),
                        activity, call.argument("databaseID"), 1));
                break;
            case "checkDatabase":
                // Whether the reader has a database in place (after init of the native core).
                reader.initialize(activity, null, new DbCheckListener(reader,
                        (success, error) -> result.success(ImageUtils.generateCompletion(success, error)),
                        activity, call.argument("databaseID"), 0));
                break;
            case "startNewSession":
                reader.startSession(error -> result.success(ImageUtils.generateCompletion(error == null, error)));
                break;
            case "startProcessing":
                // Starts a recognition session; refused at once (status 4) while one is running.
                result.success(reader.startProcessing(completion));
                break;
            case "stopScanner":
                // Closes the reader's open screens and releases its callbacks and log file.
                reader.finishActivity(context);
                result.success(null);
                break;
            case "isRFIDAvailableForUse":
                result.success(reader.isNfcReady() || reader.isRfidReady());
                break;
            case "finalizePackage":
                // The session's package goes to the core; the reply is {action, info {transactionId, tag}, error}.
                Executors.newSingleThreadExecutor().execute(new BackgroundTask(
                        reader.core, 6, new ResultCallbackHandler(json -> result.success(String.valueOf(json)))));
                break;
            case "getDocumentList":
                // The documents the database holds, as the core reported them at init.
                new BackgroundTask(new ResultCallbackHandler(result::success), 2,
                        reader.dataCallback == null ? null : reader.dataCallback.documentTypes).run();
                break;
            case "startNewPage":
                reader.startPage();
                result.success(null);
                break;
            case "recognize": {
                byte[] image = Base64.decode((String) call.argument("image"), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                // The first outcome is the reply; later ones (after an online "processing" status)
                // go out as completion events.
                final boolean[] replied = {false};
                // The request (to the core or the processing server) takes the scenario from the
                // reader's processing parameters.
                if (call.argument("scenario") != null) {
                    reader.sessionConfig.scenario = call.argument("scenario");
                }
                reader.recognizeBitmap(bitmap, new ScanOptions(null, null), (action, results, error) -> {
                    if (replied[0]) {
                        completion.onResult(action, results, error);
                        return;
                    }
                    replied[0] = true;
                    result.success(ImageUtils.generateCompletion(action, results, error));
                });
                break;
            }
            case "setOnlineProcessing": {
                // The processing server's address: the caller's, else the setting docreader.processing.url.
                config.SessionConfig online = new config.SessionConfig();
                online.url = call.argument("url") != null ? call.argument("url") : System.getProperty("docreader.processing.url");
                app.customization.DeviceChecker.sessionConfig = Boolean.TRUE.equals(call.argument("enabled")) ? online : null;
                result.success(null);
                break;
            }
            case "setCustomization": {
                // The RFID screen's colours {name: number} and label fonts {name: {name, style, size}}.
                Map<String, Object> colors = call.argument("colors");
                Map<String, Object> fonts = call.argument("fonts");
                if (colors != null) {
                    colors.forEach(new RfidScreenElementSetter(reader.imageConfig, 0)::invoke);
                }
                if (fonts != null) {
                    fonts.forEach(new RfidScreenElementSetter(reader.imageConfig, 1)::invoke);
                }
                result.success(null);
                break;
            }
            case "startRFIDReader":
                // The outcome (and the chip-read progress) goes out as "completion" and
                // "rfid_progress" events.
                reader.startRfidActivity(activity, completion, rfidRequest.createTintStateList());
                result.success(null);
                break;
            case "setRfidDelegate":
                // Which chip-read requests the caller answers: PA certificates, TA certificates, TA signature.
                rfidRequest = new RfidRequest(Boolean.TRUE.equals(call.argument("paCertificates")),
                        Boolean.TRUE.equals(call.argument("taCertificates")), Boolean.TRUE.equals(call.argument("taSignature")));
                result.success(null);
                break;
            case "providePACertificates":
            case "provideTACertificates": {
                // The answer to a waiting chip read's "pa/ta_certificate_completion" event.
                List<Map<String, String>> items = call.argument("certificates");
                PKDCertificate[] certificates = null;
                if (items != null) {
                    certificates = new PKDCertificate[items.size()];
                    for (int i = 0; i < certificates.length; i++) {
                        certificates[i] = new PKDCertificate();
                        certificates[i].binaryData = decode(items.get(i).get("binaryData"));
                        certificates[i].privateKey = decode(items.get(i).get("privateKey"));
                    }
                }
                Object waiting = call.method.equals("providePACertificates") ? AnalyticsTracker.paCallback : AnalyticsTracker.taCallback;
                if (waiting != null) {
                    ((ProcessingCallback) waiting).onCertificatesReady(certificates);
                }
                result.success(null);
                break;
            }
            case "provideTASignature":
                // The answer to a waiting chip read's "ta_signature_completion" event.
                if (AnalyticsTracker.signatureCallback != null) {
                    ((ProcessingCallback) AnalyticsTracker.signatureCallback).onDataReceived(decode(call.argument("signature")));
                }
                result.success(null);
                break;
            case "setLogsEnabled":
                reader.setLogsEnabled(call.argument("enabled"));
                result.success(null);
                break;
            case "setupLogFile":
                reader.sessionConfig.debugSaveLogs = call.argument("debugSaveLogs");
                reader.setupLogFile(Boolean.TRUE.equals(call.argument("timestamped")));
                result.success(reader.logFile == null ? null : reader.logFile.getAbsolutePath());
                break;
            default:
                result.notImplemented();
        }
    }

    public static byte[] license(MethodCall call) {
        return decode(call.argument("license"));
    }

    public static byte[] decode(String base64) {
        return base64 == null ? null : Base64.decode(base64, Base64.DEFAULT);
    }
}
