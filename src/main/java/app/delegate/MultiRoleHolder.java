/*
 * Packs many unrelated roles into one final class: two untyped slots, primary and extra, hold what
 * a role needs, and an int kind records which role a constructor set up. Among the methods, only
 * get() and toString() branch on kind. Every other method casts the slots to the types its own
 * role expects, so calling it on a holder built for another role fails with a ClassCastException
 * or NullPointerException. Several roles fill a slot lazily on first use and treat null as not yet
 * computed: the persisted installation file, and the backend map in createBackend.
 */
package app.delegate;

import app.customization.DeviceChecker;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import retrofit2.Retrofit;

import insets.InsetsListener;
import insets.InsetsView;
import insets.InsetsResult;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.os.BaseBundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.impl.WorkDatabase;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.sentry.ILogger;
import io.sentry.SentryLevel;
import io.sentry.internal.debugmeta.IDebugMetaLoader;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import kotlinx.coroutines.CoroutineScope;
import coroutines.CoroutineDispatch;

import builder.StyleMapBuilder;

import layout.BoundsCheck;
import layout.LayoutAccess;

import callback.ResultCallback;
import app.conversation2.ConversationKit;
import conversations.ConversationListStorage;
import enums.CoreErrorUtils;
import errors.StatusException;
import app.firebase.FirebaseAppInstance;
import flags.FlagValueReader;
import kotlin.jvm.functions.Function1;
import graphics.FlagValue;
import inbox.InboxLiveData;
import inbox.InboxLoader;
import inject.InstanceProvider;
import header.ConversationHeaderState;
import installations.InstallationRecord;
import json.JsonArray;
import json.JsonException;
import json.JsonObject;
import app.serialization.JsonFieldReader;
import paging.PageResult;
import app.filecell.FileRenderingState;
import rendering.RenderingStatus;
import app.quickreply.QuickReplyItem;
import serialization.StorageSerializer;
import settings.SettingsApi;
import sheet.BottomSheetInsetsCallback;
import app.tasks.TaskCompletionSource;
import theme.ButtonStyle;
import theme.ColorKey;
import kotlin.Pair;
import viewutil.InsetsHelper;
import viewutil.LayoutAccessConfig;

/**
 * Shared holder whose role is picked by {@code kind}; each constructor sets up
 * the fields for one role.
 */
public final class MultiRoleHolder implements InsetsListener, ResultCallback, InstanceProvider, com.google.android.gms.internal.clearcut.f_2, IDebugMetaLoader {
  /**
   * Role selector fixed at construction; the typed constructors hard-code their own value, while
   * the int forms take it from the caller.
   */
  public final int kind;
  /**
   * Second slot, whose type depends on the role, for example a FirebaseAppInstance for the
   * installation-file methods or the lazily built backend map for createBackend.
   */
  public Object extra;
  /**
   * First slot; getPersistedFile fills it lazily, so null there means the file has not been
   * resolved yet.
   */
  public Object primary;

  /**
   * Leaves extra null, which suits createBackend: a Context in primary and a null extra make the
   * first call build the backend map.
   */
  public MultiRoleHolder(int kind, Object primary) {
    this.kind = kind;
    this.primary = primary;
    this.extra = null;
  }

  public MultiRoleHolder(WorkDatabase database) {
    kind = 0;
    this.primary = database;
    // Kind 0 keeps the database itself in primary and a WorkDatabaseHelper built over the same
    // database in extra.
    this.extra = new WorkDatabaseHelper(database, 3);
  }

  /**
   * Kind 10 wraps the single animator in a new AnimatorSet stored in extra, and leaves primary
   * null.
   */
  public MultiRoleHolder(Animator animator) {
    kind = 10;
    this.primary = null;
    AnimatorSet set = new AnimatorSet();
    this.extra = set;
    set.play(animator);
  }

  /**
   * Three-argument form for callers that already have both slot values, such as two Function1
   * callbacks for deliverPage and onError, or two FlagValue bounds for the kind 7 toString.
   */
  public MultiRoleHolder(Object primary, int kind, Object extra) {
    this.kind = kind;
    this.primary = primary;
    this.extra = extra;
  }

  /**
   * Kind 23 pairs a LayoutAccess with one reusable BoundsCheck. checkInView and findChildInRange
   * overwrite its fields on every call instead of allocating, so two concurrent calls on the same
   * holder would overwrite each other's bounds.
   */
  public MultiRoleHolder(LayoutAccess layoutAccess) {
    kind = 23;
    this.primary = layoutAccess;
    BoundsCheck boundsCheck = new BoundsCheck();
    boundsCheck.flags = 0;
    this.extra = boundsCheck;
  }

