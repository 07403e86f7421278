/*
 * Bundles many small adapters into one class: an integer kind and an untyped target pick the role,
 * and each method casts target to the type that role needs. Calling a method whose role doesn't
 * match the constructor used fails with a ClassCastException. The roles are Retrofit callbacks
 * that complete a CompletableFuture or resume a coroutine, Flutter channel handlers, value
 * providers through get(), field writers that forward to an output object, and a recursive
 * serializer over ObjectWriter. A few more helpers convert a back event, register a window layout
 * listener by reflection, and send a location settings request over a binder.
 */
package app.version;

import app.imaging.FileListCache;
import app.imaging.Callback;

import app.logging.LogConfig;

import app.tasks.ValueSink;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter;

import com.squareup.moshi.adapters.EnumJsonAdapter;

import app.platform.ActivityHolder;

import com.ht.iq.R;

import app.bridge3.CompoundButtonTintHelper;

import app.customization.DeviceChecker;

import app.conversation.ContextHolder;

import app.media.AppUtils;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Invocation;
import retrofit2.Response;

import app.chat.ChatAction;

import kotlin.jvm.functions.Function1;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.window.BackEvent;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.lang.Intrinsics;
import app.lang.WindowLayoutCallback;

import app.location.LocationCallbackAdapter;
import app.location.LocationClient;
import app.location.LocationService;
import app.location.LocationSettingsCodec;

import app.binder.LocationBinder;

import com.google.android.gms.internal.clearcut.C_2;
import com.google.android.material.sidesheet.SideSheetBehavior;


import app.delegate.ChannelHolder;
import app.delegate.TransactionInfo;
import app.delegate.CameraContext;

import io.flutter.plugin.common.BinaryMessenger.BinaryMessageHandler;
import io.flutter.plugin.common.EventChannel.EventSink;
import io.flutter.plugin.common.EventChannel.StreamHandler;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.StringCodec;


import kotlin.coroutines.Continuation;

import kotlin.KotlinNullPointerException;

import app.channels.ChannelState;

import app.executors.ExecutorFactory;

import app.checks.Preconditions;

import app.providers.RetrofitProvider;

import app.session.SessionHolder;

import app.defaults.DefaultValues;

import app.model.KindEnum;
import app.model.LevelEnum;
import app.model.ModeEnum;
import app.model.ModeEnum2;
import app.model.PhaseEnum;
import app.model.ScopeEnum;
import app.model.StateEnum;
import app.model.StatusEnum;

import app.window.LayoutListener;
import app.window.ListenerRegistration;

import app.layout.LayoutProvider;

import app.serialization.ObjectSerializer;

import json.JsonObject;

import app.embedding.BackCallbackHolder;
import X5.BaseActivity;
import app.embedding.TextBuilder;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.BinaryMessenger.BinaryReply;

import app.style.DocTypeList;

import app.localization.ClipFormat;
import app.localization.ConfigHolder;

import app.tasks.TaskCompletionSource;

import app.settings.LocationSettingsRequest;

import app.size.PixelDimension;
import app.size.SizeSpec;

import app.callbacks.ResultCallback;
import app.factories.Factory;
import app.sources.Source;
import app.inject.Provider;

import typing.TypingIndicatorState;

import io.flutter.plugin.platform.o_2;

import io.sentry.ILogger;
import io.sentry.JsonSerializable;
import io.sentry.ObjectWriter;
import io.sentry.SentryLevel;
import io.sentry.hints.i_2;
import io.sentry.util.JsonSerializationUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicIntegerArray;

import zendesk.android.internal.proactivemessaging.model.adapter.ExpressionAdapter;

public final class ProxyHandler implements Callback, StreamHandler, ResultCallback, Factory, retrofit2.Callback, Source, Provider, BinaryMessageHandler, Observer, ValueSink, MethodCallHandler {
    /**
     * Shared static slot; volatile, so a write from one thread is seen by readers on other
     * threads.
     */
    public static volatile ProxyHandler cachedInstance;
    /**
     * Selects the branch in get(), onFailure, onResponse and onMethodCall; kind 10 means target is
     * a CompletableFuture, while other Retrofit kinds expect a Continuation.
     */
    public final int kind;
    /**
     * Holds the object this instance acts on. Its type depends on kind and the constructor, and
     * every method casts it without checking.
     */
    public Object target;

