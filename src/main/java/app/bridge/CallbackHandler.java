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
import app.docreader.model.ScanResults;
import app.errors.ErrorCodes;
import app.events.Listener;
import app.executors.ExecutorHelper;
import app.fallback.Fallback;
import app.geolocator.LocationTarget;
import app.geolocator.PostRequest;
import app.geolocator.Refresher;
import app.geolocator.ResultHolder;
import app.helpers.JsonHelper;
import app.imaging.LoggerBase;
import app.imaging.LoggerBaseRoles;
import app.ipc2.FlagSet;
import app.ipc2.Session;
import app.ipc2.SettingsWrapper;
import json.JsonException;
import json.JsonObject;
import media.NativeCore;
import app.messaging.Handler;
import app.metrics.DropReason;
import app.metrics.DropStats;
import app.notifications.MediaSourceHandler;
import app.persistence.DbSource;
import app.persistence.EventSource;
import app.persistence.Lookup;
import app.platform.PlatformProbe;
import app.reflect.ParcelReader;
import app.rfid.EPassportConfig;
import app.rfid.EdlConfig;
import app.rfid.EdtcConfig;
import app.rfid.EidConfig;
import app.scan2.ProcessingParams;
import app.scan2.RfidConfig;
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

import com.ralnevio.documentreader.api.E_2;
import com.ralnevio.documentreader.api.F_2;
import com.ralnevio.documentreader.api.K_2;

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
 * One callback class serves many interfaces. The meaning of target depends on kind, and each
 * method casts target to the type that kind expects, so a mismatched pair throws
 * ClassCastException.
 */
public final class CallbackHandler implements ViewFilter, ResultListener, ErrorListener, MediaSourceHandler, Listener, Observer, E_2, Handler, L0_2, io.sentry.util.b_2, v1_2, J0_2, Receiver, Lookup, ExposureListener {
    public final int kind;
    public final Object target;

    public CallbackHandler(int i, Object obj) {
        kind = i;
        target = obj;
    }

