// Stand-in for the UI engine's platform channel (flutter/platform, JSON codec): the engine creates it at
// start with the app's handler (app.version.PlatformMethodHandler); handler is the platform plug-in's
// message handler (set by app.platform.ActivityHolder); the engine's decoders of the channel's arguments;
// and the system UI change the engine sends back to the Dart side.
package io.flutter.embedding.engine.systemchannels;

import android.content.pm.ActivityInfo;
import app.style.DocTypeList;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.Collections;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformChannel {
    public final MethodChannel channel;
    public Object handler;

    public PlatformChannel(BinaryMessenger messenger) {
        channel = new MethodChannel(messenger, "flutter/platform", JSONMethodCodec.INSTANCE);
        channel.setMethodCallHandler(new app.version.PlatformMethodHandler(this));
    }

    public void systemChromeChanged(boolean overlaysAreVisible) {
        channel.invokeMethod("SystemChrome.systemUIChange", Collections.singletonList(overlaysAreVisible));
    }

    /** DeviceOrientation names (bits 1 portraitUp, 2 landscapeLeft, 4 portraitDown, 8 landscapeRight) to an activity orientation. */
    public static int parseOrientations(PlatformChannel channel, JSONArray encoded) throws JSONException, NoSuchFieldException {
        String[] names = {"portraitUp", "landscapeLeft", "portraitDown", "landscapeRight"};
        int requested = 0;
        int first = 0;
        for (int i = 0; i < encoded.length(); i++) {
            String name = encoded.getString(i);
            int index = java.util.Arrays.asList(names).indexOf(name.startsWith("DeviceOrientation.") ? name.substring(18) : "");
            if (index < 0) {
                throw new NoSuchFieldException("No such DeviceOrientation: " + name);
            }
            int bit = 1 << index;
            requested |= bit;
            first = first == 0 ? bit : first;
        }
        switch (requested) {
            case 0: return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            case 1: return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            case 2: return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            case 4: return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            case 5: return ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
            case 8: return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            case 10: return ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
            case 11: return ActivityInfo.SCREEN_ORIENTATION_USER;
            case 15: return ActivityInfo.SCREEN_ORIENTATION_FULL_USER;
            default:
                // Sets no orientation can express: the first one asked for.
                return first == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : first == 2 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        : first == 4 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        }
    }

    /** SystemUiOverlay names to "top" / "bottom". */
    public static ArrayList parseOverlays(PlatformChannel channel, JSONArray encoded) throws JSONException, NoSuchFieldException {
        // Returns the names as the strings "top" and "bottom", where the engine's decoder returns
        // SystemUiOverlay enum values.
        ArrayList overlays = new ArrayList();
        for (int i = 0; i < encoded.length(); i++) {
            String name = encoded.getString(i);
            if (!name.equals("SystemUiOverlay.top") && !name.equals("SystemUiOverlay.bottom")) {
                throw new NoSuchFieldException("No such SystemUiOverlay: " + name);
            }
            overlays.add(name.substring("SystemUiOverlay.".length()));
        }
        return overlays;
    }

    /** SystemUiMode names to 0 leanBack, 1 immersive, 2 immersiveSticky, 3 edgeToEdge. */
    public static int parseUiMode(PlatformChannel channel, String encoded) throws JSONException, NoSuchFieldException {
        // Gives the position in this list as an int, where the engine's decoder returns a
        // SystemUiMode enum value.
        int mode = java.util.Arrays.asList("SystemUiMode.leanBack", "SystemUiMode.immersive",
                "SystemUiMode.immersiveSticky", "SystemUiMode.edgeToEdge").indexOf(encoded);
        if (mode < 0) {
            throw new NoSuchFieldException("No such SystemUiMode: " + encoded);
        }
        return mode;
    }

    public static DocTypeList parseOverlayStyle(JSONObject encoded, PlatformChannel channel) throws JSONException, NoSuchFieldException {
        // Reads only the status bar colour, status bar icon brightness and navigation bar colour;
        // the engine's decoder also reads navigation bar icon brightness, divider colour and the
        // contrast-enforced flags.
        DocTypeList style = new DocTypeList();
        style.statusBarColor = encoded.isNull("statusBarColor") ? null : encoded.getInt("statusBarColor");
        style.statusBarIconDark = brightness(encoded, "statusBarIconBrightness");
        style.navigationBarColor = encoded.isNull("systemNavigationBarColor") ? null : encoded.getInt("systemNavigationBarColor");
        return style;
    }

    private static Boolean brightness(JSONObject encoded, String key) throws JSONException, NoSuchFieldException {
        if (encoded.isNull(key)) {
            return null;
        }
        String name = encoded.getString(key);
        if (!name.equals("Brightness.dark") && !name.equals("Brightness.light")) {
            throw new NoSuchFieldException("No such Brightness: " + name);
        }
        return name.equals("Brightness.dark");
    }
}
