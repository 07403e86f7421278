/*
 * Routes many unrelated callbacks through one class: the constructor stores an integer kind and an
 * untyped target, and each interface method casts target to the type it needs, using kind to pick
 * a branch where one method serves several roles. The callbacks cover view type matching, SQLite
 * event-store upkeep, location and exposure results, opening URIs from a conversation screen,
 * Sentry scope and cache hooks, task outcomes and IME content commits. The caller must pair kind
 * with a matching target type, because a mismatch only fails as a ClassCastException when the
 * callback runs. Case 24 of runDatabaseTask builds a second instance with kind 27 whose apply
 * method consumes the cursor that case opens.
 */
package app.bridge;

import app.api.ApiResponse;
import app.api.ApiResult;
import app.camera.ExposureController;
import app.camera.ExposureError;
import app.camera.ExposureHolder;
import app.camera.ExposureListener;
import app.channel.ChannelHandlerAdapter;
import app.content.ContentReceiver;
import app.content.PayloadBuilder;
import app.content.PayloadBuilderCompat;
import app.conversation.ContextHolder;
import app.conversation.ConversationController;
import app.conversation.OpenUriAction;
import app.conversation.UriLoader;
import coroutines.CoroutineDispatch;
import kotlinx.coroutines.CoroutineScope;
import app.delegate.ImageRenderingBuilder;
import app.errors.ErrorCodes;
import app.events.Listener;
import app.executors.ExecutorHelper;
import app.fallback.Fallback;
import app.geolocator.LocationTarget;
import app.geolocator.PostRequest;
import app.geolocator.Refresher;
import app.geolocator.ResultHolder;
import app.ipc2.FlagSet;
import app.ipc2.Session;
import app.ipc2.SettingsWrapper;
import json.JsonException;
import json.JsonObject;
import app.metrics.DropReason;
import app.metrics.DropStats;
import app.notifications.MediaSourceHandler;
import app.persistence.DbSource;
import app.persistence.EventSource;
import app.persistence.Lookup;
import app.platform.PlatformProbe;
import app.sqlstore.SqliteEventStore;
import app.sync.Receiver;
import app.tasks.ErrorListener;
import app.tasks.Outcome;
import app.tasks.ResultListener;
import app.tasks.ViewFilter;
import app.text.TextBuilder;
import app.transport.TransportTarget;
import app.upload.Holder;
import app.upload.Processor;
import app.views.Observer;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import androidx.core.view.inputmethod.InputContentInfoCompat;


import io.sentry.J0_2;
import io.sentry.L0_2;
import io.sentry.N;
import io.sentry.O1_2;
import io.sentry.O_2;
import io.sentry.Q1_2;
import io.sentry.S1_2;
import io.sentry.Scope;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.Y1;
import io.sentry.android.core.P_2;
import io.sentry.v1_2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import zendesk.messaging.android.internal.conversationscreen.ConversationActivity;

/**
 * Implementing every listener interface lets one instance be passed wherever any of these
 * callbacks is expected, but each method only works for the kinds and target types it casts to.
 */
public final class CallbackHandler implements ViewFilter, ResultListener, ErrorListener, MediaSourceHandler, Listener, Observer, L0_2, io.sentry.util.b_2, v1_2, J0_2, Receiver, Lookup, ExposureListener {
    /**
     * Read only by methods that switch on it; the values handled here are 0, 2, 13 to 17, 19, 23
     * to 25 and 28, and other values fall to each switch's default branch.
     */
    public final int kind;
    /**
     * Holds a different type per method, for example a Class array for matches, a SqliteEventStore
     * for apply, a Scope-typed N for g.
     */
    public final Object target;

