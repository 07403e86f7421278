package android.support.v4.media.session;

import android.content.Context;
import android.os.Build;

import app.modules.ActivityModule;
import app.notifications.NotificationController;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import json.JsonObject;

/**
 * Holds the messaging client's controller once messaging is set up, for the screens it opens.
 */
public final class e_2 {
    /** Failed NFC dispatch starts in a row; up to four of them open the usage access settings. */
    public static int q;
    public static NotificationController a;

    /** Throws when a provided value is null. */
    public static void c(Object value) {
        java.util.Objects.requireNonNull(value);
    }

    /** Throws with message when value is null. */
    public static void O(Object value, String message) {
        java.util.Objects.requireNonNull(value, message);
    }

    public static NotificationController h() {
        return a;
    }

    /** The formatter of the day dividers of a screen's message log. */
    public static DateTimeFormatter N(ActivityModule module, Context context) {
        return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(context.getResources().getConfiguration().getLocales().get(0));
    }

    /**
     * The face service request metadata: the SDK version and device model, plus the screen
     * orientation and battery level when given; added to base when one is passed.
     */
    public static JsonObject u(Integer orientation, Integer battery, JsonObject base, String version, boolean withDevice) {
        JsonObject metadata = base != null ? base : new JsonObject();
        metadata.put(version, "sdkVersion");
        metadata.put("android", "platform");
        if (withDevice) {
            metadata.put(Build.MANUFACTURER + " " + Build.MODEL, "deviceModel");
        }
        if (orientation != null) {
            metadata.put(orientation, "orientation");
        }
        if (battery != null) {
            metadata.put(battery, "battery");
        }
        return metadata;
    }

    /** A map as a JSON object, e.g. the reader's database download progress. */
    public static JsonObject Y(java.util.Map<?, ?> map) {
        JsonObject json = new JsonObject();
        for (java.util.Map.Entry<?, ?> entry : map.entrySet()) {
            json.put(entry.getValue(), String.valueOf(entry.getKey()));
        }
        return json;
    }

    /** Hands each of a JSON object's entries (key, value) to action, e.g. data group options. */
    public static void j(JsonObject json, java.util.function.BiConsumer<String, Object> action) {
        for (java.util.Map.Entry<String, Object> entry : json.map.entrySet()) {
            action.accept(entry.getKey(), entry.getValue());
        }
    }

    /** A list's items as a JSON array, e.g. a chip file's field types; null stays null. */
    public static json.JsonArray o(java.util.List<?> items) {
        if (items == null) {
            return null;
        }
        json.JsonArray array = new json.JsonArray();
        for (Object item : items) {
            array.put(item);
        }
        return array;
    }

    /** A colour the app gives (a number) as the reader's screens store it. */
    public static long a0(Object value) {
        return ((Number) value).longValue();
    }

    /** A label's font the app gives ({name, style, size}) into the reader's screen restyling. */
    public static void Q(theme.LabelStyle key, app.scan2.ThemeConfig config, Object value) {
        java.util.Map<?, ?> font = (java.util.Map<?, ?>) value;
        Object style = font.get("style");
        config.styleMap.put(key, android.graphics.Typeface.create((String) font.get("name"), style == null ? 0 : ((Number) style).intValue()));
        if (font.get("size") != null) {
            config.dimenMap.put(key, font.get("size"));
        }
    }

    /** The screen orientation (Configuration.orientation). */
    public static int w(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /** Keeps the application context for the SDK screens. */
    public static void A(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context appContext;
    /** The capture screen's camera id. */
    public static String l_2;
}
