/*
 * Runs the app under Robolectric as a command-line tool written as a single test. It first points
 * system properties at servers started on loopback, for any that are not already given. It then
 * builds MainActivity, installs a Dart-side printer and plays each entry of the "calls" property
 * in order, waiting for each method call's reply before sending the next. Afterwards it opens each
 * screen the calls started, lets it settle and prints its visible texts. The static helpers turn
 * replies and outgoing messages into printable text and convert org.json arguments into plain Java
 * collections for the standard codec.
 */
package com.ht.iq;

import android.os.Looper;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodCodec;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.common.StandardMethodCodec;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The start: launches MainActivity (the host is Robolectric) and, playing the Dart side, sends the method
 * calls given in -Dcalls='[["channel","method",{args}],...]' (a fourth item "json" picks the JSON codec),
 * printing each reply and each message the plug-ins send back. With no calls it prints the channels.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // Properties already set, for example with -D on the command line, are kept, so a run can
        // be pointed at other servers.
        if (System.getProperty("docreader.db.url") == null) {
            // The document reader's database and processing server stand-ins, on loopback (stubs/docreader).
            System.setProperty("docreader.db.url", new docreader.DatabaseServer().url());
        }
        if (System.getProperty("docreader.processing.url") == null) {
            System.setProperty("docreader.processing.url", new docreader.ProcessingServer().url());
        }
        if (System.getProperty("face.api.url") == null) {
            // the face API server stand-in on loopback (stubs/faceapi)
            System.setProperty("face.api.url", new faceapi.FaceApiServer().start());
        }
        if (System.getProperty("messaging.url") == null) {
            // the messaging server stand-in on loopback, with one app under the channel key "demo-channel-key"
            messaging.server.MessagingServer server = new messaging.server.MessagingServer();
            System.setProperty("messaging.url", server.start());
            server.addApp("demo-channel-key", "demo-app");
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A device has an ANDROID_ID and grants the manifest's normal INTERNET permission; Robolectric
        // starts without either.
        android.provider.Settings.Secure.putString(activity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Shadows.shadowOf(activity.getApplication()).grantPermissions("android.permission.INTERNET");
        DartExecutor messenger = activity.getFlutterEngine().getDartExecutor();
        // Every message the app sends toward Dart is printed through decode. When the sender
        // expects an answer, it gets an empty reply.
        messenger.setDartSide((channel, message, reply) -> {
            System.out.println("event " + channel + ": " + decode(message));
            if (reply != null) {
                reply.reply(null);
            }
        });
        // Without -Dcalls, the default "[]" leaves the call loop below with nothing to send.
        JSONArray calls = new JSONArray(System.getProperty("calls", "[]"));
        if (calls.length() == 0) {
            System.out.println("channels:");
            for (String channel : messenger.channels()) {
                System.out.println("  " + channel);
            }
        }
        for (int i = 0; i < calls.length(); i++) {
            JSONArray call = calls.getJSONArray(i);
            if ("activity".equals(call.getString(0))) {
                // ["activity", class name, {extras}]: starts one of the app's screens the way its code would,
                // with the reader's outcome (which the app's plug-in would receive) printed
                String name = call.getString(1);
                android.content.Intent intent = new android.content.Intent().setClassName(activity, name);
                // optJSONObject returns null when the third item is missing or is not an object,
                // so the extras then default to empty.
                JSONObject extras = call.optJSONObject(2) != null ? call.getJSONObject(2) : new JSONObject();
                for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    Object value = extras.get(key);
                    // Extras are typed by their JSON value: booleans and ints keep their types,
                    // and anything else becomes its string. For example, {"n":3,"f":1.5} gives an
                    // int extra 3 and a string extra "1.5".
                    if (value instanceof Boolean) intent.putExtra(key, (Boolean) value);
                    else if (value instanceof Integer) intent.putExtra(key, (Integer) value);
                    else intent.putExtra(key, String.valueOf(value));
                }
                // The callback is placed on the reader's singleton before the screen starts, so
                // any outcome the screen reports is printed.
                com.ralnevio.documentreader.api.DocumentReaderCore.getInstance().activeCallback = (action, results, error) ->
                        System.out.println("result " + name + ": action " + action + (error == null ? "" : ", error " + error.code + " " + error.getMessage()));
                // This only queues the intent on the application's started list; the screen itself
                // is built and shown after all calls, in the final loop.
                activity.startActivity(intent);
                // Activity entries get no reply, so the reply wait below is skipped for them.
                continue;
            }
            // A fourth item "json" keeps the arguments as org.json values for the JSON codec;
            // otherwise toJava converts them for the standard codec.
            boolean json = "json".equals(call.optString(3));
            MethodCodec codec = json ? JSONMethodCodec.INSTANCE : StandardMethodCodec.INSTANCE;
            Object args = call.opt(2);
            MethodCall methodCall = new MethodCall(call.getString(1), json ? args : toJava(args));
            AtomicReference<Object> result = new AtomicReference<>();
            // In "message" mode, ["demo","echo",[1,2],"message"] sends the list [1,2] as one
            // standard-codec message on channel "demo.echo" and decodes the reply the same way. A
            // null reply is printed as "not implemented".
            if ("message".equals(call.optString(3))) {
                // one standard-codec message, the argument list, on the channel <channel>.<method>
                messenger.handleMessageFromDart(call.getString(0) + "." + methodCall.method, StandardMessageCodec.INSTANCE.encodeMessage(methodCall.arguments),
                        reply -> result.set(reply == null ? "not implemented" : JSONObject.wrap(StandardMessageCodec.INSTANCE.decodeMessage(reply))));
            } else {
                // A null reply is printed as "not implemented"; an error envelope becomes "error
                // ..." through envelope.
                messenger.handleMessageFromDart(call.getString(0), codec.encodeMethodCall(methodCall),
                        reply -> result.set(reply == null ? "not implemented" : envelope(codec, reply)));
            }
            // Waits up to -Dtimeout milliseconds, 30000 by default, idling the main looper every
            // 20 ms so handlers that answer through it can reply. A missing reply is printed as
            // timed out, and the next call is still sent.
            long end = System.currentTimeMillis() + Long.getLong("timeout", 30000);
            while (result.get() == null && System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            System.out.println("reply " + call.getString(0) + " " + methodCall.method + ": "
                    + (result.get() == null ? "none (timed out)" : result.get()));
        }
        // One last idle lets work posted by the final call run before the started screens are
        // collected.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The app's screens the calls started are opened, and the texts they show printed.
        for (android.content.Intent started; (started = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity()) != null; ) {
            // An intent without an explicit component names no class to build, so it is skipped.
            if (started.getComponent() == null) {
                continue;
            }
            String name = started.getComponent().getClassName();
            try {
                org.robolectric.android.controller.ActivityController<? extends android.app.Activity> controller =
                        Robolectric.buildActivity(Class.forName(name).asSubclass(android.app.Activity.class), started).create();
                android.app.Activity screen = controller.get();
                // as on a device, a screen that finishes while it is created is not resumed
                if (!screen.isFinishing()) {
                    controller.start().postCreate(null).resume().visible();
                }
                // About two seconds of idling, 100 rounds of 20 ms, lets work that the screen
                // posts to the main looper run before its texts are read.
                for (int i = 0; i < 100; i++) {
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                }
                android.view.View root = screen.getWindow().getDecorView();
                // The window is measured and laid out at exactly 1080 by 1920 pixels before its
                // views are walked.
                root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                        android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                List<String> texts = new ArrayList<>();
                collectTexts(root, texts);
                // A screen that has finished is still printed, marked "(finished)".
                System.out.println("screen " + name + ": " + texts + (screen.isFinishing() ? " (finished)" : ""));
            } catch (Exception | LinkageError e) {
                System.out.println("screen " + name + ": could not open (" + e + ")");
            }
        }
    }

    /**
     * Adds the non-empty text of each visible TextView, including subclasses such as buttons, in
     * depth-first order. A view that is not VISIBLE hides its whole subtree, because its children
     * are never visited.
     */
    private static void collectTexts(android.view.View view, List<String> texts) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectTexts(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Returns the decoded result wrapped for printing. An error envelope makes decodeEnvelope
     * throw FlutterException, a RuntimeException, which is printed as "error " followed by the
     * exception.
     */
    private static Object envelope(MethodCodec codec, ByteBuffer reply) {
        try {
            return JSONObject.wrap(codec.decodeEnvelope(reply));
        } catch (RuntimeException e) {
            return "error " + e;
        }
    }

    /**
     * Tries the standard codec, then the JSON codec, each first as a method call and then as a
     * reply envelope, and prints the first reading that does not throw. duplicate() gives each
     * attempt its own position, so a failed read leaves the buffer untouched for the next one. If
     * nothing fits, only the byte count is printed.
     */
    private static Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        for (MethodCodec codec : new MethodCodec[] {StandardMethodCodec.INSTANCE, JSONMethodCodec.INSTANCE}) {
            try {
                MethodCall call = codec.decodeMethodCall(message.duplicate());
                return call.method + " " + JSONObject.wrap(call.arguments);
            } catch (RuntimeException notACall) {
                try {
                    return JSONObject.wrap(codec.decodeEnvelope(message.duplicate()));
                } catch (RuntimeException notAnEnvelope) {
                    // try the next codec
                }
            }
        }
        return message.remaining() + " bytes";
    }

    /**
     * Recursively converts org.json values into HashMap, ArrayList and null, which the standard
     * codec can encode; it cannot encode JSONObject or JSONArray themselves. For example,
     * {"a":[1,null]} becomes a map from "a" to a list of 1 and null. Numbers, strings and booleans
     * pass through unchanged.
     */
    private static Object toJava(Object value) throws Exception {
        if (value instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, toJava(object.get(key)));
            }
            return map;
        } else if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(toJava(((JSONArray) value).get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