    public CallbackHandler(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override
    public boolean matches(View view) {
        // Stays false, so the method returns false when no class matches, including for an empty
        // array.
        boolean matched = false;
        for (int i = 0; i < ((Class[]) target).length; i++) {
            // Returns at the first class that accepts the view, so order in the array only affects
            // speed.
            if (((Class[]) target)[i].isInstance(view)) {
                return true;
            }
        }
        return matched;
    }

    @Override
    public Object apply(Object obj) {
        // Expects rows shaped like the case 24 query: column 0 is a count and column 1 is a
        // transport name used as the log source.
        Cursor cursor = (Cursor) obj;
        SqliteEventStore logDatabase = (SqliteEventStore) target;
        // Throws a NullPointerException here if target is null, before any row is read.
        logDatabase.getClass();
        while (cursor.moveToNext()) {
            // Each row adds its count to the dropped totals with the reason MESSAGE_TOO_OLD.
            logDatabase.recordLogEventDropped(cursor.getInt(0), DropReason.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        return null;
    }

    @Override
    public void onLocationUpdate(Object obj) {
        switch (kind) {
            case 2:
                Session session = (Session) obj;
                // Kind 2 ignores the incoming value and re-runs the refresher with its own stored
                // settings.
                Refresher refresher = (Refresher) target;
                refresher.refresh(refresher.settings);
                return;
            default:
                ((LocationTarget) target).onLocation((Location) obj);
                return;
        }
    }

    @Override
    public Object d() {
        switch (kind) {
            case 19:
                // Kind 19 only returns the serializer reached through the target's h field; the
                // default branch builds a breadcrumb queue.
                return ((io.sentry.cache.c_2) target).h.getSerializer();
            default:
                io.sentry.cache.h_2 scopeCache = (io.sentry.cache.h_2) target;
                SentryOptions options = scopeCache.a;
                // The queue file lives under the ".scope-cache" directory taken from the options.
                File cacheDir = io.sentry.cache.a_2.b(options, ".scope-cache");
                io.sentry.cache.tape.e_2 breadcrumbQueue;
                if (cacheDir == null) {
                    options.getLogger().log(SentryLevel.INFO, "Cache dir is not set, cannot store in scope cache");
                    // Without a cache directory, a b_2 queue is used and the event is logged at
                    // INFO instead of failing.
                    breadcrumbQueue = new io.sentry.cache.tape.b_2();
                } else {
                    File file = new File(cacheDir, "breadcrumbs.json");
                    io.sentry.cache.tape.h_2 queueFile;
                    try {
                        int maxBreadcrumbs = options.getMaxBreadcrumbs();
                        RandomAccessFile randomAccessFile = io.sentry.cache.tape.h_2.b(file);
                        try {
                            queueFile = new io.sentry.cache.tape.h_2(file, randomAccessFile, maxBreadcrumbs);
                        } catch (Throwable t) {
                            randomAccessFile.close();
                            throw t;
                        }
                    } catch (IOException unused) {
                        // Deletes the file and tries once more.
                        try {
                            file.delete();
                            int maxBreadcrumbs2 = options.getMaxBreadcrumbs();
                            RandomAccessFile randomAccessFile2 = io.sentry.cache.tape.h_2.b(file);
                            try {
                                queueFile = new io.sentry.cache.tape.h_2(file, randomAccessFile2, maxBreadcrumbs2);
                            } catch (Throwable t) {
                                randomAccessFile2.close();
                                throw t;
                            }
                        } catch (IOException e) {
                            options.getLogger().log(SentryLevel.ERROR, "Failed to create breadcrumbs queue", e);
                            // A second failure logs at ERROR and returns a plain b_2 queue,
                            // skipping the Y1 wrapper below.
                            return new io.sentry.cache.tape.b_2();
                        }
                    }
                    Y1 converter = new Y1(scopeCache);
                    // Pairs the file queue with a Y1 converter built on the scope cache.
                    breadcrumbQueue = new io.sentry.cache.tape.d_2(queueFile, converter);
                }
                return breadcrumbQueue;
        }
    }

    @Override
    public void handleUri(int i, String str) {
        int activityValue = ConversationActivity.v;
        ConversationActivity conversationActivity = (ConversationActivity) target;
        Intrinsics.checkNotNullParameter(conversationActivity, "this$0");
        Intrinsics.checkNotNullParameter(str, "uri");
        TextBuilder.checkParameter(i, "source");
        // A URI is acted on only when the activity's controller u is set; with no controller
        // nothing is launched.
        ConversationController conversationController = conversationActivity.u;
        if (conversationController == null) {
            int baseValue = PlatformProbe.BASE_VALUE;
        }
        if (conversationController != null) {
            try {
                // The UriLoader coroutine receives the OpenUriAction as its follow-up step, on the
                // controller's scope.
                OpenUriAction openUriAction = new OpenUriAction(i, conversationActivity, str);
                CoroutineDispatch.launch((CoroutineScope) conversationController.coroutineScope, null, 0, new UriLoader(str, openUriAction, i, null), 3);
            } catch (ActivityNotFoundException unused) {
                // An ActivityNotFoundException is swallowed here, so a URI nothing can open does
                // not crash the screen.
                int baseValue = PlatformProbe.BASE_VALUE;
            }
        }
    }

    @Override
    public Object runDatabaseTask() {
        DropStats dropStats = null;
        Object obj = target;
        // Each database case wraps its work in a transaction; endTransaction in finally commits
        // only if setTransactionSuccessful was reached, so an exception rolls everything back.
        switch (kind) {
            case 23:
                SqliteEventStore logDatabase = (SqliteEventStore) ((DbSource) obj);
                logDatabase.getClass();
                int marker = DropStats.marker;
                ImageRenderingBuilder imageRenderingBuilder = new ImageRenderingBuilder(10);
                HashMap hashMap = new HashMap();
                SQLiteDatabase db = logDatabase.getDatabase();
                db.beginTransaction();
                try {
                    // PostRequest fills the hash map and builder from every row of
                    // log_event_dropped and yields the DropStats returned.
                    dropStats = (DropStats) SqliteEventStore.tryWithCursor(db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new PostRequest(logDatabase, hashMap, imageRenderingBuilder, 9));
                    db.setTransactionSuccessful();
                    return dropStats;
                } finally {
                    db.endTransaction();
                }
            case 24:
                SqliteEventStore logDatabase2 = (SqliteEventStore) ((EventSource) obj);
                // Example: clock time 1,000,000 ms and eventCleanUpAge 600,000 ms give cutoff
                // 400,000, so only events older than that are affected.
                long cutoff = logDatabase2.clock.getTime() - logDatabase2.config.eventCleanUpAge;
                SQLiteDatabase db2 = logDatabase2.getDatabase();
                db2.beginTransaction();
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Counts per transport are read before deleting, so the kind-27 handler can
                    // record them as dropped; running the delete first would leave no rows to
                    // count.
                    SqliteEventStore.tryWithCursor(db2.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), new CallbackHandler(27, logDatabase2));
                    // Uses the same cutoff argument as the count query, so both act on the same
                    // rows inside one transaction; the deleted row count is returned.
                    int deleted = db2.delete("events", "timestamp_ms < ?", args);
                    db2.setTransactionSuccessful();
                    return Integer.valueOf(deleted);
                } finally {
                    db2.endTransaction();
                }
            case 25:
                SqliteEventStore logDatabase3 = (SqliteEventStore) ((Holder) obj).store;
                SQLiteDatabase db3 = logDatabase3.getDatabase();
                db3.beginTransaction();
                try {
                    // Clearing the dropped counts and stamping the upload time share one
                    // transaction, so either both happen or neither does.
                    db3.compileStatement("DELETE FROM log_event_dropped").execute();
                    // The current time is a long, concatenated directly into the UPDATE text.
                    db3.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + logDatabase3.clock.getTime()).execute();
                    db3.setTransactionSuccessful();
                    return null;
                } finally {
                    db3.endTransaction();
                }
            default:
                Processor processor = (Processor) obj;
                // Runs without a transaction: loads events through an i_2 filter and passes each
                // to the scheduler with arguments 1 and false.
                for (TransportTarget item : (Iterable<TransportTarget>) ((SqliteEventStore) processor.eventStore).loadEvents(new io.sentry.util.i_2(1))) {
                    processor.scheduler.schedule(item, 1, false);
                }
                return null;
        }
    }