    public ProxyHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds the three-entry map sent for a back gesture. touchOffset is null when either
     * coordinate is NaN, so touchX 12.5 with touchY NaN gives null rather than a half-valid pair.
     */
    public static HashMap backEventToMap(BackEvent event) {
        HashMap hashMap = new HashMap(3);
        float touchX = event.getTouchX();
        float touchY = event.getTouchY();
        hashMap.put(
                "touchOffset",
                (Float.isNaN(touchX) || Float.isNaN(touchY)) ? null : Arrays.asList(Float.valueOf(touchX), Float.valueOf(touchY)));
        hashMap.put("progress", Float.valueOf(event.getProgress()));
        hashMap.put("swipeEdge", Integer.valueOf(event.getSwipeEdge()));
        return hashMap;
    }

    public void writeBool(int fieldNumber, boolean value) {
        ((com.google.android.gms.internal.clearcut.p_2) this.target).S(fieldNumber, value);
    }

    /**
     * Applies a zigzag transform before the unsigned write, so small negative numbers stay small:
     * -1 becomes (all ones) ^ -2 = 1, 1 becomes 2, and -2 becomes 3.
     */
    public void writeSInt64(long value, int fieldNumber) {
        ((com.google.android.gms.internal.clearcut.p_2) this.target).N((value >> 63) ^ (value << 1), fieldNumber);
    }

    public void writeInt32(int fieldNumber, int value) {
        ((com.google.android.gms.internal.clearcut.p_2) this.target).Z(fieldNumber, value);
    }

    public void writeFixed64(long value, int fieldNumber) {
        ((com.google.android.gms.internal.clearcut.p_2) this.target).a0(value, fieldNumber);
    }

    public void writeFixed32(int fieldNumber, int value) {
        ((com.google.android.gms.internal.clearcut.p_2) this.target).c0(fieldNumber, value);
    }

    /**
     * Uses the same call as writeFixed32 and passes the value unchanged; the 32-bit bit pattern is
     * identical for signed input.
     */
    public void writeSFixed32(int fieldNumber, int value) {
        ((com.google.android.gms.internal.clearcut.p_2) this.target).c0(fieldNumber, value);
    }

    public void writeUInt32(int fieldNumber, int value) {
        ((com.google.android.gms.internal.clearcut.p_2) this.target).h0(fieldNumber, value);
    }

    public void writeUInt64(long value, int fieldNumber) {
        ((com.google.android.gms.internal.clearcut.p_2) this.target).N(value, fieldNumber);
    }

    /**
     * Uses the same call as writeFixed64 and passes the value unchanged.
     */
    public void writeSFixed64(long value, int fieldNumber) {
        ((com.google.android.gms.internal.clearcut.p_2) this.target).a0(value, fieldNumber);
    }

    public void writeUInt32Field(int fieldNumber, int value) {
        ((com.google.android.gms.internal.clearcut.p_2) this.target).h0(fieldNumber, value);
    }

    public void writeInt32Field(int fieldNumber, int value) {
        ((com.google.android.gms.internal.clearcut.p_2) this.target).Z(fieldNumber, value);
    }

    @Override
    public void onCancel(Object arguments) {
        ((ChannelState) this.target).channel.eventSink = null;
    }

    /**
     * Answers from a shared flag that is only recomputed after enough calls or enough time, which
     * avoids listing the directory on every call.
     */
    @Override
    public boolean hasRoomForCache() {
        boolean hasRoom;
        i_2 logger = (i_2) this.target;
        FileListCache fileListCache = FileListCache.INSTANCE;
        // Locks the singleton so the counter, timestamp and flag all change together; without the
        // lock, two threads could both reset the counter or read a stale flag.
        synchronized (fileListCache) {
            int count = FileListCache.checkCount;
            // Uses the value from before the increment: after a reset the call that sees count 30
            // is the 31st, so it is the one that re-lists.
            FileListCache.checkCount = count + 1;
            // Re-counts the listed files at most every 30 calls or 30 seconds.
            if (count >= 30 || SystemClock.uptimeMillis() > FileListCache.lastCheckTime + 30000) {
                FileListCache.checkCount = 0;
                FileListCache.lastCheckTime = SystemClock.uptimeMillis();
                String[] list = FileListCache.directory.list();
                if (list == null) {
                    // A directory that can't be listed yields null, which is treated as empty, so
                    // the cache reports room.
                    list = new String[0];
                }
                // With 799 entries there is room; at 800 or more there is none.
                hasRoom = list.length < 800;
                FileListCache.hasRoom = hasRoom;
                if (!hasRoom && logger != null) {
                    int level = LogConfig.level;
                }
            }
            // Both paths return the stored flag, so calls between re-checks reuse the last result.
            hasRoom = FileListCache.hasRoom;
        }
        return hasRoom;
    }

