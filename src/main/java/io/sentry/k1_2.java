/*
 * Holds one of several unrelated behaviours; the constructor sets the int h to pick the behaviour
 * and fills the two untyped slots i and j with whatever that behaviour needs. The roles include a
 * lazily created shared instance, a cross-process file lock, a properties-file loader, a factory
 * chooser for collection and map types, a buffer of motion events keyed by id, an envelope header
 * with its items, and callbacks that forward results or errors. Each method casts i and j to the
 * types its own role stored. Calling a method on an instance built for a different role therefore
 * fails with a ClassCastException.
 */
package io.sentry;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.MotionEvent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Properties;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

public final class k1_2 implements o5.a_2, Q7.e_2, app.inject.Provider, com.ralnevio.documentreader.api.ResultCallback, N4.a_2 {
    /**
     * Written once under the class lock in g(); volatile so that other threads never see a partly
     * built instance through the unlocked first check.
     */
    public static volatile k1_2 k;
    public static k1_2 l;
    // Selects which of the behaviours held by this class an instance carries out.
    public final int h;
    /**
     * Meaning depends on h; for some roles (such as kind 23) it stays null.
     */
    public Object i;
    public Object j;

    @Override
    public void c(Object obj) {
        // Expects i to hold the input JSON and j a Function1 that receives the reply. "name" and
        // "metadata" overwrite the entry's fields only when present, so absent keys keep the
        // entry's existing values.
        y5.b_2 entry = (y5.b_2) obj;
        support.ConfigHolder holder = app.facesdk.FaceSdkManager.getInstance().getResultHolder();
        kotlin.jvm.internal.Intrinsics.checkNotNull(entry);
        json.JsonObject jsonObject = (json.JsonObject) this.i;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(jsonObject, "input");
        String name = D7.d_2.v(jsonObject, "name");
        if (name != null) {
            entry.d = name;
        }
        json.JsonObject metadata = D7.d_2.q(jsonObject, "metadata");
        if (metadata != null) {
            entry.b = metadata;
        }
        g1.e_2 callback = J6.u_2.c((kotlin.jvm.functions.Function1) this.j, null);
        app.request.ActivityHolder request = new app.request.ActivityHolder();
        request.id = (String) entry.a;
        request.type = 3;
        json.JsonObject json = entry.i();
        // The request body stays null when the entry produces no JSON.
        request.body = json != null ? json.toString() : null;
        ((app.liveness.FaceSessionProvider) holder.session).send(request, new n5.c_2(callback, 4));
    }

    /**
     * The set in j ignores a pair equal to one already added, and readers iterating it
     * concurrently see a snapshot.
     */
    public void e(String first, String second) {
        io.sentry.protocol.u_2 value = new io.sentry.protocol.u_2(first, second);
        CopyOnWriteArraySet set = (CopyOnWriteArraySet) this.j;
        set.add(value);
    }

