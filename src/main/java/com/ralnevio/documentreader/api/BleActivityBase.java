/*
 * Base for activities that may use a Bluetooth LE device. It checks on create that the reader is
 * ready, binds the BLE service on resume when isBleRequired says so, and stops BLE on pause,
 * destroy and back. checkBlePermissions defers the start through deferBleStart unless its checks
 * pass. deferBleStart posts a ShowFragmentTask only while resumed and otherwise sets
 * bleStartPending for onResume to replay. Subclasses provide the BLE callback, decide whether BLE
 * is needed, and handle the start request that handleIntent triggers for ThemeConfig's action.
 */
package com.ralnevio.documentreader.api;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import app.bridge3.LocalizedString;
import app.customization.DeviceChecker;
import app.scan2.ThemeConfig;
import activities.BaseActivity;
import bluetooth.BleCallback;
import errors.ErrorInfo;

import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.documentreader.api.ble.BLEWrapper;
import com.ralnevio.documentreader.api.ble.RegulaBleService;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public abstract class BleActivityBase extends BaseActivity implements DialogInterface.OnDismissListener {
    /**
     * Null after stopBle, and notifyDeviceConnected dereferences it, so it must be set before that
     * call.
     */
    public BLEWrapper bleWrapper;
    public PermissionDialogFragment fragmentManager;
    public boolean startBlocked = false;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Guards unbindService in stopBle and is reset to false there.
     */
    public boolean serviceBound = false;
    public boolean resumed = false;
    /**
     * Set when deferBleStart runs while the activity is not resumed, and checked in onResume.
     */
    public boolean bleStartPending = false;
    public boolean batteryValueRequested = false;
    public final BleServiceConnection serviceConnection = new BleServiceConnection(this);

    public abstract BleCallback createBleCallback();

    public abstract boolean isBleRequired();

    public abstract void onStartRequested();

    @Override
    public final Set<String> getIntentActions() {
        // Adds both action names to the base set so handleIntent receives them.
        Set<String> actions = new HashSet<>(super.getIntentActions());
        actions.add(ThemeConfig.class.getCanonicalName());
        actions.add(UniversalDataTransceiver.class.getCanonicalName());
        return actions;
    }

    @Override
    public final void handleIntent(Intent intent) {
        super.handleIntent(intent);
        String action = intent.getAction();
        if (action.equals(ThemeConfig.class.getCanonicalName())) {
            this.onStartRequested();
        } else if (action.equals(UniversalDataTransceiver.class.getCanonicalName())) {
            // For the UDT action, the request, sync flag and hash are read from the extras and
            // handed to a ShowFragmentTask on a new thread, off the main thread.
            RequestResponseData data = (RequestResponseData) intent.getSerializableExtra("UDT_ExtraParam");
            boolean sync = intent.getBooleanExtra("UDT_ExtraParam_Sync", false);
            String calledMethod = intent.getStringExtra("UDT_ExtraParam_Hash");
            new Thread(new ShowFragmentTask(this, data, sync, calledMethod)).start();
        }
    }

    /**
     * Returns false and finishes with error 500 only when the core is not initialized and the
     * device check also fails. If either of the two holds, it returns true.
     */
    public boolean checkDeviceReady() {
        DocumentReaderCore core = DocumentReaderCore.getInstance();
        if (!core.isInitialized() && !DeviceChecker.isSupportedDevice()) {
            core.logger.logError("Document reader is not ready");
            DocumentReaderCore.getInstance().finishWithError(this, 4, new ErrorInfo(500, "Initialization has not performed yet, or it passed with an error"));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 196 and 197 with RESULT_OK re-run refreshFragments. Other codes and cancelled
        // results are ignored.
        if ((requestCode == 197 || requestCode == 196) && resultCode == RESULT_OK) {
            this.refreshFragments();
        }
    }

    @Override
    public void onBackPressed() {
        // BLE is stopped and the core is completed with code 3 before super finishes the activity.
        stopBle();
        DocumentReaderCore.getInstance().completeWithError(3, null);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initActivity makes the super.onCreate call. batteryValueRequested is restored only when
        // there is saved state.
        initActivity(savedInstanceState);
        if (savedInstanceState != null) {
            batteryValueRequested = savedInstanceState.getBoolean("isBatteryValueRequested");
        }
    }

    public final void initActivity(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!checkDeviceReady()) {
            DocumentReaderCore.getInstance().logger.logError("Don't allow to start activity");
            // Execution continues after finish(), so the localized strings below are still loaded.
            // startBlocked records the refusal.
            startBlocked = true;
            finish();
        }
        // When the weak reference exists, localizedString takes whatever it holds, which is null
        // if the referent was cleared.
        Reference localizedRef = (WeakReference) DocumentReaderCore.getInstance().weakCallback;
        if (localizedRef != null) {
            localizedString = (LocalizedString) localizedRef.get();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopBle();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Reapplies the same system UI visibility flags each time a dialog closes.
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            decorView.setSystemUiVisibility(5894);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopBle();
        resumed = false;
    }

    public static void setBatteryIcon(int batteryPercentage, ImageView batteryIcon) {
        if (batteryIcon == null) return;
        // The bands are 80 and above, 61–79, 41–60, 21–40, and below 21; for example 65 picks the
        // second image and 20 the last.
        if (batteryPercentage >= 80) {
            batteryIcon.setImageResource(2131165497);
        } else if (batteryPercentage >= 61) {
            batteryIcon.setImageResource(2131165496);
        } else if (batteryPercentage >= 41) {
            batteryIcon.setImageResource(2131165495);
        } else if (batteryPercentage >= 21) {
            batteryIcon.setImageResource(2131165494);
        } else {
            batteryIcon.setImageResource(2131165493);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request 198, a grant of the first permission refreshes the dialog. A denial, or an
        // empty result, stores the first permission name as true in the default SharedPreferences.
        if (requestCode == 198) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.refreshFragments();
            } else {
                String permission = permissions[0];
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean(permission, true);
                editor.apply();
            }
        }
    }

    /**
     * Button visibility is updated first. The dialog is dismissed only when checkBlePermissions
     * passes, and dismissAllowingStateLoss lets this happen even after state is saved.
     */
    public final void refreshFragments() {
        if (fragmentManager != null && fragmentManager.isAdded()) {
            fragmentManager.updateButtonVisibility();
        }
        if (!checkBlePermissions()) return;
        if (fragmentManager != null && fragmentManager.isAdded()) {
            fragmentManager.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // A start deferred while paused is replayed after resumed is set, so deferBleStart now
        // posts instead of setting the flag again.
        if (bleStartPending) {
            deferBleStart();
        }
        if (fragmentManager != null && this.fragmentManager.isAdded()) {
            fragmentManager.updateButtonVisibility();
        }
        // The service is started and bound with BIND_AUTO_CREATE on every resume when BLE is
        // required. onPause undoes the binding through stopBle.
        if (this.isBleRequired()) {
            Intent serviceIntent = new Intent(this, RegulaBleService.class);
            startService(serviceIntent);
            bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isBatteryValueRequested", true);
    }

    /** Hooks of a screen that records its capture and drives device lights; the base has neither. */
    public void prepareVideoEncoder() {
    }

    public void releaseResources() {
    }

    public void stopBle() {
        DocumentReaderCore.getInstance().logger.logInfo("completeUsingBleDevice");
        // Each step runs only when needed: unbinding only while bound and callback removal only
        // with a wrapper. A second call, such as onDestroy after onPause, skips both.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
        if (bleWrapper != null) {
            bleWrapper.removeCallback(createBleCallback());
        }
        bleWrapper = null;
    }

    public final boolean checkBlePermissions() {
        // Without the BLE feature the activity finishes with error 601 and false is returned, with
        // nothing deferred.
        if (!getPackageManager().hasSystemFeature("android.hardware.bluetooth_le")) {
            DocumentReaderCore.getInstance().finishWithError(this, 4, new ErrorInfo(601));
            return false;
        }
        // True is returned only when n and r both hold and the s calls for this SDK level both
        // return false: SCAN and CONNECT on API 31 and above, fine location below. Every other
        // path defers the BLE start and returns false.
        if (!io.sentry.config.a_2.n(this)) {
            if (Build.VERSION.SDK_INT >= 31) {
                io.sentry.config.a_2.s(this, "android.permission.BLUETOOTH_CONNECT");
            }
        } else if (io.sentry.config.a_2.r(this)) {
            if (Build.VERSION.SDK_INT >= 31) {
                if (!io.sentry.config.a_2.s(this, "android.permission.BLUETOOTH_SCAN")
                        && !io.sentry.config.a_2.s(this, "android.permission.BLUETOOTH_CONNECT")) return true;
            } else {
                if (!io.sentry.config.a_2.s(this, "android.permission.ACCESS_FINE_LOCATION")) return true;
            }
        }
        deferBleStart();
        return false;
    }

    public void notifyDeviceConnected() {
        BleCallback callback = createBleCallback();
        // The callback is told of the connection, with a null argument, only when the wrapper
        // reports connected.
        if (bleWrapper.isConnected()) {
            callback.onDeviceConnected(null);
        }
    }

    public final void deferBleStart() {
        if (resumed) {
            handler.post(new ShowFragmentTask(this));
        } else {
            bleStartPending = true;
        }
    }
}
