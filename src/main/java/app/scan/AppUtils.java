/*
 * Static helpers for an Android app: bounded file reads, stream-to-file copies and recursive
 * deletes; permission lookups against the manifest and the runtime; conversion of a Location into
 * a string-keyed map; an HTTP cacheability test on okhttp status codes and Cache-Control; and
 * parsing of date text into epoch milliseconds. The helpers call one another rather than share
 * fields. copyRawResourceToFile hands its stream to copyStreamToFile, and both close through
 * closeQuietly. getPermissionsForRequest builds on hasPermission and resolveLocationPermission,
 * and checkPermissionResult falls through to getPermissionDeniedState, which keeps a
 * per-permission flag in shared preferences. parseDateToMillis splits its input into tokens with
 * findDelimiterIndex, and subclasses supply the abstract view lookup, activity flag and message
 * sink.
 */
package app.scan;

import factory.ConfigFactory;
import host.ConfigRequest;

import app.imaging.LoggerBase;


import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import json.JsonArray;
import json.JsonException;
import json.JsonObject;


import app.util.Tracer;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import com.ralnevio.documentreader.api.M_2;

import io.sentry.M1_2;

import app.docreader.model.Barcode;
import app.docreader.model.ComparisonItem;
import app.docreader.model.DocRect;
import app.docreader.model.DocumentType;
import app.docreader.model.FieldTypeComparator;
import app.docreader.model.FloatRect;
import app.docreader.model.GraphicField;
import app.docreader.model.ImageQualityCheckList;
import app.docreader.model.ImageResponse;
import app.docreader.model.OcrSymbol;
import app.docreader.model.PageImage;
import app.docreader.model.RfidOrigin;
import app.docreader.model.ScanResults;
import app.docreader.model.ScanStatus;
import app.docreader.model.TextField;
import app.docreader.model.TextSource;
import app.docreader.model.TextValue;
import app.docreader.model.ValidityItem;

import authenticity.AuthenticityCheck;
import authenticity.AuthenticityElement;
import authenticity.GenericCheckElement;
import authenticity.ImageCheckElement;
import authenticity.RectArrayElement;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;

import app.reader.model.Certificate;
import app.reader.model.NamedValue;
import app.reader.model.CardInfo;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.app.ActivityCompat;

import okhttp3.Request;
import okhttp3.Response;
import net.DatePatterns;


import dates.DateConstants;
import function.AsyncCallback;
import futures.JsonFieldReader;
import packages.PackageFlags;
import strings.StringUtil;
import text.PathBuilder;
import theme.ColorTheme;
import app.delegate.TransactionInfo;
import work.TraceRunnable;

import zendesk.android.settings.internal.model.ColorThemeDto;

public abstract class AppUtils {
    public static Context appContext;
    public static Boolean cachedFlag;
    public abstract View findViewById(int i);

    public abstract boolean isActive();

    public abstract void onMessage(String str);

    /**
     * The default accepts every request; subclasses override it to filter.
     */
    public boolean canHandle(ConfigRequest configRequest) {
        return true;
    }