    /**
     * Chooses an object factory for the token's class in a fixed order: lookups in the map held in
     * i by generic type, then by raw class, then the class's own no-argument constructor, and only
     * then a fallback picked by the interface the class implements.
     */
    public t4.m_2 f(y4.a_2 token) {
        Type type = token.b;
        Map map = (Map) this.i;
        g6.o_2.j(map.get(type));
        Class cls = token.a;
        g6.o_2.j(map.get(cls));
        g6.k_2 defaultConstructor = null;
        try {
            // Interfaces and classes without a no-argument constructor throw here, and flow falls
            // through to the fallbacks. For example, SortedSet itself has no constructor, so it
            // ends at E1.h_2(26).
            Constructor declaredConstructor = cls.getDeclaredConstructor(null);
            // Non-public constructors are first handed to the helper in j so they can be invoked.
            if (!declaredConstructor.isAccessible()) {
                ((w4.b_2) this.j).a(declaredConstructor);
            }
            defaultConstructor = new g6.k_2(declaredConstructor);
        } catch (NoSuchMethodException unused) {
        }
        if (defaultConstructor != null) {
            return defaultConstructor;
        }
        // Subtypes are tested before their supertypes. EnumSet and SortedSet must precede Set, and
        // ConcurrentNavigableMap must precede ConcurrentMap; otherwise the broader branch would
        // win.
        if (Collection.class.isAssignableFrom(cls)) {
            if (SortedSet.class.isAssignableFrom(cls)) {
                return new E1.h_2(26);
            }
            if (EnumSet.class.isAssignableFrom(cls)) {
                return new P0_2(11, type);
            }
            if (Set.class.isAssignableFrom(cls)) {
                return new L3.e_2(26);
            }
            if (Queue.class.isAssignableFrom(cls)) {
                return new e4.e_2(26);
            }
            return new io.sentry.hints.i_2(26);
        }
        if (Map.class.isAssignableFrom(cls)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(cls)) {
                return new E1.h_2(27);
            }
            if (ConcurrentMap.class.isAssignableFrom(cls)) {
                return new E1.h_2(25);
            }
            if (SortedMap.class.isAssignableFrom(cls)) {
                return new L3.e_2(25);
            }
            // Maps whose key type is not a String get a different constructor.
            if ((type instanceof ParameterizedType) && !String.class.isAssignableFrom(t4.d_2.h(t4.d_2.b(((ParameterizedType) type).getActualTypeArguments()[0])))) {
                return new e4.e_2(25);
            }
            return new io.sentry.hints.i_2(25);
        }
        // Any other class reaches this point, including abstract types that are not collections or
        // maps.
        return new g6.a_2(cls, type);
    }

    @Override
    public Object get() {
        // Each branch pulls a dependency from the provider in j and builds its result from it.
        // Kinds other than 7 and 9 all take the default branch.
        switch (this.h) {
            case 7: {
                I8.a_2 dispatchers = (I8.a_2) ((app.inject.Provider) this.j).get();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dispatchers, "dispatchers");
                kotlinx.coroutines.CoroutineDispatcher dispatcher = dispatchers.c;
                android.support.v4.media.session.e_2.c(dispatcher);
                return dispatcher;
            }
            case 9: {
                com.squareup.moshi.Moshi moshi = (com.squareup.moshi.Moshi) ((app.inject.Provider) this.j).get();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moshi, "moshi");
                return new R7.a_2(moshi);
            }
            default: {
                Context context = (Context) ((app.inject.Provider) this.j).get();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
                return J6.K_2.i("zendesk.android.internal.proactivemessaging", context, new h9.d_2(new Y1(6)));
            }
        }
    }

    /**
     * Loads properties from the path in i. It returns null without logging when the path is not a
     * readable regular file. It returns null after logging through the ILogger in j when reading
     * fails.
     */
    public Properties h() {
        String path = (String) this.i;
        try {
            File file = new File(path);
            if (!file.isFile() || !file.canRead()) {
                return null;
            }
            // try-with-resources closes the stream even when load throws.
            try (InputStream stream = new BufferedInputStream(new FileInputStream(file))) {
                Properties properties = new Properties();
                properties.load(stream);
                return properties;
            }
        } catch (IOException e) {
            SentryLevel level = SentryLevel.ERROR;
            Object[] args = {path};
            ((ILogger) this.j).log(level, e, "Failed to load Sentry configuration from file: %s", args);
            return null;
        }
    }

    /**
     * Stores the reply in cell 0 of the shared array in i before counting down the latch. A thread
     * waiting on the latch therefore finds the reply already in place. The listener is removed
     * first so no later response overwrites it.
     */
    public void j(byte[] bArr) {
        ((app.imaging.LoggerBase) com.ralnevio.documentreader.api.DocumentReaderCore.getInstance().logger).logInfo("Response from BLE: " + util.ChatAction.bytesToString(bArr));
        ((byte[][]) this.i)[0] = bArr;
        rfid.SensorData pending = (rfid.SensorData) this.j;
        pending.wrapper.removeApduListener();
        pending.latch.countDown();
    }

    /**
     * The queue in j holds ids in ascending order, and the array in i maps those ids to events.
     * Ids smaller than the requested one are discarded from both. For example, with queue [3, 5,
     * 8] and a request for 5, event 3 is dropped, 5 is polled and its event returned, and 8 stays.
     * An id that was never stored yields null.
     */
    public MotionEvent k(X5.y_2 eventId) {
        Queue queue;
        // Drops every stored event older than the requested one.
        while (true) {
            queue = (PriorityQueue) this.j;
            if (queue.isEmpty() || ((Long) queue.peek()).longValue() >= eventId.a) {
                break;
            }
            ((LongSparseArray) this.i).remove(((Long) queue.poll()).longValue());
        }
        // Only polls when the head is exactly the requested id. A larger head belongs to a later
        // event and must remain.
        if (!queue.isEmpty() && ((Long) queue.peek()).longValue() == eventId.a) {
            queue.poll();
        }
        MotionEvent motionEvent = (MotionEvent) ((LongSparseArray) this.i).get(eventId.a);
        ((LongSparseArray) this.i).remove(eventId.a);
        return motionEvent;
    }

    @Override
    public Type l() {
        return (Type) this.i;
    }

    /**
     * Releases the lock before closing its channel. Failures are logged and swallowed, so the
     * caller is never told whether the release succeeded.
     */
    public void m() {
        try {
            ((FileLock) this.j).release();
            ((FileChannel) this.i).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Replaces the state object in j with whatever the update function returns for the current
     * one.
     */
    public void n(kotlin.jvm.functions.Function1 update) {
        this.j = (k9.c_2) update.invoke((k9.c_2) this.j);
    }

    @Override
    public Object p(Q7.u_2 call) {
        Executor executor = (Executor) this.j;
        // Without an executor the call is returned unwrapped.
        return executor != null ? new Q7.k_2(executor, call) : call;
    }

    @Override
    public String toString() {
        // Role 22 lists the nine entries of the array o of the object in i, then appends the
        // object itself. When i is null the loop is skipped.
        switch (this.h) {
            case 21:
                return ((Map) this.i).toString();
            case 22:
                w.f_2 variable = (w.f_2) this.i;
                String text = "[ ";
                if (variable != null) {
                    for (int index = 0; index < 9; index++) {
                        StringBuilder builder = w.e_2.b(text);
                        builder.append(((w.f_2) this.i).o[index]);
                        builder.append(" ");
                        text = builder.toString();
                    }
                }
                return w.e_2.c(text, "] ").append((w.f_2) this.i).toString();
            default:
                return super.toString();
        }
    }

    public k1_2(HashMap map) {
        // The map goes to i; j gets the shared default held by w4.b_2.
        this.h = 21;
        this.j = w4.b_2.a;
        this.i = map;
    }

    /**
     * Kind 23 leaves both slots null. Every kind not listed, including 0 used by g(), gets two
     * empty CopyOnWriteArraySets.
     */
    public k1_2(int kind) {
        this.h = kind;
        switch (kind) {
            case 4:
                this.i = null;
                this.j = null;
                return;
            case 8:
                this.i = new LongSparseArray();
                this.j = new PriorityQueue();
                return;
            case 18:
                this.i = k9.a_2.h;
                this.j = new k9.c_2("", false, null, null, null, true);
                return;
            case 23:
                return;
            case 24:
                this.i = y9.a_2.h;
                this.j = new y9.c_2(null, "", null, null, null, null);
                return;
            default:
                this.i = new CopyOnWriteArraySet();
                this.j = new CopyOnWriteArraySet();
                return;
        }
    }

    public k1_2(g1.q_2 source) {
        this.h = 20;
        this.i = (Boolean) source.i;
        this.j = (byte[]) source.j;
    }

    /**
     * Argument order is reversed relative to the slots: the first parameter fills j and the last
     * fills i.
     */
    public k1_2(Object second, int kind, Object first) {
        this.h = kind;
        this.j = second;
        this.i = first;
    }

    public k1_2(e4.e_2 module) {
        this.h = 7;
        I8.r_2 provider = I8.b_2.a;
        this.i = module;
        this.j = provider;
    }

    public k1_2(w.d_2 accessor) {
        this.h = 22;
        this.j = accessor;
    }

    /**
     * Both arguments are checked with a message naming the missing value before being stored.
     */
    public k1_2(SentryEnvelopeHeader sentryEnvelopeHeader, Collection collection) {
        this.h = 16;
        android.support.v4.media.session.e_2.O(sentryEnvelopeHeader, "SentryEnvelopeHeader is required.");
        this.i = sentryEnvelopeHeader;
        android.support.v4.media.session.e_2.O(collection, "SentryEnvelope items are required.");
        this.j = collection;
    }

    public k1_2(String path, io.sentry.config.a_2 source, E1.h_2 extra) {
        this.h = 1;
        // The path goes to j and the source to i.
        this.j = path;
        this.i = source;
    }

    /**
     * Clears the handler stored on the core before posting. A result is parsed only for a
     * successful call with a non-null response; otherwise null is delivered. Posting to the main
     * looper makes the handler in i run on the main thread.
     */
    @Override
    public void onResult(boolean success, String response, errors.ErrorInfo errorInfo) {
        ((com.ralnevio.documentreader.api.DocumentReaderCore) this.j).resultHandler = null;
        doctypes.DocTypeList result = success && response != null ? doctypes.DocTypeList.parse(response) : null;
        new Handler(Looper.getMainLooper()).post(new com.ralnevio.documentreader.api.BackgroundTask((app.bridge3.ResultCallbackHandler) this.i, 2, result));
    }

    @Override
    public void t(String error) {
        // Wraps the error text into a JSON object and passes it to the function in j.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        json.JsonObject jsonObject = J6.K_2.A(null, error);
        ((kotlin.jvm.functions.Function1) this.j).invoke(jsonObject);
    }

    @Override
    public void onPointUpdated(download.DownloadProgress downloadProgress) {
    }

    public k1_2(io.sentry.protocol.t_2 id, io.sentry.protocol.r_2 version, f1_2 item) {
        this.h = 16;
        this.i = new SentryEnvelopeHeader(id, version, null);
        // Capacity 1 matches the single item the list will hold.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(item);
        this.j = arrayList;
    }

    /**
     * Opens the lock file in the app's files directory and blocks until this process holds an
     * exclusive lock. It returns a kind-14 instance with the channel in i and the lock in j, which
     * m() later releases. On any failure, including an Error or a lock this JVM already holds, it
     * releases whatever was acquired and returns null, so callers must handle null.
     */
    public static k1_2 d(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            lock = channel.lock();
            return new k1_2(14, channel, lock, false);
        } catch (IOException | Error | OverlappingFileLockException th) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", th);
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException unused) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException unused2) {
                }
            }
            return null;
        }
    }

    /**
     * Double-checked locking: the synchronized block runs only while k is still null, and the
     * second check stops two racing threads from each creating an instance.
     */
    public static k1_2 g() {
        if (k == null) {
            synchronized (k1_2.class) {
                if (k == null) {
                    k = new k1_2(0);
                }
            }
        }
        return k;
    }

    public k1_2(int kind, Object first, Object second, boolean flag) {
        this.h = kind;
        this.i = first;
        this.j = second;
    }

    /**
     * Encodes each value into the buffer and discards the first byte with readByte. The remaining
     * bytes are then captured as a ByteString. The resulting Options and a copy of the input array
     * are stored for later lookup.
     */
    public static k1_2 i(String... values) {
        try {
            okio.ByteString[] encoded = new okio.ByteString[values.length];
            okio.Buffer buffer = new okio.Buffer();
            for (int index = 0; index < values.length; index++) {
                E5.y_2.W(buffer, values[index]);
                buffer.readByte();
                encoded[index] = buffer.readByteString(buffer.size());
            }
            return new k1_2(3, (String[]) values.clone(), okio.Options.of(encoded), false);
        } catch (IOException e) {
            // The buffer is in memory, so an IOException is not expected; one is rethrown as an
            // AssertionError.
            throw new AssertionError(e);
        }
    }
}