  public MultiRoleHolder(int kind) {
    this.kind = kind;
    // Only kinds 2, 6, 22 and 24 get dedicated slot contents; any other kind falls to default.
    switch (kind) {
      case 2:
        // Kind 2 builds the two maps notifyAllPending reads: keys are pending results or task
        // sources, and values are Boolean flags. Weak keys let an entry drop out once its key is
        // no longer referenced elsewhere, and the synchronized wrappers guard single operations.
        this.primary = Collections.synchronizedMap(new WeakHashMap<>());
        this.extra = Collections.synchronizedMap(new WeakHashMap<>());
        return;
      case 6:
        this.primary = new ReentrantLock();
        this.extra = new LinkedHashMap<>();
        return;
      case 22:
        this.primary = RenderingStatus.INITIAL;
        this.extra = new FileRenderingState("", 0L, 0, 0, 0, null);
        return;
      case 24:
        // Kind 24 fills only extra, so primary stays null.
        this.extra = new ConversationHeaderState("", null, null, null, null, null);
        return;
      default:
        // Only extra is set, and primary stays null.
        this.extra = new QuickReplyItem(0, CollectionsKt.emptyList());
        return;
    }
  }

  /**
   * Kind 16 starts with primary null, which getPersistedFile reads as not yet resolved and fills
   * on first use.
   */
  public MultiRoleHolder(FirebaseAppInstance firebaseInstallations) {
    this.kind = 16;
    this.extra = firebaseInstallations;
  }

  /**
   * Kind 18 prefers the application context, so the holder does not keep a shorter-lived context
   * alive, and falls back to the given context when getApplicationContext returns null.
   */
  public MultiRoleHolder(Context context, ILogger iLogger) {
    this.kind = 18;
    Context appContext = context.getApplicationContext();
    this.primary = appContext != null ? appContext : context;
    this.extra = iLogger;
  }

  public MultiRoleHolder(View container) {
    this.kind = 4;
    this.primary = container;
    // Kind 4 looks the child up by resource id and casts it to TextView. A child of another view
    // type fails here, at construction, and a missing child leaves extra null.
    View badge = container.findViewById(2131231510);
    this.extra = (TextView) badge;
  }

  public MultiRoleHolder(String endpoint, HashMap configs) {
    this.kind = 17;
    android.support.v4.media.session.e_2.O(endpoint, "url is required");
    try {
      // URI.create and toURL throw IllegalArgumentException for bad syntax or a non-absolute URI,
      // and that passes through unchanged. Only MalformedURLException, for example a scheme with
      // no URL handler, is wrapped below.
      this.primary = URI.create(endpoint).toURL(); // throws MalformedURLException
    } catch (MalformedURLException exception) {
      throw new IllegalArgumentException("Failed to compose the Sentry's server URL.", exception);
    }
    // The map is stored by reference, so later changes the caller makes to it are seen through
    // this holder.
    this.extra = configs;
  }

  @Override
  public Object get() {
    // Works as a provider factory. Kinds 8, 9 and 13 pull one dependency from the provider in
    // extra and build from it, and every other kind reads providers from both slots. Each call
    // builds a fresh result, and nothing is cached here.
    switch (this.kind) {
      case 8:
        StorageSerializer serializer = (StorageSerializer) ((InstanceProvider) this.extra).get();
        return new ConversationListStorage(serializer);
      case 9:
        Retrofit client = (Retrofit) ((InstanceProvider) this.extra).get();
        // Retrofit.create returns a generated implementation of the SettingsApi interface backed
        // by this client.
        Object cell = client.create(SettingsApi.class);
        SettingsApi settingsApi = (SettingsApi) cell;
        return settingsApi;
      case 13:
        Context context = (Context) ((InstanceProvider) this.extra).get();
        File cacheDir = context.getCacheDir();
        // Only a path under the cache directory is built; nothing is created on disk here.
        File file = new File(cacheDir, "zendesk.android");
        return file;
      default:
        ConversationKit conversationKit = (ConversationKit) ((InstanceProvider) this.primary).get();
        CoroutineScope coroutineScope = (CoroutineScope) ((InstanceProvider) this.extra).get();
        InboxLiveData inboxConfigurationLiveData = new InboxLiveData();
        // Starts a coroutine on the provided scope with an InboxLoader holding the live data and
        // the ConversationKit, then returns the live data without waiting, so it may not hold data
        // yet when the caller first sees it.
        CoroutineDispatch.launch(coroutineScope, null, 0, new InboxLoader(inboxConfigurationLiveData, conversationKit, null), 3);
        return inboxConfigurationLiveData;
    }
  }