    /**
     * Checks run before any read. A missing path, a non-file, an unreadable file or a size over
     * maxSize each raise IOException with its own message, so nothing is read for a rejected path.
     * The size test is strict: a file of exactly maxSize bytes is accepted, while a 1025-byte file
     * with maxSize 1024 is rejected.
     */
    public static byte[] readFileBytes(String str, long maxSize) throws IOException {
        File file = new File(str);
        if (!file.exists()) {
            throw new IOException(PathBuilder.concat("File '", file.getName(), "' doesn't exists"));
        }
        if (!file.isFile()) {
            throw new IOException(PathBuilder.concat("Reading path ", str, " failed, because it's not a file."));
        }
        if (!file.canRead()) {
            throw new IOException(PathBuilder.concat("Reading the item ", str, " failed, because can't read the file."));
        }
        if (file.length() > maxSize) {
            throw new IOException(String.format("Reading file failed, because size located at '%s' with %d bytes is bigger than the maximum allowed size of %d bytes.", str, Long.valueOf(file.length()), Long.valueOf(maxSize)));
        }
        try (FileInputStream fileInputStream = new FileInputStream(str);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            // Copies in 1024-byte chunks until read returns -1; try-with-resources closes all
            // three streams even when a read throws.
            byte[] bArr = new byte[1024];
            while (true) {
                int read = bufferedInputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
            return byteArrayOutputStream.toByteArray();
        }
    }

    /**
     * Returns null instead of throwing when the file is null, absent, not a regular file or
     * unreadable; I/O errors raised while reading still propagate.
     */
    public static String readFileText(File file) throws IOException {
        if (file != null && file.exists() && file.isFile() && file.canRead()) {
            StringBuilder sb2 = new StringBuilder();
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
                // Lines are rejoined with a single newline, so terminators are normalized and a
                // trailing one is dropped: "a\r\nb\n" comes back as "a\nb", and an empty file
                // gives an empty string.
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    sb2.append(readLine);
                }
                while (true) {
                    String readLine2 = bufferedReader.readLine();
                    if (readLine2 == null) {
                        break;
                    }
                    sb2.append("\n");
                    sb2.append(readLine2);
                }
            }
            return sb2.toString();
        }
        return null;
    }

    /**
     * Picks by fixed precedence 4, then 2, then 0, then 3; anything else, including an empty set
     * or a set holding only 1 or unlisted values, yields 1. For {0, 3} the result is 0, and for
     * {3, 7} it is 3. The literals are boxed to Integer, so a set holding Long values never
     * matches and falls through to 1.
     */
    public static Integer choosePriority(HashSet priorities) {
        if (priorities.contains(4)) {
            return 4;
        }
        if (priorities.contains(2)) {
            return 2;
        }
        if (priorities.contains(0)) {
            return 0;
        }
        return priorities.contains(3) ? 3 : 1;
    }

    public static final ColorTheme toColorTheme(ColorThemeDto colorThemeDto) {
        // The copy is purely positional, so the DTO fields and the ColorTheme constructor
        // parameters must stay in the same order; a reordering of same-typed values would still
        // compile.
        return new ColorTheme(colorThemeDto.a, colorThemeDto.b, colorThemeDto.c, colorThemeDto.d, colorThemeDto.e, colorThemeDto.f, colorThemeDto.g, colorThemeDto.h, colorThemeDto.i, colorThemeDto.j, colorThemeDto.k, colorThemeDto.l, colorThemeDto.m, colorThemeDto.n, colorThemeDto.o, colorThemeDto.p, colorThemeDto.q, colorThemeDto.r, colorThemeDto.s);
    }

    /**
     * Returns null for a null location. Otherwise it always sets latitude, longitude, timestamp
     * and is_mocked, and adds each optional key only when the Location reports having that value,
     * so consumers must allow every other key to be absent.
     */
    public static HashMap locationToMap(Location location) {
        if (location == null) {
            return null;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("latitude", Double.valueOf(location.getLatitude()));
        hashMap.put("longitude", Double.valueOf(location.getLongitude()));
        hashMap.put("timestamp", Long.valueOf(location.getTime()));
        // API 31 and later use isMock; older releases use isFromMockProvider.
        hashMap.put("is_mocked", Build.VERSION.SDK_INT >= 31 ? Boolean.valueOf(location.isMock()) : Boolean.valueOf(location.isFromMockProvider()));
        if (location.hasAltitude()) {
            hashMap.put("altitude", Double.valueOf(location.getAltitude()));
        }
        // Vertical, bearing and speed accuracies exist only from API 26, hence the version guards
        // on those three keys.
        if (Build.VERSION.SDK_INT >= 26 && location.hasVerticalAccuracy()) {
            hashMap.put("altitude_accuracy", Float.valueOf(location.getVerticalAccuracyMeters()));
        }
        if (location.hasAccuracy()) {
            hashMap.put("accuracy", Double.valueOf((double) location.getAccuracy()));
        }
        if (location.hasBearing()) {
            hashMap.put("heading", Double.valueOf((double) location.getBearing()));
        }
        if (Build.VERSION.SDK_INT >= 26 && location.hasBearingAccuracy()) {
            hashMap.put("heading_accuracy", Float.valueOf(location.getBearingAccuracyDegrees()));
        }
        if (location.hasSpeed()) {
            hashMap.put("speed", Double.valueOf((double) location.getSpeed()));
        }
        if (Build.VERSION.SDK_INT >= 26 && location.hasSpeedAccuracy()) {
            hashMap.put("speed_accuracy", Double.valueOf((double) location.getSpeedAccuracyMetersPerSecond()));
        }
        // Keys written earlier may be replaced here. The altitude from hasAltitude is overwritten
        // by the geolocator_mslAltitude extra, and on API 34 and later both altitude and
        // altitude_accuracy are overwritten again when the platform reports an MSL altitude.
        // Because that API 34 step sits inside the extras null check, it runs only when the
        // Location carries extras.
        if (location.getExtras() != null) {
            if (location.getExtras().containsKey("geolocator_mslAltitude")) {
                hashMap.put("altitude", Double.valueOf(location.getExtras().getDouble("geolocator_mslAltitude")));
            }
            if (location.getExtras().containsKey("geolocator_mslSatelliteCount")) {
                // Satellite counts are read with getDouble and stored as Double values, matching
                // how the extras are expected to hold them.
                hashMap.put("gnss_satellite_count", Double.valueOf(location.getExtras().getDouble("geolocator_mslSatelliteCount")));
            }
            if (location.getExtras().containsKey("geolocator_mslSatellitesUsedInFix")) {
                hashMap.put("gnss_satellites_used_in_fix", Double.valueOf(location.getExtras().getDouble("geolocator_mslSatellitesUsedInFix")));
            }
            if (Build.VERSION.SDK_INT >= 34 && location.hasMslAltitude()) {
                hashMap.put("altitude", Double.valueOf(location.getMslAltitudeMeters()));
                if (location.hasMslAltitudeAccuracy()) {
                    hashMap.put("altitude_accuracy", Float.valueOf(location.getMslAltitudeAccuracyMeters()));
                }
            }
        }
        return hashMap;
    }

    /**
     * Size 0 returns the shared EmptyList, size 1 a singleton of the first element, and larger
     * lists an unmodifiable wrapper over a fresh ArrayList copy. In every case, later changes to
     * the input list are not seen through the result.
     */
    public static final List toUnmodifiableList(List list) {
        int size = list.size();
        return size != 0 ? size != 1 ? Collections.unmodifiableList(new ArrayList(list)) : Collections.singletonList(CollectionsKt.first(list)) : EmptyList.INSTANCE;
    }

    /**
     * Follows the same size split as toUnmodifiableList; the LinkedHashMap copy keeps the input's
     * iteration order for maps of two or more entries.
     */
    public static final Map toUnmodifiableMap(Map map) {
        int size = map.size();
        if (size == 0) {
            return MapsKt.emptyMap();
        }
        if (size != 1) {
            return Collections.unmodifiableMap(new LinkedHashMap(map));
        }
        Map.Entry entry = (Map.Entry) CollectionsKt.first(map.entrySet());
        return Collections.singletonMap(entry.getKey(), entry.getValue());
    }

    /**
     * Only a result of -1 consults getPermissionDeniedState, which yields 0 or 4; every other
     * value of i maps straight to 1.
     */
    public static int checkPermissionResult(Activity activity, String str, int i) {
        return i == -1 ? getPermissionDeniedState(activity, str) : 1;
    }

    /**
     * Produces exactly three strings: the simple class name, toString, and a line holding the
     * cause and the full stack trace. A null cause is printed as "null" by string concatenation.
     */
    public static final List describeThrowable(Throwable th) {
        return CollectionsKt.listOf(new String[]{th.getClass().getSimpleName(), th.toString(), "Cause: " + th.getCause() + ", Stacktrace: " + Log.getStackTraceString(th)});
    }

    public static void requireNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * Null is ignored and only IOException is swallowed; unchecked exceptions from close still
     * propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    /**
     * Equality is allowed because toIndex is an exclusive bound: (5, 5) returns normally, while
     * (6, 5) throws.
     */
    public static final void checkToIndex(int i, int i2) {
        if (i > i2) {
            throw new IndexOutOfBoundsException("toIndex (" + i + ") is greater than size (" + i2 + ").");
        }
    }

    /**
     * The input is closed here in finally whatever copyStreamToFile returns, since that method
     * leaves its stream open. An invalid resource id throws from openRawResource before the target
     * file is touched.
     */
    public static boolean copyRawResourceToFile(File file, Resources resources, int i) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(i);
            return copyStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    // Returns the first index in [i, i2) whose delimiter state equals invert, or i2
    public static int findDelimiterIndex(String str, int i, int i2, boolean invert) {
        // A character is a delimiter when it is a tab, or printable ASCII from space to '~' that
        // is not a digit, a letter or ':'. Other control characters and anything from 127 up are
        // never delimiters. Excluding ':' keeps a time such as 10:20:30 as one token. On "12 Jan",
        // starting at 0 with invert false returns 0, and starting at 1 with invert true returns 2.
        while (i < i2) {
            int i3 = i + 1;
            char charAt = str.charAt(i);
            boolean notControl = charAt >= ' ' || charAt == '\t';
            boolean printable = notControl && charAt < 127;
            boolean printableNonAlphanumeric = printable && ((charAt > '9' || '0' > charAt) && ((charAt > 'z' || 'a' > charAt) && ((charAt > 'Z' || 'A' > charAt))));
            boolean isDelimiter = printableNonAlphanumeric && charAt != ':';
            if (isDelimiter == invert) {
                return i;
            }
            i = i3;
        }
        return i2;
    }

    /**
     * Null or nonexistent paths count as success. Directories are emptied depth-first and then
     * removed, and the walk stops at the first child that cannot be deleted; siblings already
     * deleted stay deleted. A directory whose listing returns null yields true without a delete
     * attempt.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return true;
        }
        for (File file2 : listFiles) {
            if (!deleteRecursively(file2)) {
                return false;
            }
        }
        return file.delete();
    }

    /**
     * Permits disk writes under StrictMode on the calling thread for the copy and restores the
     * previous policy in finally, even on failure. The target is truncated rather than appended
     * to, and the input stream is left open for the caller. An IOException is logged and reported
     * as false, which can leave a partly written file behind.
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    // Reaching end of stream is the only path that returns true; finally still
                    // closes the output before the caller sees it.
                    return true;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    /**
     * Checks only manifest declarations, since hasPermission is called without a list. On API 31
     * and later, str is returned when declared. Otherwise API 29 and later fall back to
     * ACCESS_FINE_LOCATION alone, while older releases try fine and then coarse location. Null
     * means none of these is declared, and on API 29 or 30 str itself is never considered.
     */
    public static String resolveLocationPermission(Context context, String str) {
        if (Build.VERSION.SDK_INT >= 31 && hasPermission(context, null, str)) {
            return str;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            if (hasPermission(context, null, "android.permission.ACCESS_FINE_LOCATION")) {
                return "android.permission.ACCESS_FINE_LOCATION";
            }
            return null;
        } else if (hasPermission(context, null, "android.permission.ACCESS_FINE_LOCATION")) {
            return "android.permission.ACCESS_FINE_LOCATION";
        } else {
            if (hasPermission(context, null, "android.permission.ACCESS_COARSE_LOCATION")) {
                return "android.permission.ACCESS_COARSE_LOCATION";
            }
            return null;
        }
    }

    /**
     * Past denials are tracked in a SharedPreferences file named after the permission. Taking the
     * stored flag and the rationale answer: not stored with no rationale gives 0; not stored with
     * rationale stores the flag and gives 0; stored with no rationale gives 4; stored with
     * rationale gives 0. The flag is only ever set here, never cleared, and a null activity
     * returns 0 at once.
     */
    public static int getPermissionDeniedState(Activity activity, String str) {
        boolean z = false;
        if (activity == null) {
            return 0;
        }
        boolean z2 = activity.getSharedPreferences(str, 0).getBoolean("sp_permission_handler_permission_was_denied_before", false);
        boolean h = ActivityCompat.shouldShowRequestPermissionRationale(activity, str);
        // z is true exactly when the stored flag and the rationale answer differ.
        if ((z2 && !h) || (!z2 && h)) {
            z = true;
        }
        if (!z2 && z) {
            activity.getSharedPreferences(str, 0).edit().putBoolean("sp_permission_handler_permission_was_denied_before", true).apply();
        }
        return (!z2 || !z) ? 0 : 4;
    }

    /**
     * Cubic ease-in-out that starts from 0, where f acts as elapsed time, f2 as total change and
     * f3 as duration. With u = f / (f3 / 2), the first half is (f2 / 2) * u^3 and the second half
     * mirrors it as (f2 / 2) * ((u - 2)^3 + 2). With f2 = 1 and f3 = 1, f = 0.25 gives 0.0625, f =
     * 0.5 gives 0.5 and f = 1 gives 1. A zero f3 makes u infinite or NaN rather than throwing.
     */
    public static float easeInOutCubic(float f, float f2, float f3) {
        float f4;
        float f5 = f / (f3 / 2.0f);
        float f6 = 0.0f;
        float f7 = f2 / 2.0f;
        if (f5 < 1.0f) {
            f4 = f6 + (f5 * f5 * f5 * f7);
        } else {
            float f8 = f5 - 2.0f;
            f4 = f6 + (((f8 * f8 * f8) + 2.0f) * f7);
        }
        return f4;
    }

    /**
     * True when both are null or the same reference; otherwise defers to obj.equals, so a null obj
     * with a non-null obj2 gives false.
     */
    public static boolean equalsNullable(Object obj, Object obj2) {
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    /**
     * Resolves through the AppCompat drawable manager singleton rather than through the context
     * directly.
     */
    public static Drawable getDrawableById(Context context, int i) {
        return AppCompatDrawableManager.get().getDrawable(context, i);
    }

    /**
     * Translates a numeric group code into the permission names to request, listing each only if
     * the app's manifest declares it. Codes 6, 11 and 20 return null, and so do 18 and 19 below
     * API 29. Unmatched codes, or codes whose permissions are not declared, return an empty list,
     * so callers must handle both outcomes.
     */
    public static ArrayList getPermissionsForRequest(Context context, int i) {
        ArrayList arrayList = new ArrayList();
        switch (i) {
            case 0:
            case 37:
                if (hasPermission(context, arrayList, "android.permission.WRITE_CALENDAR")) {
                    arrayList.add("android.permission.WRITE_CALENDAR");
                }
                if (hasPermission(context, arrayList, "android.permission.READ_CALENDAR")) {
                    arrayList.add("android.permission.READ_CALENDAR");
                }
                break;
            case 1:
                if (hasPermission(context, arrayList, "android.permission.CAMERA")) {
                    arrayList.add("android.permission.CAMERA");
                }
                break;
            case 2:
                if (hasPermission(context, arrayList, "android.permission.READ_CONTACTS")) {
                    arrayList.add("android.permission.READ_CONTACTS");
                }
                if (hasPermission(context, arrayList, "android.permission.WRITE_CONTACTS")) {
                    arrayList.add("android.permission.WRITE_CONTACTS");
                }
                if (hasPermission(context, arrayList, "android.permission.GET_ACCOUNTS")) {
                    arrayList.add("android.permission.GET_ACCOUNTS");
                }
                break;
            case 3:
            case 4:
            case 5:
                // Code 4 on API 29 and later asks only for background location. Codes 3 and 5, and
                // code 4 on older releases, ask for coarse and fine location.
                if (i == 4 && Build.VERSION.SDK_INT >= 29) {
                    if (hasPermission(context, arrayList, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                        arrayList.add("android.permission.ACCESS_BACKGROUND_LOCATION");
                    }
                    break;
                }
                if (hasPermission(context, arrayList, "android.permission.ACCESS_COARSE_LOCATION")) {
                    arrayList.add("android.permission.ACCESS_COARSE_LOCATION");
                }
                if (hasPermission(context, arrayList, "android.permission.ACCESS_FINE_LOCATION")) {
                    arrayList.add("android.permission.ACCESS_FINE_LOCATION");
                }
                break;
            case 6:
            case 11:
            case 20:
                return null;
            case 7:
            case 14:
                if (hasPermission(context, arrayList, "android.permission.RECORD_AUDIO")) {
                    arrayList.add("android.permission.RECORD_AUDIO");
                }
                break;
            case 8:
                if (hasPermission(context, arrayList, "android.permission.READ_PHONE_STATE")) {
                    arrayList.add("android.permission.READ_PHONE_STATE");
                }
                // READ_PHONE_NUMBERS is added only from API 30, and ANSWER_PHONE_CALLS only from
                // API 26.
                if (Build.VERSION.SDK_INT > 29 && hasPermission(context, arrayList, "android.permission.READ_PHONE_NUMBERS")) {
                    arrayList.add("android.permission.READ_PHONE_NUMBERS");
                }
                if (hasPermission(context, arrayList, "android.permission.CALL_PHONE")) {
                    arrayList.add("android.permission.CALL_PHONE");
                }
                if (hasPermission(context, arrayList, "android.permission.READ_CALL_LOG")) {
                    arrayList.add("android.permission.READ_CALL_LOG");
                }
                if (hasPermission(context, arrayList, "android.permission.WRITE_CALL_LOG")) {
                    arrayList.add("android.permission.WRITE_CALL_LOG");
                }
                if (hasPermission(context, arrayList, "com.android.voicemail.permission.ADD_VOICEMAIL")) {
                    arrayList.add("com.android.voicemail.permission.ADD_VOICEMAIL");
                }
                if (hasPermission(context, arrayList, "android.permission.USE_SIP")) {
                    arrayList.add("android.permission.USE_SIP");
                }
                if (Build.VERSION.SDK_INT >= 26 && hasPermission(context, arrayList, "android.permission.ANSWER_PHONE_CALLS")) {
                    arrayList.add("android.permission.ANSWER_PHONE_CALLS");
                }
                break;
            case 9:
                if (Build.VERSION.SDK_INT >= 33 && hasPermission(context, arrayList, "android.permission.READ_MEDIA_IMAGES")) {
                    arrayList.add("android.permission.READ_MEDIA_IMAGES");
                }
                break;
            case 12:
                if (hasPermission(context, arrayList, "android.permission.BODY_SENSORS")) {
                    arrayList.add("android.permission.BODY_SENSORS");
                }
                break;
            case 13:
                if (hasPermission(context, arrayList, "android.permission.SEND_SMS")) {
                    arrayList.add("android.permission.SEND_SMS");
                }
                if (hasPermission(context, arrayList, "android.permission.RECEIVE_SMS")) {
                    arrayList.add("android.permission.RECEIVE_SMS");
                }
                if (hasPermission(context, arrayList, "android.permission.READ_SMS")) {
                    arrayList.add("android.permission.READ_SMS");
                }
                if (hasPermission(context, arrayList, "android.permission.RECEIVE_WAP_PUSH")) {
                    arrayList.add("android.permission.RECEIVE_WAP_PUSH");
                }
                if (hasPermission(context, arrayList, "android.permission.RECEIVE_MMS")) {
                    arrayList.add("android.permission.RECEIVE_MMS");
                }
                break;
            case 15:
                if (hasPermission(context, arrayList, "android.permission.READ_EXTERNAL_STORAGE")) {
                    arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
                }
                // WRITE_EXTERNAL_STORAGE is sought only below API 29, or on 29 while the app still
                // runs in legacy external storage mode.
                if ((Build.VERSION.SDK_INT < 29 || (Build.VERSION.SDK_INT == 29 && Environment.isExternalStorageLegacy())) && hasPermission(context, arrayList, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                break;
            case 16:
                if (hasPermission(context, arrayList, "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")) {
                    arrayList.add("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                }
                break;
            case 17:
                if (Build.VERSION.SDK_INT >= 33 && hasPermission(context, arrayList, "android.permission.POST_NOTIFICATIONS")) {
                    arrayList.add("android.permission.POST_NOTIFICATIONS");
                }
                break;
            case 18:
                if (Build.VERSION.SDK_INT < 29) {
                    return null;
                }
                if (hasPermission(context, arrayList, "android.permission.ACCESS_MEDIA_LOCATION")) {
                    arrayList.add("android.permission.ACCESS_MEDIA_LOCATION");
                }
                break;
            case 19:
                if (Build.VERSION.SDK_INT < 29) {
                    return null;
                }
                if (hasPermission(context, arrayList, "android.permission.ACTIVITY_RECOGNITION")) {
                    arrayList.add("android.permission.ACTIVITY_RECOGNITION");
                }
                break;
            case 21:
                if (hasPermission(context, arrayList, "android.permission.BLUETOOTH")) {
                    arrayList.add("android.permission.BLUETOOTH");
                }
                break;
            case 22:
                if (Build.VERSION.SDK_INT >= 30 && hasPermission(context, arrayList, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    arrayList.add("android.permission.MANAGE_EXTERNAL_STORAGE");
                }
                break;
            case 23:
                if (hasPermission(context, arrayList, "android.permission.SYSTEM_ALERT_WINDOW")) {
                    arrayList.add("android.permission.SYSTEM_ALERT_WINDOW");
                }
                break;
            case 24:
                if (hasPermission(context, arrayList, "android.permission.REQUEST_INSTALL_PACKAGES")) {
                    arrayList.add("android.permission.REQUEST_INSTALL_PACKAGES");
                }
                break;
            case 27:
                if (hasPermission(context, arrayList, "android.permission.ACCESS_NOTIFICATION_POLICY")) {
                    arrayList.add("android.permission.ACCESS_NOTIFICATION_POLICY");
                }
                break;
            case 28:
                // Codes 28 to 30 go through resolveLocationPermission. On API 31 and later the
                // list may hold ACCESS_FINE_LOCATION in place of the Bluetooth permission when
                // only the location one is declared; below 31 these codes give an empty list.
                if (Build.VERSION.SDK_INT >= 31) {
                    String resolveLocationPermission = resolveLocationPermission(context, "android.permission.BLUETOOTH_SCAN");
                    if (resolveLocationPermission != null) {
                        arrayList.add(resolveLocationPermission);
                    }
                }
                break;
            case 29:
                if (Build.VERSION.SDK_INT >= 31) {
                    String resolveLocationPermission2 = resolveLocationPermission(context, "android.permission.BLUETOOTH_ADVERTISE");
                    if (resolveLocationPermission2 != null) {
                        arrayList.add(resolveLocationPermission2);
                    }
                }
                break;
            case 30:
                if (Build.VERSION.SDK_INT >= 31) {
                    String resolveLocationPermission3 = resolveLocationPermission(context, "android.permission.BLUETOOTH_CONNECT");
                    if (resolveLocationPermission3 != null) {
                        arrayList.add(resolveLocationPermission3);
                    }
                }
                break;
            case 31:
                if (Build.VERSION.SDK_INT >= 33 && hasPermission(context, arrayList, "android.permission.NEARBY_WIFI_DEVICES")) {
                    arrayList.add("android.permission.NEARBY_WIFI_DEVICES");
                }
                break;
            case 32:
                if (Build.VERSION.SDK_INT >= 33 && hasPermission(context, arrayList, "android.permission.READ_MEDIA_VIDEO")) {
                    arrayList.add("android.permission.READ_MEDIA_VIDEO");
                }
                break;
            case 33:
                if (Build.VERSION.SDK_INT >= 33 && hasPermission(context, arrayList, "android.permission.READ_MEDIA_AUDIO")) {
                    arrayList.add("android.permission.READ_MEDIA_AUDIO");
                }
                break;
            case 34:
                if (hasPermission(context, arrayList, "android.permission.SCHEDULE_EXACT_ALARM")) {
                    arrayList.add("android.permission.SCHEDULE_EXACT_ALARM");
                }
                break;
            case 35:
                if (Build.VERSION.SDK_INT >= 33 && hasPermission(context, arrayList, "android.permission.BODY_SENSORS_BACKGROUND")) {
                    arrayList.add("android.permission.BODY_SENSORS_BACKGROUND");
                }
                break;
            case 36:
                if (hasPermission(context, arrayList, "android.permission.WRITE_CALENDAR")) {
                    arrayList.add("android.permission.WRITE_CALENDAR");
                }
                break;
            default:
                break;
        }
        return arrayList;
    }

    /**
     * Tries up to 100 names of the form .font<pid>-<tid>-<n> in the cache dir, such as
     * .font1234-5678-0, then .font1234-5678-1. createNewFile succeeds only for a name that did not
     * already exist, so the first such file is returned. An IOException just moves on to the next
     * index; null means there is no cache dir or all 100 names are taken.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String concat = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, concat + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException unused) {
            }
        }
        return null;
    }

    /**
     * Returns true when str is already in arrayList, without the manifest lookup; otherwise it
     * scans this package's requestedPermissions. The result reflects declaration in the manifest,
     * not whether the user granted the permission. Any exception is logged and turned into false,
     * including the one raised when the package declares no permissions and the array is null.
     */
    public static boolean hasPermission(Context context, ArrayList arrayList, String str) {
        try {
            if (arrayList != null) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    if (((String) it.next()).equals(str)) {
                        return true;
                    }
                }
            }
            if (context == null) {
                Log.d("permissions_handler", "Unable to detect current Activity or App Context.");
                return false;
            }
            PackageManager packageManager = context.getPackageManager();
            // API 33 and later take their flags from PackageFlags.permissionFlags(); older
            // releases pass an int flag directly.
            PackageInfo packageInfo = Build.VERSION.SDK_INT >= 33 ? packageManager.getPackageInfo(context.getPackageName(), PackageFlags.permissionFlags()) : packageManager.getPackageInfo(context.getPackageName(), 4096);
            if (packageInfo == null) {
                Log.d("permissions_handler", "Unable to get Package info, will not be able to determine permissions to request.");
                return false;
            }
            Iterator it2 = new ArrayList(Arrays.asList(packageInfo.requestedPermissions)).iterator();
            while (it2.hasNext()) {
                if (((String) it2.next()).equals(str)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Log.d("permissions_handler", "Unable to check manifest for permission: ", e);
            return false;
        }
    }

    /**
     * Status 200, 203, 204, 300, 301, 308, 404, 405, 410, 414 and 501 are cacheable unless the
     * response or the request carries Cache-Control no-store. Status 302 and 307 qualify only when
     * the response also has an Expires header, a max-age, or a public or private directive, and
     * the same no-store test then applies. Every other code gives false: a 302 with max-age=60 and
     * no no-store is cacheable, but a bare 302 or a 500 is not.
     */
    public static boolean isCacheableResponse(Response conversationsLoadState, Request contextHolder) {
        int i = conversationsLoadState.code();
        if (i == 200 || i == 410 || i == 414 || i == 501 || i == 203 || i == 204) {
            return (conversationsLoadState.cacheControl().noStore() || contextHolder.cacheControl().noStore()) ? false : true;
        } else if (i != 307) {
            if (i == 308 || i == 404 || i == 405) {
                return (conversationsLoadState.cacheControl().noStore() || contextHolder.cacheControl().noStore()) ? false : true;
            }
            switch (i) {
                case 300:
                case 301:
                    return (conversationsLoadState.cacheControl().noStore() || contextHolder.cacheControl().noStore()) ? false : true;
                case 302:
                    if (conversationsLoadState.header("Expires") != null || conversationsLoadState.cacheControl().maxAgeSeconds() != -1 || conversationsLoadState.cacheControl().isPublic() || conversationsLoadState.cacheControl().isPrivate()) {
                        return (conversationsLoadState.cacheControl().noStore() || contextHolder.cacheControl().noStore()) ? false : true;
                    }
                    return false;
                default:
                    return false;
            }
        } else if (conversationsLoadState.header("Expires") != null || conversationsLoadState.cacheControl().maxAgeSeconds() != -1 || conversationsLoadState.cacheControl().isPublic() || conversationsLoadState.cacheControl().isPrivate()) {
            return (conversationsLoadState.cacheControl().noStore() || contextHolder.cacheControl().noStore()) ? false : true;
        } else {
            return false;
        }
    }

    /**
     * Bundles the executor, tracer, name and callback into a TraceRunnable, together with a fresh
     * state holder seeded with Tracer.INITIAL_STATE, and submits it through
     * JsonFieldReader.execute. Returns a new Tracer(0) at once instead of the tracer argument,
     * without waiting for the runnable.
     */
    public static final Tracer traceAsync(Tracer tracer, String str, Executor executor, AsyncCallback asyncCallback) {
        androidx.lifecycle.K_2 stateHolder = new androidx.lifecycle.K_2(Tracer.INITIAL_STATE);
        JsonFieldReader.execute(new TraceRunnable(executor, tracer, str, asyncCallback, stateHolder));
        return new Tracer(0);
    }

    /**
     * Maps the whole content read-only; the mapping stays usable after both try-with-resources
     * blocks close the descriptor and stream. A null descriptor or any IOException, including a
     * missing file, gives null; other exceptions from the resolver propagate.
     */
    public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try (ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            if (openFileDescriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException unused) {
            return null;
        }
    }

    // Parses a date from the first i characters of str, token by token
    public static long parseDateToMillis(int i, String str) {
        // Skips leading delimiters. Each loop pass then takes the token running from position to
        // the next delimiter and moves position past the delimiters that follow it.
        int position = findDelimiterIndex(str, 0, i, false);
        Matcher matcher = DatePatterns.TIME_PATTERN.matcher(str);
        int year = -1;
        int hour = -1;
        int dayOfMonth = -1;
        int month = -1;
        int minute = -1;
        int second = -1;
        while (position < i) {
            int tokenEnd = findDelimiterIndex(str, position + 1, i, true);
            matcher.region(position, tokenEnd);
            // Each field is filled from the first token that matches its pattern. Patterns are
            // tried in the order time, day, month, year, so a token goes to the earliest
            // still-unset field that accepts it, and a field's pattern is skipped once that field
            // is set.
            if (hour == -1 && matcher.usePattern(DatePatterns.TIME_PATTERN).matches()) {
                hour = Integer.parseInt(matcher.group(1));
                minute = Integer.parseInt(matcher.group(2));
                second = Integer.parseInt(matcher.group(3));
            } else if (dayOfMonth == -1 && matcher.usePattern(DatePatterns.DAY_OF_MONTH_PATTERN).matches()) {
                dayOfMonth = Integer.parseInt(matcher.group(1));
            } else if (month == -1 && matcher.usePattern(DatePatterns.MONTH_PATTERN).matches()) {
                // Lowercased with Locale.US so the lookup does not depend on the device locale;
                // the resulting month number is treated as 1-based when stored below.
                String lowerCase = matcher.group(1).toLowerCase(Locale.US);
                String monthPattern = DatePatterns.MONTH_PATTERN.pattern();
                // Month names sit in the pattern four characters apart
                month = StringUtil.indexOf(monthPattern, lowerCase, 0, false, 6) / 4;
            } else if (year == -1 && matcher.usePattern(DatePatterns.YEAR_PATTERN).matches()) {
                year = Integer.parseInt(matcher.group(1));
            }
            position = findDelimiterIndex(str, tokenEnd + 1, i, false);
        }
        // Two-digit years: 70-99 are 19xx, 00-69 are 20xx
        if (70 <= year && year < 100) {
            year += 1900;
        }
        if (year >= 0 && year < 70) {
            year += 2000;
        }
        // A year never found stays -1, escapes both adjustments and fails here. Every other unset
        // field is still -1 and fails its own range check, so any missing component raises
        // IllegalArgumentException.
        if (year < 1601) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (month == -1) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (1 > dayOfMonth || dayOfMonth >= 32) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (hour < 0 || hour >= 24) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (minute < 0 || minute >= 60) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (second < 0 || second >= 60) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // The calendar is non-lenient, so a day that passes the 1 to 31 check but does not exist
        // in that month, such as 31 in a 30-day month, makes getTimeInMillis throw instead of
        // rolling over. Month is stored minus one because Calendar months count from zero, and
        // milliseconds are cleared so the result falls on a whole second.
        Calendar calendar = new GregorianCalendar(DateConstants.CALENDAR_ZONE);
        calendar.setLenient(false);
        calendar.set(1, year);
        calendar.set(2, month - 1);
        calendar.set(5, dayOfMonth);
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, second);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }
}