    @Override
    public void replyWithBase64(Object obj) {
        byte[] bytes = (byte[]) obj;
        String value;
        if (bytes != null) {
            value = Base64.encodeToString(bytes, 2);
        } else {
            // A null array leaves the value null, and it is then passed to checkNotNull before the
            // result is built.
            value = null;
        }
        Intrinsics.checkNotNull(value);
        JsonObject result = DeviceChecker.buildResult(value, null);
        ((Function1) this.target).invoke(result);
    }

    @Override
    public boolean hasBothLargeValues(SizeSpec sizeSpec) {
        Object uri = sizeSpec.width;
        int maxFileSizeMb = Integer.MAX_VALUE;
        int uriFileSizeLimit;
        if (uri instanceof PixelDimension) {
            uriFileSizeLimit = ((PixelDimension) uri).pixels;
        } else {
            uriFileSizeLimit = Integer.MAX_VALUE;
        }

        // Height is only examined when the width passes, so a small width returns false without
        // reading height.
        if (uriFileSizeLimit > 100) {
            Object mediaUri = sizeSpec.height;
            if (mediaUri instanceof PixelDimension) {
                maxFileSizeMb = ((PixelDimension) mediaUri).pixels;
            }

            return maxFileSizeMb > 100;
        }
        return false;
    }

    @Override
    public void onMessage(ByteBuffer byteBuffer, BinaryReply reply) {
        StringCodec stringCodec = StringCodec.INSTANCE;
        stringCodec.getClass();
        stringCodec.decodeMessage(byteBuffer);
        BinaryMessenger binaryMessenger = (BinaryMessenger) this.target;
        binaryMessenger.getClass();
    }