    @Override
    public void g(io.sentry.PropagationContext repository) {
        // The incoming argument is not read; a fresh PropagationContext replaces the scope's s
        // field.
        io.sentry.PropagationContext conversationRepository2 = new io.sentry.PropagationContext();
        Scope scope = (Scope) ((N) target);
        scope.s = conversationRepository2;
        Q1_2 spanContext = new Q1_2((io.sentry.protocol.t_2) conversationRepository2.first, (S1_2) conversationRepository2.second, "default", null, null);
        // The new Q1_2 is built from that context's first and second values with "default", and
        // its p field is set to "auto" before observers see it.
        spanContext.p = "auto";
        // Every scope observer gets the new Q1_2 through its d method.
        for (O_2 scopeObserver : scope.l.getScopeObservers()) {
            scopeObserver.d(spanContext, scope);
        }
    }

    @Override
    public void onMessage(String str) {
        switch (kind) {
            case 28:
                // Kind 28 ignores the message text and reports a fixed setExposureOffsetFailed
                // error; other kinds pass the text to the holder's listener.
                ExposureError exposureError = new ExposureError("setExposureOffsetFailed", "Could not set exposure offset.", null);
                ((ExposureController) target).reportError(exposureError);
                return;
            default:
                ((ExposureHolder) target).state.listener.onError(str);
                return;
        }
    }

