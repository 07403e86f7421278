/*
 * Gathers mostly independent static helpers: NV21 frame downscaling, Camera2 facing and metering
 * regions, OkHttp header building, Sentry scope parsing, passport data-group maps, and duration
 * and JSON-path formatting. Most results depend only on the arguments; addInAppInclude instead
 * adds to a set reached through k1_2.g(). Headers go through headersOf, which trims a copy of the
 * name/value array and uses alignEndToStep to find the last name's index. It then runs
 * checkHeaderName and checkHeaderValue on every pair before building the Headers. The abstract
 * base's enqueue method works only when the instance is a WorkManagerImpl.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;


import io.sentry.ILogger;
import io.sentry.W0;
import io.sentry.i0_2;
import io.sentry.k1_2;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import app.imaging.AppLog;
import app.imaging.LoggerBase;
import app.media.SignatureLookup;
import app.media.VectorCanvas;

import actions.FixedValueAction;
import android.hardware.Camera;
import chat.ChatAction;
import androidx.core.util.Preconditions;
import dates.ParcelReader;
import emojifont.FontMetadataLoader;
import emoji.FontRequestConfig;
import emoji.SignatureLookupApi28;
import enums.CoreErrorUtils;
import errors.ParcelOverreadException;
import executors.SerialExecutor;
import androidx.core.provider.FontRequest;
import okhttp3.Headers;
import httputil.Format;
import json.JsonObject;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.collections.MapsKt;
import maputil.MapUtils;
import options.DataGroupOptionWriter;
import kotlin.Pair;
import kotlin.reflect.KClass;
import rfid.DataGroups;
import rfid.DataGroupsExt1;
import rfid.DataGroupsExt2;
import rfid.DataGroupsExt3;
import tasks.HttpLogger;
import tasks.Request;
import tasks.Session;
import kotlin.text.StringsKt;
import tracing.Tracing;
import work.EnqueueTask;
import work.WorkContinuationImpl;
import work.WorkManagerImpl;

import zendesk.conversationkit.android.internal.rest.model.ParticipantDto;
import zendesk.conversationkit.android.model.Participant;

public abstract class AppUtils {
    public abstract void setPointerPosition(VectorCanvas canvas, float f, float f2);

    public abstract List collectValues(String str, List list);

    /**
     * Wraps the single request in a list and builds a WorkContinuationImpl over it. If that
     * continuation is not yet marked enqueued, an EnqueueTask runs on the serial executor inside a
     * trace section. Otherwise only a warning listing the work ids is logged.
     */
    public void enqueue(WorkRequest request) {
        List list = ChatAction.listOf(request);
        // The cast throws ClassCastException for any subclass that is not a WorkManagerImpl, so
        // this method relies on that concrete type.
        WorkManagerImpl workManager = (WorkManagerImpl) this;
        if (list.isEmpty()) {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
        WorkContinuationImpl continuation = new WorkContinuationImpl(workManager, list);
        if (!continuation.enqueued) {
            // The task goes through the serial executor, so enqueue tasks from this manager run in
            // submission order rather than in parallel.
            Tracing.traced(workManager.configuration.tracer, "EnqueueRunnable_KEEP",
                    (SerialExecutor) workManager.taskExecutor.serialExecutor, new EnqueueTask(0, continuation));
        } else {
            WorkLogger logger = WorkLogger.getInstance();
            String message = "Already enqueued work ids (" + TextUtils.join(", ", continuation.ids) + ")";
            logger.warning(WorkContinuationImpl.TAG, message);
        }
    }

    /*******************************************************************
    Downscales an NV21 frame by an integer factor.
     *******************************************************************/
    public static byte[] downscaleYuv420(byte[] src, int widthSrc, int heightSrc, int widthNew, int heightNew) {
        // The factor comes from the widths alone and is truncated, so heightNew must equal
        // heightSrc/scale for the output to fill dst exactly. For example, 640x480 to 320x240
        // gives scale 2 and a 115200-byte NV21 buffer. A factor of 1 returns the caller's own
        // array, not a copy.
        int scale = widthSrc/widthNew;
        if(scale==1) { return src; }

        long start = System.currentTimeMillis();
        // uvPel starts at the size of the luma plane, which is where the interleaved V/U plane
        // begins in NV21; it then serves as the write cursor for chroma.
        int uvPel = widthNew*heightNew;
        int dstLength = uvPel * 3/2;
        byte[] dst = new byte[dstLength];
        int syQty = 0;

        // luma plane
        for(int y=0; y<heightSrc; y+=scale) {
            // Keeps every scale-th pixel of every scale-th row. With 640x480 and scale 2 that is
            // 240 rows of 320 samples, filling exactly the first 76800 bytes.
            for(int x=0; x<widthSrc; x+=scale, syQty++) {
                dst[syQty] = src[y*widthSrc + x];
            }
        }
        // interleaved chroma plane
        for(int y=0; y<heightSrc/2; y+=scale) {
            // The chroma plane starts at widthSrc*heightSrc and has heightSrc/2 rows of
            // interleaved V/U pairs. Stepping x by scale*2 keeps whole pairs, so each kept
            // position copies two bytes. The uvPel<dstLength guard stops writes past the end if
            // the source yields more pairs than fit.
            for(int x=0; x<widthSrc; x+=scale*2) {
                if(uvPel<dstLength) {
                    int row = y*widthSrc + widthSrc*heightSrc;
                    dst[uvPel] = src[row + x];
                    dst[uvPel + 1] = src[x + 1 + row];
                    uvPel += 2;
                }
            }
        }

        AppLog.info(String.format("Performance: Rescaled YUV420: %1$d ms",(System.currentTimeMillis() - start)));

        return dst;
    }




    /**
     * Returns 2 when the camera whose id is the decimal string of cameraIndex faces front, and 1
     * otherwise. The result is also 1 for a null manager, an unknown id, or any exception from the
     * lookup.
     */
    public static int getCameraFacingIndex(CameraManager cameraManager, int cameraIndex)
    {
        int faceIndex = 1;
        try
        {
            if (cameraManager == null) return faceIndex;
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(String.valueOf(cameraIndex));
            // get returns an Integer, and comparing it with == unboxes it. A null LENS_FACING
            // therefore throws NullPointerException, which the catch turns into 1.
            faceIndex = characteristics.get(CameraCharacteristics.LENS_FACING) == CameraMetadata.LENS_FACING_FRONT ? 2 : 1;
        }
        catch (Exception e)
        {
            faceIndex = 1;
        }
        return faceIndex;

    }


    public static final void applyDataGroupOpts(DataGroups dataGroup, JsonObject opts) {
        android.support.v4.media.session.e_2.j(opts, new DataGroupOptionWriter(2, dataGroup));
    }

    /**
     * A null integer field in the DTO becomes 0. The last field is converted with
     * ParcelReader.parseDateTime, and the first two pass through unchanged.
     */
    public static final Participant toParticipant(ParticipantDto participantDto) {
        String str = participantDto.a;
        String str2 = participantDto.b;
        Integer num = participantDto.c;
        return new Participant(str, str2, num != null ? num.intValue() : 0, ParcelReader.parseDateTime(participantDto.d));
    }
    /**
     * A FixedValueAction yields its own value. Any other action maps the ordinal of i to a bound:
     * ordinal 0 gives Integer.MIN_VALUE and ordinal 1 gives Integer.MAX_VALUE. Any other ordinal
     * throws ParcelOverreadException.
     */
    public static final int resolveIntValue(ChatAction chatAction, int i) {
        if (chatAction instanceof FixedValueAction) {
            return ((FixedValueAction) chatAction).value;
        }
        int iResolveIndex = CoreErrorUtils.ordinal(i);
        if (iResolveIndex == 0) {
            return Integer.MIN_VALUE;
        }
        if (iResolveIndex != 1) {
            throw new ParcelOverreadException(0);
        }
        return Integer.MAX_VALUE;
    }

    public static void walkParentViews(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        if (inputConnection == null || editorInfo.hintText != null) {
            return;
        }
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            parent = parent.getParent();
        }
    }

    public static final void logRequestHeader(Request request, Session session, String str) {
        // The header name is left-aligned and padded to 22 characters so values line up in a
        // column. Arrays.copyOf only builds the varargs array for String.format.
        HttpLogger.logger.fine(session.name + " " + String.format("%-22s", Arrays.copyOf(new Object[]{str}, 1)) + ": " + request.value);
    }

    public static final boolean isHardwareConfig(Bitmap.Config config) {
        // Bitmap.Config.HARDWARE exists only from API 26, and the SDK check runs first so the
        // constant is never read on older devices.
        return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE;
    }

    /**
     * Matches one JSON key of a serialized Sentry scope, reads its value from the reader into the
     * matching field of w0, and returns true. Any other key returns false and leaves the reader
     * untouched.
     */
    public static boolean readScopeField(W0 w0, String str, i0_2 jsonObjectReader, ILogger iLogger) {
        switch (str) {
            case "contexts": {
                io.sentry.protocol.c_2 contexts = io.sentry.clientreport.a_2.c(jsonObjectReader, iLogger);
                // Contexts are merged into the existing map with putAll, so entries already
                // present and not in the JSON survive.
                w0.i.putAll(contexts);
                return true;
            }
            case "environment":
                w0.n = jsonObjectReader.q0();
                return true;
            case "platform":
                w0.o = jsonObjectReader.q0();
                return true;
            case "user":
                w0.p = (io.sentry.protocol.E_2) jsonObjectReader.o0(iLogger, new io.sentry.protocol.D_2(0));
                return true;
            case "server_name":
                w0.r = jsonObjectReader.q0();
                return true;
            case "dist":
                w0.s = jsonObjectReader.q0();
                return true;
            case "request":
                w0.k = (io.sentry.protocol.n_2) jsonObjectReader.o0(iLogger, new io.sentry.clientreport.a_2(18));
                return true;
            case "breadcrumbs":
                w0.t = jsonObjectReader.V(iLogger, new io.sentry.c_2(0));
                return true;
            case "sdk":
                w0.j = (io.sentry.protocol.r_2) jsonObjectReader.o0(iLogger, new io.sentry.clientreport.a_2(20));
                return true;
            case "debug_meta":
                w0.u = (io.sentry.protocol.d_2) jsonObjectReader.o0(iLogger, new io.sentry.clientreport.a_2(8));
                return true;
            case "tags":
                // Tags and, below, extra are stored as a MapUtils.concurrentCopy of the parsed map
                // rather than the parsed map itself.
                w0.l = MapUtils.concurrentCopy((Map) jsonObjectReader.n0());
                return true;
            case "release":
                w0.m = jsonObjectReader.q0();
                return true;
            case "event_id":
                w0.h = (io.sentry.protocol.t_2) jsonObjectReader.o0(iLogger, new io.sentry.clientreport.a_2(22));
                return true;
            case "extra":
                w0.v = MapUtils.concurrentCopy((Map) jsonObjectReader.n0());
                return true;
            default:
                return false;
        }
    }

    /**
     * Picks the unit so the rounded number stays below 1000, then right-pads the text to six
     * characters. 1,500,000 ns gives "  2 ms", and 999,499 ns gives "999 µs". 999,500 ns would
     * round to 1000 µs, so it falls to the ms branch and gives "  1 ms". Seconds carry a trailing
     * space to match the two-character unit width.
     */
    public static final String formatDurationNanos(long j) {
        String str;
        long j2 = 1000000;
        // Negative inputs subtract half a unit before the division truncates toward zero, so
        // rounding goes away from zero. For example, -1500 ns gives -2 µs, and 0 gives "0 µs".
        if (j <= -999500000) {
            StringBuilder sb = new StringBuilder();
            sb.append((j - 500000000) / 1000000000);
            sb.append(" s ");
            str = sb.toString();
        } else if (j <= -999500) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append((j - 500000) / j2);
            sb2.append(" ms");
            str = sb2.toString();
        } else if (j <= 0) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append((j - 500) / 1000);
            sb3.append(" \u00b5s");
            str = sb3.toString();
        } else if (j < 999500) {
            StringBuilder sb4 = new StringBuilder();
            sb4.append((j + 500) / 1000);
            sb4.append(" \u00b5s");
            str = sb4.toString();
        } else if (j < 999500000) {
            StringBuilder sb5 = new StringBuilder();
            sb5.append((j + 500000) / j2);
            sb5.append(" ms");
            str = sb5.toString();
        } else {
            StringBuilder sb6 = new StringBuilder();
            sb6.append((j + 500000000) / 1000000000);
            sb6.append(" s ");
            str = sb6.toString();
        }
        return String.format("%6s", Arrays.copyOf(new Object[]{str}, 1));
    }

    /**
     * Builds a JSON path from the first i entries of three parallel arrays. Codes 1 and 2 append
     * an index from iArr2, and codes 3 to 5 append a dot and the name from strArr. Any other code
     * adds nothing. For example, codes {1,3}, indexes {0,_} and names {_, "id"} give "$[0].id".
     */
    public static String buildPathString(int i, int[] iArr, String[] strArr, int[] iArr2) {
        StringBuilder sb = new StringBuilder("$");
        for (int i2 = 0; i2 < i; i2++) {
            int i3 = iArr[i2];
            if (i3 == 1 || i3 == 2) {
                sb.append('[');
                sb.append(iArr2[i2]);
                sb.append(']');
            } else if (i3 == 3 || i3 == 4 || i3 == 5) {
                sb.append('.');
                String str = strArr[i2];
                // A null name still emits the dot, so the path keeps one separator per level.
                if (str != null) {
                    sb.append(str);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Returns the last value reached by stepping from i by i3 without passing i2. For a positive
     * step that is i2 minus ((i2 mod s) - (i mod s)) mod s, with each mod forced non-negative. For
     * start 0, end 5 and step 2 this gives 4. A zero step throws.
     */
    public static final int alignEndToStep(int i, int i2, int i3) {
        int i4 = i2;
        int i5;
        if (i3 <= 0) {
            if (i3 >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            // For a negative step the progression runs downward, so i2 is raised instead. For
            // start 10, end 3 and step -3 the result is 3+1=4, the value after 10 and 7.
            if (i > i2) {
                int i6 = 0 - i3;
                int i7 = i % i6;
                if (i7 < 0) {
                    i7 += i6;
                }
                int i8 = i2 % i6;
                if (i8 < 0) {
                    i8 += i6;
                }
                int i9 = (i7 - i8) % i6;
                if (i9 < 0) {
                    i9 += i6;
                }
                i5 = i9 - 0;
                i4 = i2 + i5;
            }
        } else if (i < i2) {
            int i10 = i2 % i3;
            if (i10 < 0) {
                i10 += i3;
            }
            int i11 = i % i3;
            if (i11 < 0) {
                i11 += i3;
            }
            int i12 = (i10 - i11) % i3;
            if (i12 < 0) {
                i12 += i3;
            }
            i5 = i12 - 0;
            i4 = i2 - i5;
        }
        return i4;
    }


    /**
     * Treats the array as interleaved x,y pairs. An odd trailing value is ignored because the loop
     * reads index i-1 and i only while i is in range.
     */
    public static RectF boundsOf(float[] pointF) {
        // The inverted infinite rectangle makes the first point set all four edges. An array with
        // no complete pair stays inverted, and sort() then swaps it to span from negative to
        // positive infinity.
        RectF result = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i=1; i< pointF.length; i+=2) {
            // Each coordinate is rounded to one decimal: 1.24 becomes 1.2 and 5.06 becomes 5.1.
            // Bounds are therefore built from rounded values, not raw ones.
            float x = Math.round(pointF[i - 1] * 10)/10f;
            float y = Math.round(pointF[i] * 10)/10f;

            result.left = x < result.left ? x : result.left;
            result.top = y < result.top ? y : result.top;
            result.right = x > result.right ? x : result.right;
            result.bottom = y > result.bottom ? y : result.bottom;
        }
        result.sort();
        return result;
    }


    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        // Expects the writer to have put an int flag before each value: 0 means null, and any
        // other value means the parcelable follows. Reading without the flag would misalign every
        // later read from the parcel.
        int nullInt = parcel.readInt();
        if(nullInt != 0)
            return creator.createFromParcel(parcel);
        else
            return null;
    }

    /**
     * Looks up content providers for the emoji-font intent and keeps the first one whose app has
     * FLAG_SYSTEM. It then builds a FontRequest from that provider's authority, package and
     * signing certificates. It returns null when no such provider exists or its package cannot be
     * found.
     */
    public static FontRequestConfig createDefaultEmojiConfig(Context context) {
        // On API 28 and later, SignatureLookupApi28 fetches the signatures; earlier releases use
        // SignatureLookup.
        SignatureLookup signatureLookup = Build.VERSION.SDK_INT >= 28 ? new SignatureLookupApi28(17) : new SignatureLookup(17);
        PackageManager packageManager = context.getPackageManager();
        Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        ProviderInfo providerInfo = null;
        // Use the first emoji font provider that belongs to a system app
        for (ResolveInfo resolveInfo : packageManager.queryIntentContentProviders(intent, 0)) {
            ProviderInfo candidate = resolveInfo.providerInfo;
            if (candidate == null) {
                continue;
            }
            ApplicationInfo applicationInfo = candidate.applicationInfo;
            // Providers from non-system apps are skipped, so an installed third-party app cannot
            // supply the font through this lookup.
            if (applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                providerInfo = candidate;
                break;
            }
        }
        FontRequest fontQuery = null;
        if (providerInfo != null) {
            try {
                String authority = providerInfo.authority;
                String packageName = providerInfo.packageName;
                Signature[] signatures = signatureLookup.getSignatures(packageManager, packageName);
                List<byte[]> certificates = new ArrayList<>();
                for (Signature signature : signatures) {
                    certificates.add(signature.toByteArray());
                }
                // All certificates of the package go into one inner list, so the single list holds
                // every signature of that one package.
                fontQuery = new FontRequest(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(certificates));
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                fontQuery = null;
            }
        }
        return fontQuery != null ? new FontRequestConfig(new FontMetadataLoader(context, fontQuery)) : null;
    }

    /**
     * Camera.Area coordinates span -1000 to 1000. Each edge maps to a 0-to-1 fraction and then to
     * a pixel inside the zoomed crop region. With crop (0,0,4000,3000), an area edge of -1000 maps
     * to 0 and 1000 maps to 3999. The centre, 0, maps to 1999 because the cast truncates 1999.5.
     */
    public static MeteringRectangle toMeteringRectangle(Rect zoomedCropRegion, Camera.Area meteringRegion)
    {
        double coefLeft = ((double)(meteringRegion.rect.left + 1000)/2000);
        double coefTop = ((double)(meteringRegion.rect.top + 1000)/2000);
        double coefRight = ((double)(meteringRegion.rect.right + 1000)/2000);
        double coefBottom = ((double)(meteringRegion.rect.bottom + 1000)/2000);
        int left = (int)(zoomedCropRegion.left + coefLeft * (zoomedCropRegion.width() - 1));
        int right = (int)(zoomedCropRegion.left + coefRight * (zoomedCropRegion.width() - 1));
        int top = (int)(zoomedCropRegion.top + coefTop * (zoomedCropRegion.height() - 1));
        int bottom = (int)(zoomedCropRegion.top + coefBottom * (zoomedCropRegion.height() - 1));
        // Clamp to be sure
        left = Math.max(left, zoomedCropRegion.left);
        right = Math.max(right, zoomedCropRegion.left);
        top = Math.max(top, zoomedCropRegion.top);
        bottom = Math.max(bottom, zoomedCropRegion.top);
        left = Math.min(left, zoomedCropRegion.right);
        right = Math.min(right, zoomedCropRegion.right);
        top = Math.min(top, zoomedCropRegion.bottom);
        bottom = Math.min(bottom, zoomedCropRegion.bottom);
        // The region always gets weight 1000; the weight stored in meteringRegion is not read.
        final int defaultWeight = 1000;
        return new MeteringRectangle(new Rect(left, top, right, bottom), defaultWeight);
    }

    /**
     * Takes alternating names and values and rejects an odd count or any null. It trims a cloned
     * array, so the caller's array is left as it was. Every pair is validated before OkHttp's
     * Headers.of builds the result.
     */
    public static Headers headersOf(String... namesAndValues) {
        if (namesAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Expected alternating header names and values".toString());
        }
        String[] array = (String[]) namesAndValues.clone();
        int length = array.length;
        for (int i = 0; i < length; i++) {
            String str = array[i];
            if (str == null) {
                throw new IllegalArgumentException("Headers cannot be null".toString());
            }
            array[i] = StringsKt.trim(str).toString();
        }

        // The last even index is the position of the final name: 6 entries give 4, and 0 entries
        // give -1, which skips the loop.
        int iAlignEndToStep = alignEndToStep(0, array.length - 1, 2);
        if (iAlignEndToStep >= 0) {
            int i3 = 0;
            while (true) {
                int i5 = i3 + 2;
                String str2 = array[i3];
                String str3 = array[i3 + 1];
                checkHeaderName(str2);
                checkHeaderValue(str3, str2);
                if (i3 == iAlignEndToStep) {
                    break;
                }
                i3 = i5;
            }
        }
        return Headers.of(array);
    }

    /**
     * A name must be non-empty and use only characters 0x21 through 0x7E. "Content Type" fails
     * with 0x20 at index 7, because spaces, control characters and non-ASCII are all rejected.
     */
    public static void checkHeaderName(String str) {
        if (str.length() <= 0) {
            throw new IllegalArgumentException("name is empty".toString());
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char cCharAt = str.charAt(i);
            if ('!' > cCharAt || cCharAt >= 127) {
                String message = Format.format("Unexpected char %#04x at %d in header name: %s", Integer.valueOf(cCharAt), Integer.valueOf(i), str);
                throw new IllegalArgumentException(message.toString());
            }
        }
    }

    /**
     * A value may be empty and may contain tabs and characters 0x20 through 0x7E; anything else
     * throws with the offending character and index.
     */
    public static void checkHeaderValue(String str, String str2) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char cCharAt = str.charAt(i);
            if (cCharAt != '\t' && (' ' > cCharAt || cCharAt >= 127)) {
                String message = Format.format("Unexpected char %#04x at %d in %s value", Integer.valueOf(cCharAt), Integer.valueOf(i), str2);
                // The value itself is put into the message only when Format.isSensitiveHeader
                // returns false for the header name.
                String prefix = Format.isSensitiveHeader(str2) ? "" : str + ": ";
                throw new IllegalArgumentException((prefix + message).toString());
            }
        }
    }

    /**
     * Adds str to a CopyOnWriteArraySet, so repeated calls with the same string leave one entry.
     */
    public static void addInAppInclude(String str) {
        k1_2 storage = k1_2.g();
        ((CopyOnWriteArraySet) storage.i).add(str);
    }

    /**
     * x and y are fractions of the preview, turned by the display-orientation ordinal into sensor
     * axes. The result is a focus box one tenth of the sensor's width and height, with weight 1,
     * centred on that point and kept inside the sensor.
     */
    public static MeteringRectangle createFocusArea(Size sensorSize, double x, double y, int displayOrientation) {

        double xCoord, yCoord;

        //Rotating coordinates according to the device position
        switch (CoreErrorUtils.ordinal(displayOrientation)) {
            case 0: {
                xCoord = y;
                yCoord = 1 - x;

                break;
            }
            case 1: {
                xCoord = 1 - y;
                yCoord = x;

                break;
            }
            case 3: {
                xCoord = 1 - x;
                yCoord = 1 - y;

                break;
            }
            // Ordinal 2 and any unmatched ordinal use the coordinates unrotated.
            default: {
                xCoord = x;
                yCoord = y;

                break;
            }
        }

        // On a 4000x3000 sensor, the point (0.5, 0.5) maps to centre (2000, 1500), since 1999.5
        // and 1499.5 round up. The box is then 400x300 with its corner at (1800, 1350).
        int xCenter = (int) Math.round(xCoord * (sensorSize.getWidth() - 1));
        int yCenter = (int) Math.round(yCoord * (sensorSize.getHeight() - 1));

        int areaWidth = (int) Math.round(sensorSize.getWidth() / 10.0);
        int areaHeight = (int) Math.round(sensorSize.getHeight() / 10.0);

        int x1 = xCenter - areaWidth / 2;
        int y1 = yCenter - areaHeight / 2;

        if (x1 < 0) {
            x1 = 0;
        }
        if (y1 < 0) {
            y1 = 0;
        }

        // Clamping the corner instead of shrinking the box keeps its size fixed at the edges. On
        // the same sensor, x=1.0 would put the corner at 3799, so it is pulled back to 3599.
        int maxX = sensorSize.getWidth() - 1 - areaWidth;
        int maxY = sensorSize.getHeight() - 1 - areaHeight;
        if (x1 > maxX) {
            x1 = maxX;
        }
        if (y1 > maxY) {
            y1 = maxY;
        }

        return new MeteringRectangle(x1, y1, areaWidth, areaHeight, 1);
    }

    /**
     * Rotates the point by angle+90 degrees about the centre of a w-by-h area, then swaps the axes
     * as (h - y', x'). With angle -90 the rotation is zero, so (10,20) in a 100x50 area becomes
     * (30,10). Coordinates are truncated to ints.
     */
    public static Point rotatePoint(Point point, int angle, int w, int h) {
        Matrix matrix = new Matrix();
        matrix.setRotate(angle + 90, (float)w/2f, (float)h/2f);

        float[] pts = {point.x, point.y};
        matrix.mapPoints(pts);
        return new Point(h - (int)pts[1], (int)pts[0]);
    }

    /**
     * DG1 to DG14 are always present. Each extension type adds its own later groups by key, and
     * the map is passed to e_2.Y for the JsonObject result.
     */
    public static final JsonObject buildDataGroupMap(DataGroups dataGroups) {
        Map map = MapsKt.mutableMapOf(new Pair[]{new Pair("DG1", dataGroups.dg1), new Pair("DG2", dataGroups.dg2), new Pair("DG3", dataGroups.dg3), new Pair("DG4", dataGroups.dg4), new Pair("DG5", dataGroups.dg5), new Pair("DG6", dataGroups.dg6), new Pair("DG7", dataGroups.dg7), new Pair("DG8", dataGroups.dg8), new Pair("DG9", dataGroups.dg9), new Pair("DG10", dataGroups.dg10), new Pair("DG11", dataGroups.dg11), new Pair("DG12", dataGroups.dg12), new Pair("DG13", dataGroups.dg13), new Pair("DG14", dataGroups.dg14)});
        if (dataGroups instanceof DataGroupsExt1) {
            DataGroupsExt1 dataGroupsExt1 = (DataGroupsExt1) dataGroups;
            map.put("DG15", dataGroupsExt1.dg15);
            map.put("DG16", dataGroupsExt1.dg16);
        }
        if (dataGroups instanceof DataGroupsExt2) {
            DataGroupsExt2 dataGroupsExt2 = (DataGroupsExt2) dataGroups;
            map.put("DG15", dataGroupsExt2.dg15);
            map.put("DG16", dataGroupsExt2.dg16);
            map.put("DG17", dataGroupsExt2.dg17);
            map.put("DG18", dataGroupsExt2.dg18);
            map.put("DG19", dataGroupsExt2.dg19);
            map.put("DG20", dataGroupsExt2.dg20);
            map.put("DG21", dataGroupsExt2.dg21);
        }
        // An object that is more than one extension type has DG15 to DG18 written more than once.
        // The last matching block, in the order Ext1, Ext2, Ext3, sets those values.
        if (dataGroups instanceof DataGroupsExt3) {
            DataGroupsExt3 dataGroupsExt3 = (DataGroupsExt3) dataGroups;
            map.put("DG15", dataGroupsExt3.dg15);
            map.put("DG16", dataGroupsExt3.dg16);
            map.put("DG17", dataGroupsExt3.dg17);
            map.put("DG18", dataGroupsExt3.dg18);
            map.put("DG22", dataGroupsExt3.dg22);
            map.put("DG23", dataGroupsExt3.dg23);
            map.put("DG24", dataGroupsExt3.dg24);
        }
        return android.support.v4.media.session.e_2.Y(map);
    }
    /**
     * Resolves the Java class behind the KClass. Reference types come back unchanged, while each
     * primitive, including void, becomes its wrapper type, such as int to Integer.
     */
    public static final Class toBoxedClass(KClass classType) {
        Class cls;
        Class javaClass = ((ClassBasedDeclarationContainer) classType).getJClass();
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        String name = javaClass.getName();
        switch (name) {
            case "byte":
                cls = Byte.class;
                break;
            case "char":
                cls = Character.class;
                break;
            case "double":
                cls = Double.class;
                break;
            case "void":
                cls = Void.class;
                break;
            case "long":
                cls = Long.class;
                break;
            case "boolean":
                cls = Boolean.class;
                break;
            case "int":
                cls = Integer.class;
                break;
            case "float":
                cls = Float.class;
                break;
            case "short":
                cls = Short.class;
                break;
            default:
                return javaClass;
        }
        return cls;
    }
}
