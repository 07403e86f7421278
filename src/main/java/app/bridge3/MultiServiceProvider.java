/*
 * Answers calls from several library interfaces in one object, with the mode chosen at
 * construction deciding the result. c and e read package, label and device details from a Context.
 * d builds new Sentry objects or a foreground flag. provideExecutor hands out Firebase executors
 * or components built by registrars. j resets or updates a Sentry Scope. No state is kept besides
 * mode.
 */
package app.bridge3;

import components.ContextHolder;

import io.sentry.Scope;
import io.sentry.L0_2;
import io.sentry.V0_2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One class serving many interfaces. The mode picks the branch inside c, d, e, i and j, while a,
 * b, f and k ignore it. (Its observer role, the RFID screen's device-state observer, is
 * DeviceStateObserver.)
 */
public final class MultiServiceProvider implements P4.b_2, M6.c_2, O3.B_2, components.ComponentProvider, L0_2, io.sentry.c0, io.sentry.util.b_2, io.sentry.transport.f_2 {
    /**
     * Each switch compares this with specific constants and sends every unlisted value to its
     * default branch.
     */
    public final int mode;

    public MultiServiceProvider(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean a(View view) {
        // True when the view has focus itself or contains the focused view.
        return view.hasFocus();
    }

    @Override
    public long b() {
        // Milliseconds since boot, not counting deep sleep, so wall-clock changes do not affect
        // it.
        return SystemClock.uptimeMillis();
    }

    /**
     * Every branch except 21 catches any Throwable and returns null, so callers must accept null
     * for a missing package or label.
     */
    public Object c(Context context) {
        switch (mode) {
            case 21:
                // Null when the global device_name setting is not present.
                return Settings.Global.getString(context.getContentResolver(), "device_name");
            case 23: {
                PackageInfo packageInfo = null;
                try {
                    // The flags come from io.sentry.android.core.D_2.a().
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), io.sentry.android.core.D_2.a());
                } catch (Throwable e) {}
                return packageInfo;
            }
            case 24: {
                PackageInfo packageInfo = null;
                try {
                    // Flags 0 requests no extra package details.
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                } catch (Throwable e) {}
                return packageInfo;
            }
            case 25: {
                String label = null;
                try {
                    final ApplicationInfo applicationInfo = context.getApplicationInfo();
                    int labelRes = applicationInfo.labelRes;
                    // A labelRes of 0 means there is no string resource. The non-localized label
                    // is used if present, and the package manager's label otherwise.
                    if (labelRes == 0) {
                        CharSequence nonLocalizedLabel = applicationInfo.nonLocalizedLabel;
                        label = nonLocalizedLabel != null ? nonLocalizedLabel.toString()
                                : context.getPackageManager().getApplicationLabel(applicationInfo).toString();
                    } else {
                        label = context.getString(labelRes);
                    }
                } catch (Throwable throwable) {}
                return label;
            }
            case 26: {
                ApplicationInfo applicationInfo = null;
                try {
                    // The flags come from D4.b_2.d().
                    applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), D4.b_2.d());
                } catch (Throwable throwable) {}
                return applicationInfo;
            }
            default: {
                ApplicationInfo applicationInfo = null;
                try {
                    applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
                } catch (Throwable throwable) {}
                return applicationInfo;
            }
        }
    }

    @Override
    public Object d() {
        switch (mode) {
            case 18:
                // Modes 18 and 19 return a new instance on each call.
                return new V0_2();
            case 19:
                return new io.sentry.metrics.b_2();
            case 22: {
                Boolean inForeground;
                try {
                    final ActivityManager.RunningAppProcessInfo memoryInfo = new ActivityManager.RunningAppProcessInfo();
                    ActivityManager.getMyMemoryState(memoryInfo);
                    // Counts as foreground only when importance equals 100; any failure reports
                    // false.
                    inForeground = memoryInfo.importance == 100;
                } catch (Throwable throwable) {
                    inForeground = Boolean.FALSE;
                }
                return inForeground;
            }
            default: {
                // Creates one zeroed AtomicLong for every pair of DiscardReason and DataCategory;
                // for example, 3 reasons and 4 categories give 12 keys.
                ConcurrentHashMap counters = new ConcurrentHashMap<>();
                for (io.sentry.clientreport.DiscardReason reason : io.sentry.clientreport.DiscardReason.values()) {
                    for (io.sentry.DataCategory category : io.sentry.DataCategory.values()) {
                        counters.put(new io.sentry.clientreport.ClientReportKey(reason.getReason(), category.getCategory()),
                                new AtomicLong(0L));
                    }
                }
                // The map cannot gain or lose keys, but each AtomicLong in it can still be changed
                // in place.
                return Collections.unmodifiableMap(counters);
            }
        }
    }

    /**
     * Each mode falls back to an empty string when its detail cannot be read.
     */
    public String e(Context context) {
        switch (mode) {
            case 3: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
            }
            case 4: {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
            }
            case 5: {
                int i = Build.VERSION.SDK_INT;
                // Features are checked in a fixed order, so a device reporting both television and
                // watch gets "tv". The embedded feature is only checked on API 26 and above, and
                // no match gives "".
                return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
                        : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
                        : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
                        : i >= 26
                                && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")
                                        ? "embedded"
                                        : "";
            }
            default: {
                // getInstallerPackageName returns null when the installer is unknown, which leads
                // to "".
                String packageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                return packageName != null ? FirebaseCommonRegistrar.a(packageName) : "";
            }
        }
    }

    @Override
    public void f(int eventType, app.docreader.model.ScanResults documentReaderResults, errors.ErrorInfo documentReaderException) {
        // Passes all three arguments on unchanged; ReaderPlugin.completion must be set first.
        ReaderPlugin.completion.onResult(eventType, documentReaderResults, documentReaderException);
    }

    @Override
    public Object provideExecutor(ContextHolder container) {
        switch (mode) {
            case 7:
                // Modes 7 to 9 return the executors held by ExecutorsRegistrar.a, c and b, and
                // ignore the container.
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 8:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 9:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 10: {
                V3.m_2 lazyExecutor = ExecutorsRegistrar.a;
                // Returns the shared W3.k_2.INSTANCE whatever the container.
                return W3.k_2.INSTANCE;
            }
            case 11:
                // Modes 11 to 13 and the default build their result from the container through the
                // matching registrar method.
                return TransportRegistrar.c(container);
            case 12:
                return TransportRegistrar.b(container);
            case 13:
                return TransportRegistrar.a(container);
            default:
                return FirebaseInstallationsRegistrar.a(container);
        }
    }

    @Override
    public void j(Scope scope) {
        switch (mode) {
            case 16:
                // Mode 16 nulls the single-value fields, clears each collection, and calls
                // scope.a() and scope.b() between the clears.
                scope.a = null;
                scope.d = null;
                scope.f = null;
                scope.e = null;
                scope.g.clear();
                scope.a();
                scope.i.clear();
                scope.j.clear();
                scope.k.clear();
                scope.b();
                scope.r.clear();
                return;
            default:
                // Any other mode checks scope for null and then passes io.sentry.protocol.t_2.i to
                // scope.c.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "it");
                scope.c(io.sentry.protocol.t_2.i);
                return;
        }
    }

    @Override
    public Object k() {
        // Returns null for every mode.
        return null;
    }
}