  /**
   * Double-checked lazy init. The unlocked test skips locking once the file is known, and the
   * second test under the lock stops two threads that both saw null from each building it. The
   * name embeds the persistence key; for example, key K gives PersistedInstallation.K.json in the
   * files directory. checkNotDeleted runs before the directory is read.
   */
  public File getPersistedFile() {
    if (this.primary == null) {
      synchronized (this) {
        if (this.primary == null) {
          FirebaseAppInstance firebaseInstallations = (FirebaseAppInstance) this.extra;
          firebaseInstallations.checkNotDeleted();
          File filesDir = firebaseInstallations.applicationContext.getFilesDir();
          String filename = "PersistedInstallation." + ((FirebaseAppInstance) this.extra).getPersistenceKey() + ".json";
          this.primary = new File(filesDir, filename);
        }
      }
    }
    return (File) this.primary;
  }

  @Override
  public Object a() {
    com.google.android.gms.internal.clearcut.c_2 flagRegistry = (com.google.android.gms.internal.clearcut.c_2) this.primary;
    com.google.android.gms.internal.clearcut.b_2 flagCache = (com.google.android.gms.internal.clearcut.b_2) this.extra;
    Map map;
    // The debug flag is read only when c_2.g() is true; otherwise the cached field e is used.
    if (com.google.android.gms.internal.clearcut.c_2.g()
        ? ((Boolean) com.google.android.gms.internal.clearcut.c_2.c(new FlagValueReader("gms:phenotype:phenotype_flag:debug_disable_caching", 1))).booleanValue()
        : false) {
      // With caching disabled, the map comes straight from flagCache.a() on every call and is not
      // stored.
      map = flagCache.a();
    } else {
      map = flagCache.e;
    }
    // Second check under lock d: another thread may have filled e while this one waited, so e is
    // re-read before a() is called and its result stored for reuse.
    if (map == null) {
      Object lock = flagCache.d;
      synchronized (lock) {
          map = flagCache.e;
          if (map == null) {
              HashMap hashMap = flagCache.a();
              map = hashMap;
              flagCache.e = hashMap;
          }
      }
    }
    // The empty-map fallback means a missing map yields a null value for the key instead of a
    // NullPointerException.
    if (map == null) {
      map = Collections.emptyMap();
    }
    // The value is cast to String, so a non-string entry throws ClassCastException.
    return (String) map.get(flagRegistry.b);
  }

  /**
   * Checks one child against the parent span. It loads all four bounds into the shared BoundsCheck
   * and sets a fixed flag mask, and BoundsCheck.matches decides what that mask accepts.
   */
  public boolean checkInView(android.view.View view) {
    LayoutAccess layoutAccess = (LayoutAccess) this.primary;
    int parentStart = layoutAccess.getParentStart();
    int parentEnd = layoutAccess.getParentEnd();
    BoundsCheck boundsCheck = (BoundsCheck) this.extra;
    int childStart = layoutAccess.getChildStart(view);
    int childEnd = layoutAccess.getChildEnd(view);
    boundsCheck.parentStart = parentStart;
    boundsCheck.parentEnd = parentEnd;
    boundsCheck.childStart = childStart;
    boundsCheck.childEnd = childEnd;
    boundsCheck.flags = 24579;
    return boundsCheck.matches();
  }