    @Override
    public Object resolve(ContextHolder contextHolder) {
        // Ignores the holder and always hands back the stored target.
        return target;
    }

    @Override
    public void j(Scope scope) {
        switch (kind) {
            case 13:
                ((AtomicReference) target).set(new Scope(scope));
                return;
            case 14:
                P_2 sessionTracker = (P_2) target;
                // Records the session start only once: a nonzero h means it was already set.
                if (sessionTracker.h.get() != 0) {
                    return;
                }
                O1_2 sessionInfo = scope.m;
                if (sessionInfo == null) {
                    return;
                }
                Date date = sessionInfo.h;
                // A session without a start date leaves h unchanged. Example: h is 0 and the start
                // date is present, so h becomes that date's epoch milliseconds and later calls
                // return early.
                if ((date == null ? null : (Date) date.clone()) != null) {
                    Date started = sessionInfo.h;
                    sessionTracker.h.set((started != null ? (Date) started.clone() : null).getTime());
                    return;
                }
                return;
            case 15:
                AtomicBoolean atomicBoolean = (AtomicBoolean) target;
                O1_2 sessionInfo2 = scope.m;
                if (sessionInfo2 == null) {
                    return;
                }
                Date date2 = sessionInfo2.h;
                if ((date2 == null ? null : (Date) date2.clone()) != null) {
                    // Sets the flag only when the scope has a session with a start date; it is
                    // never cleared here.
                    atomicBoolean.set(true);
                    return;
                }
                return;
            case 16:
                io.sentry.android.core.internal.gestures.e_2 gestureTracker = (io.sentry.android.core.internal.gestures.e_2) target;
                gestureTracker.getClass();
                // Checked and acted on while holding scope.o, so the comparison and the call to
                // b() happen together; b() runs only when scope.b is the same object as the
                // tracker's e.
                synchronized (scope.o) {
                    if (scope.b == gestureTracker.e) {
                        scope.b();
                    }
                }
                return;
            case 17:
                io.sentry.android.replay.capture.e_2 bufferedStrategy = (io.sentry.android.replay.capture.h_2) target;
                Intrinsics.checkNotNullParameter(bufferedStrategy, "this$0");
                Intrinsics.checkNotNullParameter(scope, "it");
                scope.c(bufferedStrategy.i());
                return;
            default:
                io.sentry.android.replay.capture.e_2 sessionStrategy = (io.sentry.android.replay.capture.q_2) target;
                Intrinsics.checkNotNullParameter(sessionStrategy, "this$0");
                Intrinsics.checkNotNullParameter(scope, "it");
                scope.c(sessionStrategy.i());
                String str = scope.e;
                if (str != null) {
                    // Keeps the text after the last dot, for example "com.example.MainActivity"
                    // becomes "MainActivity"; a value with no dot is kept whole and null stays
                    // null.
                    str = StringsKt.substringAfterLast(str, '.', str);
                }
                KProperty property = io.sentry.android.replay.capture.e_2.r[2];
                io.sentry.android.replay.capture.d_2 replayHolder = sessionStrategy.m;
                replayHolder.getClass();
                Intrinsics.checkNotNullParameter(property, "property");
                // getAndSet stores the new value and returns the old one, so the task below runs
                // only when the value actually changed.
                Object andSet = replayHolder.a.getAndSet(str);
                if ((Intrinsics.areEqual(andSet, str) ^ true) == true) {
                    io.sentry.android.replay.capture.c_2 captureTask = new io.sentry.android.replay.capture.c_2(andSet, str, replayHolder.c, 5);
                    io.sentry.android.replay.capture.e_2 captureStrategy = replayHolder.b;
                    boolean onMainThread = captureStrategy.a.getMainThreadChecker().a();
                    SentryOptions options = captureStrategy.a;
                    // On the main thread the task is submitted to a background executor; otherwise
                    // it runs inline and any throwable is logged, not rethrown.
                    if (onMainThread) {
                        ExecutorHelper.submit(io.sentry.android.replay.capture.e_2.g(captureStrategy), options, "CaptureStrategy.runInBackground", new io.sentry.android.replay.capture.b_2(captureTask, 5));
                        return;
                    }
                    try {
                        captureTask.invoke();
                        return;
                    } catch (Throwable t) {
                        options.getLogger().log(SentryLevel.ERROR, "Failed to execute task CaptureStrategy.runInBackground", t);
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public void onLocationError(Exception exc) {
        // The exception is not logged; the message is fixed, and a non-null fallback is told to
        // fail with code 2.
        Log.e("Geolocator", "Error trying to get last the last known GPS location");
        Fallback fallback = (Fallback) target;
        if (fallback != null) {
            fallback.fail(2);
        }
    }

    @Override
    public void onResult(Outcome outcome) {
        Object obj = target;
        switch (kind) {
            case 0:
                HashMap hashMap = FirebaseCorePlugin.instances;
                boolean f = outcome.isSuccessful();
                MethodResult methodResult = (MethodResult) obj;
                // Kind 0 forwards the outcome as-is: the result on success, the exception on
                // failure.
                if (f) {
                    methodResult.success(outcome.getResult());
                    return;
                } else {
                    methodResult.failure(outcome.getException());
                    return;
                }
            default:
                boolean successful = outcome.isSuccessful();
                ResultHolder resultHolder = (ResultHolder) obj;
                // A failed outcome and a null result both answer with error code 3 and its
                // description.
                if (!successful) {
                    resultHolder.getClass();
                    resultHolder.result.error(ErrorCodes.toCode(3), ErrorCodes.toDescription(3), null);
                    return;
                }
                ApiResponse response = (Session) outcome.getResult();
                if (response != null) {
                    FlagSet states = ((SettingsWrapper) (ApiResult) response.result).states;
                    // Reports true if either GPS or network location is usable. Example: gps false
                    // and network true give true; null states give false.
                    boolean usable = (states != null && states.gpsUsable) || (states != null && states.networkLocationUsable);
                    resultHolder.result.success(Boolean.valueOf(usable));
                    return;
                }
                resultHolder.getClass();
                resultHolder.result.error(ErrorCodes.toCode(3), ErrorCodes.toDescription(3), null);
                return;
        }
    }

    public boolean commitContent(InputContentInfoCompat compositeHandler, int i, Bundle bundle) {
        // On API 25 and above with bit 1 of the flags set, read permission is requested first; if
        // that throws, the commit is refused with false.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                compositeHandler.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) compositeHandler.unwrap();
            // Copies the caller's extras, or starts an empty bundle, so the caller's bundle is not
            // changed when the content info is added.
            Bundle bundle2 = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            bundle = bundle2;
        }
        // The clip carries one item, the content URI, under the content's description.
        ClipData clipData = new ClipData(compositeHandler.getDescription(), new ClipData.Item(compositeHandler.getContentUri()));
        PayloadBuilder payloadBuilder;
        // API 31 and above use ChannelHandlerAdapter; older versions fill the compat builder's
        // fields directly. Both use source 2.
        if (Build.VERSION.SDK_INT >= 31) {
            payloadBuilder = new ChannelHandlerAdapter(clipData, 2);
        } else {
            PayloadBuilderCompat payloadBuilderCompat = new PayloadBuilderCompat();
            payloadBuilder = payloadBuilderCompat;
            payloadBuilderCompat.clip = clipData;
            payloadBuilderCompat.source = 2;
        }
        payloadBuilder.setLinkUri(compositeHandler.getLinkUri());
        payloadBuilder.setExtras(bundle);
        // Returns true only when performReceiveContent on the target view returns null.
        return ContentReceiver.performReceiveContent((View) target, payloadBuilder.build()) == null;
    }
}