    @Override
    public boolean matches(View view) {
        boolean matched = false;
        // target must be a Class[]. A view matches when it is an instance of any listed class, and
        // an empty array never matches.
        for (int i = 0; i < ((Class[]) target).length; i++) {
            if (((Class[]) target)[i].isInstance(view)) {
                return true;
            }
        }
        return matched;
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        SqliteEventStore logDatabase = (SqliteEventStore) target;
        // getClass() throws a NullPointerException here when target is null, before any row is
        // read.
        logDatabase.getClass();
        // Column 0 is read as a count and column 1 as a transport name, matching the query issued
        // for kind 24. Each row is recorded as dropped for being too old.
        while (cursor.moveToNext()) {
            logDatabase.recordLogEventDropped(cursor.getInt(0), DropReason.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        return null;
    }

    @Override
    public String b() {
        F_2 imageProcessor = (F_2) target;
        // a_3 stays true while this call runs and is cleared just before returning, whether or not
        // the native call succeeded.
        imageProcessor.a_3 = true;
        ProcessingParams processingParams = K_2.n().y;
        RfidConfig rfidConfig = K_2.n().z;
        ScanResults scanResults = K_2.n().h;
        JsonObject jsonObject = new JsonObject();
        // On a JSON failure processParam is sent as an empty string, not as the unmodified params.
        // doLex is always forced true.
        String json = processingParams.toJson();
        try {
            JsonObject jsonObject2 = new JsonObject(json);
            JsonHelper.putOpt(jsonObject2, "debugSaveRFIDSession", processingParams.debugSaveRfidSession);
            JsonHelper.putOpt(jsonObject2, "doLex", Boolean.TRUE);
            json = jsonObject2.toString();
        } catch (JsonException e) {
            ((LoggerBase) K_2.n().b).logErrorException(e);
            json = "";
        }
        JsonHelper.put(jsonObject, "processParam", json);
        String jsonObject3;
        // Results data is only used when scan results exist and useResultsData is set. In that
        // case a missing or empty results JSON leaves RFIDTEST_OPTIONS null instead of falling
        // back to the plain config.
        if (scanResults != null && rfidConfig.useResultsData) {
            jsonObject3 = null;
            JsonObject resultsJson = rfidConfig.toResultsJson();
            if (resultsJson != null) {
                // rfidConfig2 is assigned before parsing starts, so if parsing throws partway, the
                // fields read so far are kept and the config is still used below. Fields after the
                // failing key keep their RfidConfig defaults.
                RfidConfig rfidConfig2 = null;
                String jsonObject4 = resultsJson.toString();
                if (jsonObject4 != null && !jsonObject4.isEmpty()) {
                    RfidConfig rfidConfig3 = new RfidConfig();
                    rfidConfig2 = rfidConfig3;
                    try {
                        JsonObject jsonObject5 = new JsonObject(jsonObject4);
                        HashMap hashMap = jsonObject5.values;
                        rfidConfig3.paceStaticBinding = jsonObject5.optBoolean("PACE_StaticBinding", false);
                        // optInt takes the default first and the key second.
                        rfidConfig3.signManagementAction = jsonObject5.optInt(0, "SignManagementAction");
                        rfidConfig3.readingBuffer = jsonObject5.optInt(0, "ReadingBuffer");
                        rfidConfig3.onlineTaToSignDataType = jsonObject5.optInt(0, "OnlineTAToSignDataType");
                        rfidConfig3.onlineTa = jsonObject5.optBoolean("OnlineTA", false);
                        rfidConfig3.writeEid = jsonObject5.optBoolean("Write_eID", false);
                        rfidConfig3.profilerType = jsonObject5.optInt(1, "ProfilerType");
                        rfidConfig3.authProcType = jsonObject5.optInt(1, "AuthProcType");
                        rfidConfig3.baseSmProcedure = jsonObject5.optInt(1, "BaseSMProcedure");
                        rfidConfig3.pacePasswordType = jsonObject5.optInt(1, "PACEPasswordType");
                        rfidConfig3.terminalType = jsonObject5.optInt(1, "TerminalType");
                        rfidConfig3.universalAccessRights = jsonObject5.optBoolean("UniversalAccessRights", false);
                        rfidConfig3.performRestrictedIdentification = jsonObject5.optBoolean("Perform_RestrictedIdentification", false);
                        rfidConfig3.auxVerificationCommunityId = jsonObject5.optBoolean("AuxVerification_CommunityID", false);
                        rfidConfig3.auxVerificationDateOfBirth = jsonObject5.optBoolean("AuxVerification_DateOfBirth", false);
                        rfidConfig3.skipAa = jsonObject5.optBoolean("SkipAA", false);
                        rfidConfig3.strictProcessing = jsonObject5.optBoolean("StrictProcessing", false);
                        rfidConfig3.pkdDsCertPriority = jsonObject5.optBoolean("PKD_DSCert_Priority", false);
                        rfidConfig3.pkdUseExternalCsca = jsonObject5.optBoolean("PKD_UseExternalCSCA", false);
                        // Unlike most flags, TrustedPKD, PassiveAuth, Read_ePassport, Read_DTC,
                        // Read_eDL and applyAmendments default to true when absent.
                        rfidConfig3.trustedPkd = jsonObject5.optBoolean("TrustedPKD", true);
                        rfidConfig3.passiveAuth = jsonObject5.optBoolean("PassiveAuth", true);
                        rfidConfig3.password = jsonObject5.optString("Password", "");
                        rfidConfig3.useSfi = jsonObject5.optBoolean("Use_SFI", false);
                        rfidConfig3.pkdPa = jsonObject5.optString("PKD_PA", "");
                        rfidConfig3.pkdEac = jsonObject5.optString("PKD_EAC", "");
                        rfidConfig3.readEPassport = jsonObject5.optBoolean("Read_ePassport", true);
                        rfidConfig3.readDtc = jsonObject5.optBoolean("Read_DTC", true);
                        rfidConfig3.readEId = jsonObject5.optBoolean("Read_eID", false);
                        rfidConfig3.readEDl = jsonObject5.optBoolean("Read_eDL", true);
                        rfidConfig3.mrz = jsonObject5.optString("MRZ", "");
                        // A missing CardAccess key leaves null, which stays distinct from an empty
                        // string.
                        rfidConfig3.cardAccess = hashMap.containsKey("CardAccess") ? jsonObject5.optString("CardAccess", null) : null;
                        rfidConfig3.eSignPinDefault = jsonObject5.optString("eSignPIN_Default", "");
                        rfidConfig3.eSignPinNewValue = jsonObject5.optString("eSignPIN_NewValue", "");
                        rfidConfig3.authorizedStSignature = jsonObject5.optBoolean("Authorized_ST_Signature", false);
                        rfidConfig3.authorizedStQSignature = jsonObject5.optBoolean("Authorized_ST_QSignature", false);
                        rfidConfig3.authorizedWriteDg17 = jsonObject5.optBoolean("Authorized_Write_DG17", false);
                        rfidConfig3.authorizedWriteDg18 = jsonObject5.optBoolean("Authorized_Write_DG18", false);
                        rfidConfig3.authorizedWriteDg19 = jsonObject5.optBoolean("Authorized_Write_DG19", false);
                        rfidConfig3.authorizedWriteDg20 = jsonObject5.optBoolean("Authorized_Write_DG20", false);
                        rfidConfig3.authorizedWriteDg21 = jsonObject5.optBoolean("Authorized_Write_DG21", false);
                        rfidConfig3.authorizedVerifyAge = jsonObject5.optBoolean("Authorized_Verify_Age", false);
                        rfidConfig3.authorizedVerifyCommunityId = jsonObject5.optBoolean("Authorized_Verify_CommunityID", false);
                        rfidConfig3.authorizedPrivilegedTerminal = jsonObject5.optBoolean("Authorized_PrivilegedTerminal", false);
                        rfidConfig3.authorizedCanAllowed = jsonObject5.optBoolean("Authorized_CAN_Allowed", false);
                        rfidConfig3.authorizedPinManagement = jsonObject5.optBoolean("Authorized_PIN_Managment", false);
                        rfidConfig3.authorizedInstallCert = jsonObject5.optBoolean("Authorized_Install_Cert", false);
                        rfidConfig3.authorizedInstallQCert = jsonObject5.optBoolean("Authorized_Install_QCert", false);
                        rfidConfig3.applyAmendments = jsonObject5.optBoolean("applyAmendments", true);
                        rfidConfig3.readSam = jsonObject5.optBoolean("Read_SAM", false);
                        rfidConfig3.defaultReadingBufferSize = jsonObject5.optInt(0, "DefaultReadingBufferSize");
                        rfidConfig3.proceedReadingAlways = jsonObject5.optBoolean("proceedReadingAlways", false);
                        // mrzStrictCheck is only overwritten when the key is present; otherwise
                        // RfidConfig keeps its own initial value.
                        if (hashMap.containsKey("mrzStrictCheck")) {
                            rfidConfig3.mrzStrictCheck = jsonObject5.optBoolean("mrzStrictCheck", false);
                        }
                        String ePassportJson = jsonObject5.optString("ePassport", "");
                        EPassportConfig ePassportConfig = null;
                        // An empty or unparseable ePassport entry is logged at info level only,
                        // then replaced by the default set of data groups below.
                        if (ePassportJson != null && !ePassportJson.isEmpty()) {
                            try {
                                JsonObject ePassportObject = new JsonObject(ePassportJson);
                                EPassportConfig ePassportConfig2 = new EPassportConfig();
                                ePassportConfig2.load(ePassportObject);
                                ePassportConfig = ePassportConfig2;
                            } catch (Exception e) {
                                ((LoggerBase) K_2.n().b).logInfoException(e);
                            }
                        }
                        if (ePassportConfig == null) {
                            ePassportConfig = new EPassportConfig();
                            ePassportConfig.dg1 = true;
                            ePassportConfig.dg2 = true;
                            ePassportConfig.dg5 = true;
                            ePassportConfig.dg7 = true;
                            ePassportConfig.dg11 = true;
                            ePassportConfig.dg12 = true;
                            ePassportConfig.dg13 = true;
                            ePassportConfig.dg14 = true;
                            ePassportConfig.dg15 = true;
                        }
                        rfidConfig3.ePassportDataGroups = ePassportConfig;
                        String eDtcJson = jsonObject5.optString("eDTC_PC", "");
                        EdtcConfig edtcConfig = null;
                        if (eDtcJson != null && !eDtcJson.isEmpty()) {
                            try {
                                JsonObject eDtcObject = new JsonObject(eDtcJson);
                                EdtcConfig edtcConfig2 = new EdtcConfig();
                                edtcConfig2.load(eDtcObject);
                                edtcConfig = edtcConfig2;
                            } catch (Exception e) {
                                ((LoggerBase) K_2.n().b).logInfoException(e);
                            }
                        }
                        if (edtcConfig == null) {
                            edtcConfig = EdtcConfig.defaults();
                        }
                        rfidConfig3.eDtcDataGroups = edtcConfig;
                        String eIdJson = jsonObject5.optString("eID", "");
                        EidConfig eidConfig;
                        // The labelled block lets a successful parse skip the default. An empty
                        // eID string or any parse failure falls through to EidConfig.defaults().
                        readEid: {
                            if (eIdJson != null && !eIdJson.isEmpty()) {
                                try {
                                    eidConfig = EidConfig.fromJson(new JsonObject(eIdJson));
                                    break readEid;
                                } catch (Exception e) {
                                    ((LoggerBase) K_2.n().b).logInfoException(e);
                                }
                            }
                            eidConfig = EidConfig.defaults();
                        }
                        rfidConfig3.eIdDataGroups = eidConfig;
                        rfidConfig3.eDlDataGroups = EdlConfig.parse(jsonObject5.optString("eDL", ""));
                    } catch (Exception e) {
                        ((LoggerBase) K_2.n().b).logInfoException(e);
                    }
                }
                if (rfidConfig2 != null) {
                    // Sources are tried in a fixed order: field 464, then 51, then 159. Either of
                    // the first two becomes the MRZ with line breaks removed. The last one becomes
                    // the password instead, with different password and procedure types. If all
                    // three are empty, the parsed values stay.
                    String textValue = scanResults.getTextValue(464, -1, -1, false);
                    if (textValue != null && !textValue.isEmpty()) {
                        rfidConfig2.mrz = scanResults.getTextValue(464, -1, -1, false).replace("\n", "");
                        rfidConfig2.pacePasswordType = 1;
                    } else {
                        String textValue2 = scanResults.getTextValue(51, -1, -1, false);
                        if (textValue2 != null && !textValue2.isEmpty()) {
                            rfidConfig2.mrz = scanResults.getTextValue(51, -1, -1, false).replace("\n", "");
                            rfidConfig2.pacePasswordType = 1;
                        } else {
                            String textValue3 = scanResults.getTextValue(159, -1, -1, false);
                            if (textValue3 != null && !textValue3.isEmpty()) {
                                rfidConfig2.password = textValue3;
                                rfidConfig2.pacePasswordType = 2;
                                rfidConfig2.baseSmProcedure = 2;
                            }
                        }
                    }
                    // The reading mode is picked from the MRZ and overrides any parsed Read_eDL
                    // and Read_ePassport values. An MRZ of exactly 30 characters starting with 'D'
                    // selects eDL; any other MRZ, including an empty one, selects ePassport.
                    if (rfidConfig2.mrz.length() == 30 && rfidConfig2.mrz.charAt(0) == 'D') {
                        rfidConfig2.readEDl = true;
                        rfidConfig2.readEPassport = false;
                    } else {
                        rfidConfig2.readEDl = false;
                        rfidConfig2.readEPassport = true;
                    }
                    String str = null;
                    JsonObject rfidJson = rfidConfig2.toJson();
                    if (rfidJson != null) {
                        str = rfidJson.toString();
                    }
                    jsonObject3 = str;
                }
            }
        } else {
            JsonObject baseJson = rfidConfig.toJson();
            jsonObject3 = baseJson != null ? baseJson.toString() : null;
        }
        JsonHelper.put(jsonObject, "RFIDTEST_OPTIONS", jsonObject3);
        Object[] objArr = {jsonObject.toString()};
        long currentTimeMillis = System.currentTimeMillis();
        String response = null;
        try {
            NativeCore.coreHelper.getClass();
            Object wrapper = NativeCore.fetchNativeWrapper();
            // The core is reached reflectively through a single String-argument ReadRFID method.
            // Any failure is logged and leaves the response null.
            response = (String) ParcelReader.invoke(wrapper, ParcelReader.findMethod(wrapper, "ReadRFID", String.class), objArr);
        } catch (Exception e) {
            ((LoggerBase) K_2.n().b).logInfoException(e);
        }
        // The elapsed time is logged on the failure path too, so a fast null response still
        // reports a duration.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        ((LoggerBase) K_2.n().b).logInfo(String.format("Process core image data: Received from CORE in %1$d ms", Long.valueOf(elapsed)));
        imageProcessor.a_3 = false;
        return response;
    }

    @Override
    public void onLocationUpdate(Object obj) {
        switch (kind) {
            case 2:
                Session session = (Session) obj;
                // The incoming session is not used; the refresher runs again with the settings it
                // already holds.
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
                return ((io.sentry.cache.c_2) target).h.getSerializer();
            default:
                io.sentry.cache.h_2 scopeCache = (io.sentry.cache.h_2) target;
                SentryOptions options = scopeCache.a;
                File cacheDir = io.sentry.cache.a_2.b(options, ".scope-cache");
                io.sentry.cache.tape.e_2 breadcrumbQueue;
                // With no cache directory the file-backed queue is never built; a b_2 is returned
                // instead and only an INFO message is logged.
                if (cacheDir == null) {
                    options.getLogger().log(SentryLevel.INFO, "Cache dir is not set, cannot store in scope cache");
                    breadcrumbQueue = new io.sentry.cache.tape.b_2();
                } else {
                    File file = new File(cacheDir, "breadcrumbs.json");
                    io.sentry.cache.tape.h_2 queueFile;
                    try {
                        int maxBreadcrumbs = options.getMaxBreadcrumbs();
                        RandomAccessFile randomAccessFile = io.sentry.cache.tape.h_2.b(file);
                        try {
                            // If the constructor throws, the file handle is closed before
                            // rethrowing. An IOException then reaches the delete-and-retry path;
                            // any other Throwable leaves this method.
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
                            return new io.sentry.cache.tape.b_2();
                        }
                    }
                    Y1 converter = new Y1(scopeCache);
                    breadcrumbQueue = new io.sentry.cache.tape.d_2(queueFile, converter);
                }
                return breadcrumbQueue;
        }
    }

    @Override
    public void onUriSelected(int i, String str) {
        int activityValue = ConversationActivity.v;
        ConversationActivity conversationActivity = (ConversationActivity) target;
        // A null activity or URI fails these checks before anything is launched.
        Intrinsics.checkNotNullParameter(conversationActivity, "this$0");
        Intrinsics.checkNotNullParameter(str, "uri");
        TextBuilder.checkParameter(i, "source");
        ConversationController conversationController = conversationActivity.u;
        if (conversationController == null) {
            int baseValue = PlatformProbe.BASE_VALUE;
        }
        // With no controller nothing happens. Only an ActivityNotFoundException thrown while
        // building or launching is swallowed; the loading runs in the launched coroutine.
        if (conversationController != null) {
            try {
                OpenUriAction openUriAction = new OpenUriAction(i, conversationActivity, str);
                CoroutineDispatch.launch((CoroutineScope) conversationController.coroutineScope, null, 0, new UriLoader(str, openUriAction, i, null), 3);
            } catch (ActivityNotFoundException unused) {
                int baseValue = PlatformProbe.BASE_VALUE;
            }
        }
    }

    @Override
    public Object runDatabaseTask() {
        DropStats dropStats = null;
        Object obj = target;
        switch (kind) {
            case 23:
                // The dropped-event rows are only read and aggregated here; clearing them is done
                // separately by kind 25.
                SqliteEventStore logDatabase = (SqliteEventStore) ((DbSource) obj);
                logDatabase.getClass();
                int marker = DropStats.marker;
                ImageRenderingBuilder imageRenderingBuilder = new ImageRenderingBuilder(10);
                HashMap hashMap = new HashMap();
                SQLiteDatabase db = logDatabase.getDatabase();
                db.beginTransaction();
                try {
                    dropStats = (DropStats) SqliteEventStore.tryWithCursor(db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new PostRequest(logDatabase, hashMap, imageRenderingBuilder, 9));
                    // Each transaction is marked successful only when every statement before this
                    // point returned normally. An exception skips this, and endTransaction in the
                    // finally block then rolls everything back.
                    db.setTransactionSuccessful();
                    return dropStats;
                } finally {
                    db.endTransaction();
                }
            case 24:
                SqliteEventStore logDatabase2 = (SqliteEventStore) ((EventSource) obj);
                // Example: a clock of 100,000,000 ms and a clean-up age of 86,400,000 ms give a
                // cutoff of 13,600,000. Only events stamped strictly before that are counted and
                // deleted.
                long cutoff = logDatabase2.clock.getTime() - logDatabase2.config.eventCleanUpAge;
                SQLiteDatabase db2 = logDatabase2.getDatabase();
                db2.beginTransaction();
                try {
                    String[] args = {String.valueOf(cutoff)};
                    // Dropped events are counted per transport in the same transaction as the
                    // delete and with the same cutoff argument, so the recorded counts match the
                    // rows removed. Each row goes to apply() through the kind 27 handler.
                    SqliteEventStore.tryWithCursor(db2.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", args), new CallbackHandler(27, logDatabase2));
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
                    // Clearing the dropped table and stamping the upload time share one
                    // transaction, so either both apply or neither does.
                    db3.compileStatement("DELETE FROM log_event_dropped").execute();
                    db3.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + logDatabase3.clock.getTime()).execute();
                    db3.setTransactionSuccessful();
                    return null;
                } finally {
                    db3.endTransaction();
                }
            default:
                // Unlike the other kinds, this one opens no transaction of its own.
                Processor processor = (Processor) obj;
                for (TransportTarget item : (Iterable<TransportTarget>) ((SqliteEventStore) processor.eventStore).loadEvents(new io.sentry.util.i_2(1))) {
                    processor.scheduler.schedule(item, 1, false);
                }
                return null;
        }
    }

    @Override
    public void g(io.sentry.PropagationContext repository) {
        // The argument is ignored. A fresh repository is stored on the scope, and its first and
        // second values seed the context passed to every scope observer.
        io.sentry.PropagationContext conversationRepository2 = new io.sentry.PropagationContext();
        Scope scope = (Scope) ((N) target);
        scope.s = conversationRepository2;
        Q1_2 spanContext = new Q1_2((io.sentry.protocol.t_2) conversationRepository2.first, (S1_2) conversationRepository2.second, "default", null, null);
        spanContext.p = "auto";
        for (O_2 scopeObserver : scope.l.getScopeObservers()) {
            scopeObserver.d(spanContext, scope);
        }
    }

    @Override
    public void onMessage(String str) {
        switch (kind) {
            case 28:
                // For kind 28 the incoming message is ignored and a fixed error is reported. Other
                // kinds forward the message text unchanged.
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
        // The argument is not consulted; the same target is always returned.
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
                // The start time is recorded once. After h holds a non-zero value, later scopes
                // are ignored. A scope with no session or no start date records nothing.
                if (sessionTracker.h.get() != 0) {
                    return;
                }
                O1_2 sessionInfo = scope.m;
                if (sessionInfo == null) {
                    return;
                }
                Date date = sessionInfo.h;
                if ((date == null ? null : (Date) date.clone()) != null) {
                    Date started = sessionInfo.h;
                    sessionTracker.h.set((started != null ? (Date) started.clone() : null).getTime());
                    return;
                }
                return;
            case 15:
                // The flag is only ever set to true here, once any scope carries a session with a
                // start date; it is never cleared.
                AtomicBoolean atomicBoolean = (AtomicBoolean) target;
                O1_2 sessionInfo2 = scope.m;
                if (sessionInfo2 == null) {
                    return;
                }
                Date date2 = sessionInfo2.h;
                if ((date2 == null ? null : (Date) date2.clone()) != null) {
                    atomicBoolean.set(true);
                    return;
                }
                return;
            case 16:
                io.sentry.android.core.internal.gestures.e_2 gestureTracker = (io.sentry.android.core.internal.gestures.e_2) target;
                gestureTracker.getClass();
                synchronized (scope.o) {
                    // The comparison is by reference. scope.b() is only called when the scope
                    // still holds the exact object kept in e, so a value installed by something
                    // else is left alone.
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
                    // Keeps the text after the last dot, e.g. "com.example.MainActivity" becomes
                    // "MainActivity". A string without a dot is kept whole.
                    str = StringsKt.substringAfterLast(str, '.', str);
                }
                KProperty property = io.sentry.android.replay.capture.e_2.r[2];
                io.sentry.android.replay.capture.d_2 replayHolder = sessionStrategy.m;
                replayHolder.getClass();
                Intrinsics.checkNotNullParameter(property, "property");
                Object andSet = replayHolder.a.getAndSet(str);
                // This branch runs only when the stored value actually changed. The getAndSet
                // swaps in the new value atomically, and no task is created for a repeated value.
                if ((Intrinsics.areEqual(andSet, str) ^ true) == true) {
                    io.sentry.android.replay.capture.c_2 captureTask = new io.sentry.android.replay.capture.c_2(andSet, str, replayHolder.c, 5);
                    io.sentry.android.replay.capture.e_2 captureStrategy = replayHolder.b;
                    boolean onMainThread = captureStrategy.a.getMainThreadChecker().a();
                    SentryOptions options = captureStrategy.a;
                    // On the main thread the task is handed to a background executor. Off the main
                    // thread it runs inline, and its errors are logged rather than thrown.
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
    public void onKeyEvent(Object obj) {
        boolean handled = false;
        // A null message, or one whose "handled" value can't be read, is reported as not handled.
        if (obj != null) {
            try {
                handled = ((JsonObject) obj).getBoolean("handled");
            } catch (JsonException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((LoggerBaseRoles) ((CallbackHandler) target).target).onKeyEventHandled(handled);
    }

    @Override
    public void onLocationError(Exception exc) {
        Log.e("Geolocator", "Error trying to get last the last known GPS location");
        Fallback fallback = (Fallback) target;
        // The exception itself is only logged through the fixed message; the fallback may be null
        // and is then skipped.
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
                // Exactly one of success or failure is sent per outcome.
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
                if (!successful) {
                    resultHolder.getClass();
                    resultHolder.result.error(ErrorCodes.toCode(3), ErrorCodes.toDescription(3), null);
                }
                ApiResponse response = (Session) outcome.getResult();
                if (response != null) {
                    FlagSet states = ((SettingsWrapper) (ApiResult) response.result).states;
                    // Location counts as usable when either GPS or network location is usable;
                    // missing states count as unusable.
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
        // Permission is only requested on API 25+ when bit 1 of the flags is set. If the request
        // throws, false is returned and nothing is delivered.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                compositeHandler.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) compositeHandler.unwrap();
            // The extras are copied into a new Bundle, so the caller's bundle is never modified; a
            // null bundle becomes an empty one.
            Bundle bundle2 = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            bundle = bundle2;
        }
        ClipData clipData = new ClipData(compositeHandler.getDescription(), new ClipData.Item(compositeHandler.getContentUri()));
        PayloadBuilder payloadBuilder;
        // API 31+ uses ChannelHandlerAdapter, and older versions use the compat builder. Both get
        // the same clip and source 2.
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
        // Returns true only when performReceiveContent returns null.
        return ContentReceiver.performReceiveContent((View) target, payloadBuilder.build()) == null;
    }
}