  /**
   * Reads the whole persisted file into memory in 16 KB chunks. A missing file, a read error or
   * malformed JSON all leave an empty JSON object, so every field below takes its opt default
   * instead of failing.
   */
  public InstallationRecord readPersistedInstallation() {
    JsonObject jsonObject;
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    byte[] buffer = new byte[16384];
    try {
        FileInputStream fileInputStream = new FileInputStream(getPersistedFile()); // throws IOException
        try {
            while (true) {
                int read = fileInputStream.read(buffer, 0, 16384);
                if (read < 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            jsonObject = new JsonObject(byteArrayOutputStream.toString());
            fileInputStream.close();
        } catch (Throwable error) {
            try {
                fileInputStream.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
    } catch (IOException | JsonException ignored) {
        jsonObject = new JsonObject();
    }
    // The opt readers return a default for a missing key instead of throwing; string fields
    // default to null.
    String fId = jsonObject.optString("Fid", null);
    int statusIndex = jsonObject.optInt(0, "Status");
    String authToken = jsonObject.optString("AuthToken", null);
    String refreshToken = jsonObject.optString("RefreshToken", null);
    Long tokenExpire = Long.valueOf(jsonObject.optLong("TokenCreationEpochInSecs"));
    Long expire =  Long.valueOf(jsonObject.optLong("ExpiresInSecs"));
    String fisError = jsonObject.optString("FisError", null);
    // The stored Status number indexes the array from CoreErrorUtils.values(5), the reverse of the
    // ordinal() written by writePersistedInstallation. An index past its end throws
    // ArrayIndexOutOfBoundsException.
    int status = CoreErrorUtils.values(5)[statusIndex];
    // A zero status is rejected here as a missing registration status.
    if (status == 0) throw new NullPointerException("Null registrationStatus");
    String missingRequiredPropertiesMessage = status == 0 ? " registrationStatus" : "";
    if (missingRequiredPropertiesMessage.isEmpty()) {
      return new InstallationRecord(fId, status, authToken, refreshToken, expire, tokenExpire, fisError);
    }
    throw new IllegalStateException("Missing required properties:".concat(missingRequiredPropertiesMessage));
  }

  /**
   * Scans children from fromIndex toward toIndex, stepping up or down and stopping before toIndex.
   * For example, 0 to 3 visits 0, 1, 2, and 3 to 0 visits 3, 2, 1. A child passing the preferred
   * mask returns at once. Otherwise the latest child passing the acceptable mask is kept, so later
   * matches in scan order replace earlier ones. A zero mask disables that test, and equal indexes
   * return null.
   */
  public android.view.View findChildInRange(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
    LayoutAccess layoutInfo = (LayoutAccess) this.primary;
    BoundsCheck layoutState = (BoundsCheck) this.extra;
    int parentStart = layoutInfo.getParentStart();
    int parentEnd = layoutInfo.getParentEnd();
    int step = toIndex > fromIndex ? 1 : -1;
    View view = null;
    while (fromIndex != toIndex) {
        View child = layoutInfo.getChildAt(fromIndex);
        int childStart = layoutInfo.getChildStart(child);
        int childEnd = layoutInfo.getChildEnd(child);
        layoutState.parentStart = parentStart;
        layoutState.parentEnd = parentEnd;
        layoutState.childStart = childStart;
        layoutState.childEnd = childEnd;
        if (preferredFlags != 0) {
            layoutState.flags = preferredFlags;
            if (layoutState.matches()) return child;
        }
        if (acceptableFlags != 0) {
            layoutState.flags = acceptableFlags;
            if (layoutState.matches()) {
                view = child;
            }
        }
        fromIndex += step;
    }
    return view;
  }

  @Override
  public InsetsResult applyWindowInsets(android.view.View view, InsetsResult windowInsets) {
    LayoutAccessConfig layoutAccessConfig = (LayoutAccessConfig) this.extra;
    int start = layoutAccessConfig.start;
    BottomSheetInsetsCallback insetsCallback = (BottomSheetInsetsCallback) this.primary;
    InsetsView insets = windowInsets.impl;
    FlagValue systemWindowInsets = insets.getInsets(7);
    FlagValue gestureInsets = insets.getInsets(32);
    int insetTop = systemWindowInsets.top;
    BottomSheetBehavior behavior = (BottomSheetBehavior) insetsCallback.behavior;
    // The top inset is stored on the behavior on every pass, whatever the padding and margin flags
    // say.
    behavior.w = insetTop;
    boolean isRtl = InsetsHelper.isLayoutRtl(view);
    int paddingBottom = view.getPaddingBottom();
    int paddingLeft = view.getPaddingLeft();
    int paddingRight = view.getPaddingRight();
    boolean paddingBottomInsets = behavior.o;
    // Bottom padding is rebuilt from the configured base plus the inset rather than added to the
    // current padding, so repeated inset dispatches do not accumulate. For example, inset 48 with
    // configured bottom 16 gives 64.
    if (paddingBottomInsets) {
        behavior.v_3 = windowInsets.getBottomInset();
        paddingBottom = behavior.v_3 + layoutAccessConfig.bottom;
    }
    int end = layoutAccessConfig.end;
    boolean paddingLeftInsets = behavior.p;
    int left = systemWindowInsets.left;
    if (paddingLeftInsets) {
        // In RTL the left side takes the configured end value. For example, LTR with start 8 and
        // left inset 24 gives left padding 32.
        paddingLeft = (isRtl ? end : start) + left;
    }
    boolean paddingRightInsets = behavior.q;
    int right = systemWindowInsets.right;
    if (paddingRightInsets) {
        paddingRight = (isRtl ? start : end) + right;
    }
    // Assumes MarginLayoutParams; any other layout params type throws ClassCastException.
    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    boolean marginLeftInsets = behavior.s;
    boolean marginsChanged = false;
    // Each margin is written only when it differs, and setLayoutParams runs only if some margin
    // changed, so identical insets do not request another layout.
    if (marginLeftInsets && layoutParams.leftMargin != left) {
        layoutParams.leftMargin = left;
        marginsChanged = true;
    }
    if (behavior.t && layoutParams.rightMargin != right) {
        layoutParams.rightMargin = right;
        marginsChanged = true;
    }
    if (behavior.u) {
        int top = systemWindowInsets.top;
        if (layoutParams.topMargin != top) {
            layoutParams.topMargin = top;
            marginsChanged = true;
        }
    }
    if (marginsChanged) {
        view.setLayoutParams(layoutParams);
    }
    // Top padding is kept as is; only left, right and bottom padding follow the insets.
    view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
    boolean handleGestureInsets = insetsCallback.handleGestureInsets;
    if (handleGestureInsets) {
        behavior.m = gestureInsets.bottom;
    }
    if (paddingBottomInsets || handleGestureInsets) {
        behavior.I();
    }
    return windowInsets;
  }

  @Override
  public List loadDebugMeta() {
      ILogger iLogger = (ILogger) this.extra;
      AssetManager assets = ((Context) this.primary).getAssets();
      try (InputStream open = new BufferedInputStream(assets.open("sentry-debug-meta.properties"))) {
          Properties properties = new Properties();
          properties.load(open);
          return Collections.singletonList(properties);
      } catch (FileNotFoundException e) {
          iLogger.log(SentryLevel.INFO, e, "%s file was not found.", new Object[]{"sentry-debug-meta.properties"});
      } catch (IOException e2) {
          iLogger.log(SentryLevel.ERROR, "Error getting Proguard UUIDs.", e2);
      } catch (RuntimeException e3) {
          iLogger.log(SentryLevel.ERROR, e3, "%s file is malformed.", new Object[]{"sentry-debug-meta.properties"});
      }
      return null;
  }

  /**
   * Serializes the record, with status stored as its ordinal for the reader to index back. The
   * JSON goes to a temp file in the files directory, which is then renamed onto the persisted path
   * instead of writing that file in place. Any JSON or IO failure, including a failed rename, is
   * caught and dropped, so callers get no signal that nothing was written.
   */
  public void writePersistedInstallation(InstallationRecord record) {
      try {
          JsonObject jsonObject = new JsonObject();
          jsonObject.put(record.fid, "Fid");
          jsonObject.put(CoreErrorUtils.ordinal(record.status), "Status");
          jsonObject.put(record.authToken, "AuthToken");
          jsonObject.put(record.refreshToken, "RefreshToken");
          jsonObject.put(record.tokenCreationEpochInSecs, "TokenCreationEpochInSecs");
          jsonObject.put(record.expiresInSecs, "ExpiresInSecs");
          jsonObject.put(record.fisError, "FisError");
          FirebaseAppInstance firebaseInstallations = (FirebaseAppInstance) this.extra;
          firebaseInstallations.checkNotDeleted();
          File createTempFile = File.createTempFile("PersistedInstallation", "tmp", firebaseInstallations.applicationContext.getFilesDir());
          FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
          fileOutputStream.write(jsonObject.toString().getBytes("UTF-8"));
          fileOutputStream.close();
          // getPersistedFile may resolve and cache the target path here if no read has happened
          // yet.
          if (!createTempFile.renameTo(getPersistedFile())) {
              throw new IOException("unable to rename the tmpfile to PersistedInstallation");
          }
      } catch (JsonException | IOException ignored) {
      }
  }

  @Override
  public void deliverPage(Object o) {
      PageResult pageResult = (PageResult) o;
      Function1 function1 = (Function1) this.extra;
      JsonArray items = JsonFieldReader.toJsonArray(pageResult.items, function1);
      JsonObject result = DeviceChecker.buildResult(JsonFieldReader.fromMap(MapsKt.mapOf(new Pair[]{new Pair("items", items), new Pair("page", pageResult.page), new Pair("totalPages", pageResult.totalPages)})), null);
      Function1 function12 = (Function1) this.primary;
      function12.invoke(result);
  }

  @Override
  public void onError(String error) {
    // Mirrors deliverPage with null data and the error message, delivered to the same Function1 in
    // primary.
    JsonObject result = DeviceChecker.buildResult(null, error);
    ((Function1) this.primary).invoke(result);
  }

  public CctBackendFactory createBackend(String name) {
    // The name-to-class map is built once from the discovery service's metadata and cached in
    // extra. Later calls reuse it, even the empty map left after a failed lookup, so a metadata
    // failure is not retried.
    if (((Map) this.extra) == null) {
      Context context = (Context) this.primary;
      BaseBundle bundle = null;
      try {
          PackageManager packageManager = context.getPackageManager();
          if (packageManager == null) {
            Log.w("BackendRegistry", "Context has no PackageManager.");
          } else {
            ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
            if (serviceInfo != null) {
                bundle = serviceInfo.metaData;
            } else {
                Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
            }
          }
      } catch (PackageManager.NameNotFoundException e) {
          Log.w("BackendRegistry", "Application info not found.");
      }
      if (bundle == null) {
          Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
          this.extra = Collections.emptyMap();
      } else {
        HashMap hashMap = new HashMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Only string values under keys starting with backend: count. Each comma-separated
            // name maps to the key minus its 8-character prefix: key backend:com.x.Factory with
            // value cct, legacy maps both cct and legacy to com.x.Factory. Blank pieces, including
            // trailing ones kept by the -1 limit, are skipped, and a name listed under two keys
            // keeps the last one seen.
            if ((value instanceof String) && key.startsWith("backend:")) {
                for (String entry : ((String) value).split(",", -1)) {
                    String trimmed = entry.trim();
                    if (!trimmed.isEmpty()) {
                      hashMap.put(trimmed, key.substring(8));
                    }
                }
            }
        }
        this.extra = hashMap;
      }
    }

    String className = (String) ((Map) this.extra).get(name);
    if (className == null) {
      return null;
    }
    try {
      // The class must extend CctBackendFactory and have a no-argument constructor. A class of
      // another type makes asSubclass throw ClassCastException, which is not caught here, while
      // reflection failures are logged and give null.
      return (CctBackendFactory) Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor(null).newInstance(null);
    } catch (ClassNotFoundException e) {
      Log.w("BackendRegistry", "Class " + className + " is not found.", e);
    } catch (IllegalAccessException e2) {
      Log.w("BackendRegistry", "Could not instantiate " + className + ".", e2);
    } catch (InstantiationException e3) {
      Log.w("BackendRegistry", "Could not instantiate " + className + ".", e3);
    } catch (NoSuchMethodException e4) {
      Log.w("BackendRegistry", "Could not instantiate ".concat(className),  e4);
    } catch (InvocationTargetException e5) {
      Log.w("BackendRegistry", "Could not instantiate ".concat(className),  e5);
    }
    return null;
  }

  public void notifyAllPending(boolean includeAll, Status status) {
    HashMap map, map2;
    // Each map is copied while holding its own monitor, as iterating a synchronizedMap requires.
    // Notifying from the copies keeps callbacks outside the locks, and changes to the maps during
    // notification cannot break the loops.
    synchronized ((Map) this.primary) {
      map = new HashMap((Map) this.primary);
    }
    synchronized ((Map) this.extra) {
      map2 = new HashMap((Map) this.extra);
    }
    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
      // With includeAll false, only entries whose Boolean value is true are notified. Entries are
      // never removed here.
      if (includeAll || ((Boolean) entry.getValue()).booleanValue()) {
        ((BasePendingResult) entry.getKey()).l0(status);
      }
    }
    for (Map.Entry entry2 : (Set<Map.Entry>) map2.entrySet()) {
      if (includeAll || ((Boolean) entry2.getValue()).booleanValue()) {
        ((TaskCompletionSource) entry2.getKey()).trySetException(new StatusException(status));
      }
    }
  }

  @Override
  public String toString() {
    // Only kind 7 has a custom form, such as Bounds{lower=A upper=B}, built from each FlagValue's
    // own toString; other kinds use Object's default.
    switch (this.kind) {
      case 7:
        StringBuilder str = new StringBuilder("Bounds{");
        str.append("lower=");
        str.append((FlagValue) this.primary);
        str.append(" upper=");
        str.append((FlagValue) this.extra);
        str.append("}");
        return str.toString();
      default:
        return super.toString();
    }
  }
}