    @Override
    public void onChanged(Object obj) {
        LifecycleOwner lifecycleOwner = (LifecycleOwner) obj;
        if (lifecycleOwner == null) {
            return;
        }
        DialogFragment dialogFragment = (DialogFragment) this.target;
        if (!dialogFragment.getShowsDialog()) {
            return;
        }
        View binding = dialogFragment.requireView();
        // An Android view can have only one parent, so a view already placed in a container can't
        // also be the dialog content.
        if (binding.getParent() != null) {
            throw new IllegalStateException("DialogFragment can not be attached to a container view");
        }
        if (dialogFragment.getDialog() != null) {
            // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for
            // the tag.
            if (Log.isLoggable("FragmentManager", 3)) {
                Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + dialogFragment.getDialog());
            }
            dialogFragment.getDialog().setContentView(binding);
        }
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 12:
                ((RetrofitProvider) this.target).getClass();
                Locale locale2 = Locale.getDefault();
                Intrinsics.checkNotNullValue(locale2, "getDefault()");
                return locale2;
            case 14:
                ((ExecutorFactory) this.target).getClass();
                // Wraps a new single-thread executor as a coroutine dispatcher, so work sent to it
                // runs in order on one thread. Each call creates a separate executor.
                ExecutorService service = Executors.newSingleThreadExecutor();
                Intrinsics.checkNotNullValue(service, "newSingleThreadExecutor()");
                return kotlinx.coroutines.ExecutorsKt.from(service);
            case 15:
                SessionHolder session = (SessionHolder) ((ChannelHolder) this.target).session;
                android.support.v4.media.session.e_2.c(session);
                return session;
            case 22:
                ((AppUtils) this.target).getClass();
                // The date adapter handles RFC 3339 strings. Each enum adapter maps a value it
                // doesn't recognize to UNKNOWN instead of failing, so a JSON status the app has no
                // constant for still parses as StatusEnum.UNKNOWN.
                Moshi.Builder customAdapters = new Moshi.Builder();
                customAdapters.add(Date.class, new Rfc3339DateJsonAdapter());
                customAdapters.add(new ExpressionAdapter());
                customAdapters.add(StatusEnum.class, EnumJsonAdapter.create(StatusEnum.class).withUnknownFallback(StatusEnum.UNKNOWN));
                customAdapters.add(LevelEnum.class, EnumJsonAdapter.create(LevelEnum.class).withUnknownFallback(LevelEnum.UNKNOWN));
                customAdapters.add(ModeEnum.class, EnumJsonAdapter.create(ModeEnum.class).withUnknownFallback(ModeEnum.UNKNOWN));
                customAdapters.add(KindEnum.class, EnumJsonAdapter.create(KindEnum.class).withUnknownFallback(KindEnum.UNKNOWN));
                customAdapters.add(StateEnum.class, EnumJsonAdapter.create(StateEnum.class).withUnknownFallback(StateEnum.UNKNOWN));
                customAdapters.add(PhaseEnum.class, EnumJsonAdapter.create(PhaseEnum.class).withUnknownFallback(PhaseEnum.UNKNOWN));
                customAdapters.add(ScopeEnum.class, EnumJsonAdapter.create(ScopeEnum.class).withUnknownFallback(ScopeEnum.UNKNOWN));
                customAdapters.add(ModeEnum2.class, EnumJsonAdapter.create(ModeEnum2.class).withUnknownFallback(ModeEnum2.UNKNOWN));
                return customAdapters.build();
            default:
                ((RetrofitProvider) this.target).getClass();
                return DefaultValues.EMPTY;
        }
    }

    /**
     * Builds a java.util.function.Consumer proxy from the target class loader and registers it
     * through reflectively found add/remove methods. The registration keeps the remove method, the
     * object and the same proxy, so that exact listener can be removed later.
     */
    public ListenerRegistration registerWindowLayoutListener(Object obj, WindowLayoutCallback windowLayoutCallback, Activity activity, LayoutProvider layoutProvider) {
        try {
            // Loading Consumer through the target loader makes the proxy implement the interface
            // the object's methods are declared with; a Consumer from another loader would not
            // match the getMethod lookup.
            Class<?> consumerClass = consumerClass();
            ClassLoader classLoader = (ClassLoader) this.target;
            LayoutListener layoutListener = new LayoutListener(windowLayoutCallback, layoutProvider);
            Object objNewProxyInstance = Proxy.newProxyInstance(classLoader, new Class[]{consumerClass}, layoutListener);
            Intrinsics.checkNotNullValue(objNewProxyInstance, "newProxyInstance(loader,\u2026onsumerClass()), handler)");
            obj.getClass().getMethod("addWindowLayoutInfoListener", Activity.class, consumerClass()).invoke(obj, activity, objNewProxyInstance);

            Method method = obj.getClass().getMethod("removeWindowLayoutInfoListener", consumerClass());
            return new ListenerRegistration(method, obj, objNewProxyInstance);
        } catch (Throwable thrown) {
            // Rethrows any failure, including checked reflection exceptions, unchanged as if
            // unchecked.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void requestLocationSettings(Object obj, Object obj2) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        LocationClient locationClient = (LocationClient) obj;
        LocationSettingsRequest settingsRequest = (LocationSettingsRequest) this.target;
        Preconditions.checkArgument("locationSettingsRequest can't be null", settingsRequest != null);
        LocationBinder binder = (LocationService) locationClient.q();
        LocationCallbackAdapter callback = new LocationCallbackAdapter(taskCompletionSource);
        Parcel parcel = binder.obtainParcel();
        LocationSettingsCodec.writeRequest(parcel, settingsRequest);
        parcel.writeStrongBinder(callback);
        parcel.writeString(null);
        binder.transact(parcel, 63);
    }

    public int computeSheetOffset() {
        SideSheetBehavior view = (SideSheetBehavior) this.target;
        // Clamps the difference at zero, so 100 - 80 - 30 = -10 yields 0.
        return Math.max(0, view.m - view.l - view.n);
    }

    /**
     * Writes any value by checking its type in order and recursing for containers. The order
     * matters: JsonSerializable is checked before Collection and Map, so an object that is also a
     * collection writes itself. Types not listed fall through to the target ObjectSerializer.
     */
    public void serializeValue(ObjectWriter objectWriter, ILogger iLogger, Object obj) {
        if (obj == null) {
            objectWriter.r();
        } else if (obj instanceof Character) {
            objectWriter.i(Character.toString(((Character) obj).charValue()));
        } else if (obj instanceof String) {
            objectWriter.i((String) obj);
        } else if (obj instanceof Boolean) {
            objectWriter.w((Boolean) obj);
        } else if (obj instanceof Number) {
            objectWriter.f((Number) obj);
        } else if (obj instanceof Date) {
            Date date = (Date) obj;
            try {
                // If formatting fails, logs the error and makes the same writer call used for a
                // null value, so the output stays well formed.
                objectWriter.i(ChatAction.formatTimestamp(date));
            } catch (Exception e) {
                iLogger.log(SentryLevel.ERROR, "Error when serializing Date", e);
                objectWriter.r();
            }
        } else if (obj instanceof TimeZone) {
            TimeZone zone = (TimeZone) obj;
            try {
                objectWriter.i(zone.getID());
            } catch (Exception e) {
                iLogger.log(SentryLevel.ERROR, "Error when serializing TimeZone", e);
                objectWriter.r();
            }
        } else if (obj instanceof JsonSerializable) {
            ((JsonSerializable) obj).serialize(objectWriter, iLogger);
        } else if (obj instanceof Collection) {
            serializeCollection(objectWriter, iLogger, (Collection) obj);
        } else if (obj.getClass().isArray()) {
            // Arrays are turned into a list view and written like any collection.
            serializeCollection(objectWriter, iLogger, Arrays.asList((Object[]) obj));
        } else if (obj instanceof Map) {
            serializeMap(objectWriter, iLogger, (Map) obj);
        } else if (obj instanceof Locale) {
            objectWriter.i(obj.toString());
        } else if (obj instanceof AtomicIntegerArray) {
            serializeCollection(objectWriter, iLogger, JsonSerializationUtils.atomicIntegerArrayToList((AtomicIntegerArray) obj));
        } else if (obj instanceof AtomicBoolean) {
            objectWriter.w(Boolean.valueOf(((AtomicBoolean) obj).get()));
        } else if (obj instanceof URI) {
            objectWriter.i(obj.toString());
        } else if (obj instanceof InetAddress) {
            objectWriter.i(obj.toString());
        } else if (obj instanceof UUID) {
            objectWriter.i(obj.toString());
        } else if (obj instanceof Currency) {
            objectWriter.i(obj.toString());
        } else if (obj instanceof Calendar) {
            serializeMap(objectWriter, iLogger, JsonSerializationUtils.calendarToMap((Calendar) obj));
        } else if (obj.getClass().isEnum()) {
            objectWriter.i(obj.toString());
        } else {
            try {
                // The serializer turns the unknown object into a value, which is written
                // recursively. If that fails, the "[OBJECT]" placeholder string is written so the
                // surrounding structure stays intact.
                serializeValue(objectWriter, iLogger, ((ObjectSerializer) this.target).serialize(iLogger, obj));
            } catch (Exception e) {
                iLogger.log(SentryLevel.ERROR, "Failed serializing unknown object.", e);
                objectWriter.i("[OBJECT]");
            }
        }
    }

    /**
     * Writes each element between an opening and a closing writer call, recursing through
     * serializeValue; an empty collection produces only the two bracketing calls.
     */
    public void serializeCollection(ObjectWriter objectWriter, ILogger iLogger, Collection collection) {
        objectWriter.x();
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            serializeValue(objectWriter, iLogger, it.next());
        }
        objectWriter.s();
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        // Kind 10 fails the future. Other kinds resume the continuation with a failure result, so
        // the error reaches the awaiting code as a value rather than a throw.
        switch (this.kind) {
            case 10:
                ((CompletableFuture) this.target).completeExceptionally(error);
                return;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Object errorResult = kotlin.ResultKt.createFailure(error);
                ((Continuation) this.target).resumeWith(errorResult);
                return;
        }
    }

    /**
     * Only String keys are written, and any other key is skipped together with its value. For
     * {1:"a", "b":2}, only "b" and 2 are written.
     */
    public void serializeMap(ObjectWriter objectWriter, ILogger iLogger, Map map) {
        objectWriter.j();
        for (Object key : map.keySet()) {
            if (key instanceof String) {
                objectWriter.v((String) key);
                serializeValue(objectWriter, iLogger, map.get(key));
            }
        }
        objectWriter.B();
    }

    /**
     * Loads Consumer through the target loader on each call; registerWindowLayoutListener calls it
     * three times.
     */
    public Class consumerClass() throws ClassNotFoundException {
        Class<?> cls = ((ClassLoader) this.target).loadClass("java.util.function.Consumer");
        Intrinsics.checkNotNullValue(cls, "loader.loadClass(\"java.util.function.Consumer\")");
        return cls;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, Result methodResult) {
        switch (this.kind) {
            // Kinds 24 and 25, the localization and platform channels' handlers, are app.version.LocalizationMethodHandler and PlatformMethodHandler.
            default:
                String str5 = methodCall.method;
                str5.getClass();
                CompoundButtonTintHelper compoundButtonTintHelper = (CompoundButtonTintHelper) this.target;
                if (!str5.equals("get")) {
                    if (!str5.equals("put")) {
                        ((Result) methodResult).notImplemented();
                    } else {
                        compoundButtonTintHelper.tintMode = (byte[]) methodCall.arguments;
                        ((Result) methodResult).success(null);
                    }
                } else {
                    // Marked before the check so the request is recorded even when the reply is
                    // deferred.
                    compoundButtonTintHelper.hasTintMode = true;
                    // Replies immediately when hasTintList is already set or hasSupportTint is
                    // off. Otherwise the Result is stored in the view field for whoever completes
                    // it later.
                    if (compoundButtonTintHelper.hasTintList || !compoundButtonTintHelper.hasSupportTint) {
                        HashMap mapBuildBytesResult = CompoundButtonTintHelper.buildBytesResult((byte[]) compoundButtonTintHelper.tintMode);
                        ((Result) methodResult).success(mapBuildBytesResult);
                    } else {
                        compoundButtonTintHelper.view = methodResult;
                    }
                }
                break;
        }
    }

    /**
     * Sends the raw IEEE-754 bits as a 32-bit value, so 1.0f is passed as 0x3F800000 and NaN
     * payloads are preserved.
     */
    public void writeFloat(float value, int fieldNumber) {
        com.google.android.gms.internal.clearcut.p_2 output = (com.google.android.gms.internal.clearcut.p_2) this.target;
        output.getClass();
        output.c0(fieldNumber, Float.floatToRawIntBits(value));
    }

    @Override
    public void onListen(Object obj, EventSink eventSink) {
        ((ChannelState) this.target).channel.eventSink = eventSink;
    }

    /**
     * Sends the raw 64-bit pattern of the double, so NaN payloads are kept bit-for-bit.
     */
    public void writeDouble(int fieldNumber, double value) {
        com.google.android.gms.internal.clearcut.p_2 output = (com.google.android.gms.internal.clearcut.p_2) this.target;
        output.getClass();
        output.a0(Double.doubleToRawLongBits(value), fieldNumber);
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 10:
                if (response.raw().isSuccessful()) {
                    ((CompletableFuture) this.target).complete(response.body());
                } else {
                    ((CompletableFuture) this.target).completeExceptionally(new HttpException(response));
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(call, "call");
                Continuation continuation = (Continuation) this.target;
                if (response.raw().isSuccessful()) {
                    Object body = response.body();
                    if (body != null) {
                        // The body itself is passed as the success value; failures instead go
                        // through createFailure.
                        continuation.resumeWith(body);
                    } else {
                        okhttp3.Request request = call.request();
                        Object marker = request.tag(Invocation.class);
                        // Without the Invocation tag the method can't be named, so the exception
                        // is thrown from the callback instead of resuming the continuation.
                        if (marker == null) {
                            KotlinNullPointerException nullResponseException = new KotlinNullPointerException();
                            Intrinsics.sanitizeStackTrace(nullResponseException, Intrinsics.class.getName());
                            throw nullResponseException;
                        }
                        Method method = ((Invocation) marker).method();
                        Intrinsics.checkResult(method, "method");
                        Class<?> declaringClass = method.getDeclaringClass();
                        Intrinsics.checkResult(declaringClass, "method.declaringClass");
                        // The message takes the form "Response from <declaring class>.<method> was
                        // null…", built from the tag Retrofit attaches to each request.
                        continuation.resumeWith(kotlin.ResultKt.createFailure(new KotlinNullPointerException("Response from " + declaringClass.getName() + '.' + method.getName() + " was null but response body type was declared as non-null")));
                    }
                } else {
                    continuation.resumeWith(kotlin.ResultKt.createFailure(new HttpException(response)));
                }
                break;
        }
    }

    @Override
    public void replyWithError(String error) {
        Intrinsics.checkParameter(error, "error");
        JsonObject result = DeviceChecker.buildResult(null, error);
        ((Function1) this.target).invoke(result);
    }

    public void writeMessageField(int fieldNumber, com.google.android.gms.internal.clearcut.k_2 bytes) {
        ((com.google.android.gms.internal.clearcut.p_2) this.target).L(fieldNumber, bytes);
    }

    public void writeMessageWithSchema(int fieldNumber, Object obj, com.google.android.gms.internal.clearcut.g0_2 schema) {
        ((com.google.android.gms.internal.clearcut.p_2) this.target).K(fieldNumber, (com.google.android.gms.internal.clearcut.g_2) obj, schema);
    }

    public void writeVarint64(long value, int fieldNumber) {
        ((com.google.android.gms.internal.clearcut.p_2) this.target).N(value, fieldNumber);
    }

    public void startGroup(int fieldNumber) {
        ((com.google.android.gms.internal.clearcut.p_2) this.target).R(fieldNumber, 3);
    }

    public void endGroup(int fieldNumber) {
        ((com.google.android.gms.internal.clearcut.p_2) this.target).R(fieldNumber, 4);
    }

    /**
     * Wraps the schema's write of the message between the same two calls startGroup and endGroup
     * make. It passes output.f, which this class's constructor sets to the handler, so nested
     * fields come back through these methods.
     */
    public void writeGroupValue(int fieldNumber, Object obj, com.google.android.gms.internal.clearcut.g0_2 schema) {
        com.google.android.gms.internal.clearcut.g_2 message = (com.google.android.gms.internal.clearcut.g_2) obj;
        com.google.android.gms.internal.clearcut.p_2 output = (com.google.android.gms.internal.clearcut.p_2) this.target;
        output.R(fieldNumber, 3);
        schema.e(message, output.f);
        output.R(fieldNumber, 4);
    }

    /**
     * The output is checked before any field is set. Afterwards the output's f field points back
     * at this instance, which writeGroupValue relies on.
     */
    public ProxyHandler(com.google.android.gms.internal.clearcut.p_2 output) {
        this.kind = 20;
        Charset charset = C_2.a;
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.target = output;
        output.f = this;
    }

    public ProxyHandler(View view) {
        TextView dateText;
        this.kind = 5;
        // Looks the timestamp TextView up once, so later uses read the field instead of searching
        // the view tree.
        View viewFindViewById = view.findViewById(R.id.nimbusui_conversation_date_timestamp);
        Intrinsics.checkNotNullValue(viewFindViewById, "view.findViewById(UiAndr\u2026versation_date_timestamp)");
        dateText = (TextView) viewFindViewById;
        this.target = dateText;
    }

    /**
     * Holds the fallback serializer used for unknown types in serializeValue, limited to the given
     * depth.
     */
    public ProxyHandler(int maxDepth) {
        this.kind = 29;
        this.target = new ObjectSerializer(maxDepth);
    }

    /**
     * The byte only tells this overload apart from the (int, Object) one. Kind 4 gets an empty
     * typing state, and every other kind gets an empty HashSet.
     */
    public ProxyHandler(int kind, byte marker) {
        this.kind = kind;
        switch (this.kind) {
            case 4:
                this.target = new TypingIndicatorState(null, null);
                break;
            default:
                this.target = new HashSet();
                break;
        }
    }

    /**
     * Kind 21 wraps the flag in an AtomicBoolean, so reads and writes through target are atomic.
     */
    public ProxyHandler(boolean initialValue) {
        this.kind = 21;
        this.target = new AtomicBoolean(initialValue);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as-is and the
        // declared return type is never reached.
        throw (T) thrown;
    }
}
