/*
 * Runs the RFID chip-reading screen, using either the phone's NFC adapter or an external BLE
 * device. onCreate binds the views, gets the RfidViewModel and observes its LiveData states.
 * onResume re-themes the views, registers the adapter-state receiver and enables foreground
 * dispatch of IsoDep tags. onNewIntent wraps a discovered tag, or reuses the view model's session,
 * and passes it to DocumentReaderCore.processRfidTag with a ViewModelCallback; progress then comes
 * back through the observers. onPause undoes the dispatch, the receiver and the BLE callback.
 * isProcessing and isNeedToStopPolling are shared with ResetRunnable and SkipClickListener, and
 * isNeedToStopPolling decides whether stopBle stops device polling.
 */
package com.ralnevio.documentreader.api;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.PendingIntent;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import com.ralnevio.documentreader.api.nfc.IsoDepTag;

import animation.AnimationRunnable;
import bluetooth.BleCallback;
import app.bridge3.AnalyticsTracker;
import serializer.JsonFieldReader;
import callbacks.ResultCallback;
import colors.ColorUtils;
import common.StateReceiver;
import strings.StringResolver;
import app.customization.DeviceChecker;
import app.delegate.ChannelHolder;
import androidx.lifecycle.ViewModelProvider;
import errors.ErrorInfo;
import listeners.DelegatingClickListener;
import rfid.RfidOptions;
import rfid.SensorData;
import theme.ColorKey;
import theme.LabelStyle;
import theming.DrawableUtils;
import viewmodel.RfidViewModel;
import viewmodel.RfidViewModelFactory;
import viewmodel.ViewModelCallback;

import java.util.HashMap;
import java.util.List;

public class RfidActivity extends BleActivityBase {
    /**
     * Mode value 0, shared by ResetRunnable, SkipClickListener and the processingState observer in
     * onCreate.
     */
    public static final int DEFAULT_MODE = 0;
    public final AnimatorSet progressAnimator = new AnimatorSet();
    /**
     * Both sets are cancelled when reading starts; fadeAnimator also loses its listeners and is
     * cancelled in onPause.
     */
    public final AnimatorSet fadeAnimator = new AnimatorSet();
    /**
     * Set in onCreate only when the core's active callback is a JsonFieldReader. While it is
     * non-null, onNewIntent sends the chip-detected analytics event. It is nulled after finishing
     * with an error.
     */
    public JsonFieldReader rfidCallback;
    public RfidViewModel viewModel;
    /**
     * Restored from processingState in onCreate, so a recreated activity returns to the reading
     * state.
     */
    public boolean isProcessing;
    /**
     * Starts true and is read only by stopBle. It becomes false once a tag is handed over or
     * reading starts. It becomes true again on back, on skip, or when checkDeviceReady fails.
     */
    public boolean isNeedToStopPolling = true;

    public NfcAdapter nfcAdapter;
    /**
     * Registered for ACTION_ADAPTER_STATE_CHANGED in onResume and unregistered in onPause.
     */
    public final StateReceiver adapterStateReceiver = new StateReceiver(2, this);
    /**
     * Read from the "rfidConfig" intent extra. Its brightness goes to IsoDepTag, and -1.0F is used
     * when the extra is absent.
     */
    public RfidOptions rfidConfig;
    /**
     * One instance is returned by createBleCallback and removed from bleWrapper in onPause, so add
     * and remove refer to the same object.
     */
    public final RfidBleCallbackHandler bleCallback = new RfidBleCallbackHandler(this);

    public View infoView;
    public View contentPanel;
    public TextView resultLabel;
    public TextView progressLabel;
    public TextView hintLabel;
    public ImageView countryIcon;
    public ImageView statusImage;
    public ImageView resultIcon;
    public ImageView deviceIcon;
    public ImageButton skipButton;
    public ProgressBar progressBar;
    public ProgressBar loadingBar;
    public Button actionButton;
    public View bottomPanel;

    /**
     * Returns text field 1 of the core's current results, or null when there are no results.
     * onCreate compares it with "USA" to pick the country image.
     */
    public static String getIssuingCountry() {
        return DocumentReaderCore.getInstance().results != null ? DocumentReaderCore.getInstance().results.getTextValue(1,
                -1, -1, false) : null;
    }

    /**
     * Handles three cases. If the device is busy, it shows the Bluetooth prompt when NFC is on and
     * hides the panel when NFC is off. If it is not busy and BLE is not required, it hides the
     * panel and enables IsoDep dispatch when NFC is on, or shows the NFC prompt when NFC is off.
     * If it is not busy and BLE is required, it does nothing.
     */
    public final void enableNfcForeground() {
        if (DeviceChecker.isDeviceBusy(bleWrapper)) {
            if (isNfcEnabled()) {
                setPromptState(false);
            } else {
                contentPanel.setVisibility(View.GONE);
            }
        } else {
            if (!DeviceChecker.requiresBle()) {
                if (isNfcEnabled()) {
                    contentPanel.setVisibility(View.GONE);
                    // From Android 12 (S) a PendingIntent must declare its mutability. It is
                    // mutable here so the system can add the tag extras that onNewIntent reads;
                    // below S no flag is set.
                    int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
                    // Dispatch is enabled only after the core is initialized and only when a_2.t
                    // returns true for the NFC permission.
                    if (DocumentReaderCore.getInstance().isInitialized() && io.sentry.config.a_2.t(getApplicationContext(), Manifest.permission.NFC)) {
                        NfcAdapter adapter = nfcAdapter;
                        // The intent targets this same activity class, so matching tags come back
                        // through onNewIntent.
                        Intent intent = new Intent(getApplicationContext(), getClass());
                        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, flag);
                        IntentFilter[] intentFilter = new IntentFilter[1];
                        intentFilter[0] = new IntentFilter();
                        intentFilter[0].addAction(NfcAdapter.ACTION_TECH_DISCOVERED);
                        intentFilter[0].addCategory(Intent.CATEGORY_DEFAULT);
                        // The filter matches ACTION_TECH_DISCOVERED, and this tech list admits
                        // only tags that expose IsoDep.
                        String[][] techLists = new String[][]{{IsoDep.class.getName()}};
                        try {
                            adapter.enableForegroundDispatch(this, pendingIntent, intentFilter, techLists);
                        } catch (SecurityException e) {
                            DocumentReaderCore.getInstance().logger.logError("Nfc security error: " + e.getMessage());
                            UsageStatsManager usm = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
                            long time = System.currentTimeMillis();
                            // The query window covers the last 1000 * 1000 ms, which is 1,000,000
                            // ms or about 16.7 minutes, at daily intervals.
                            List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 1000, time);

                            // Without usage access, open its settings screen, but only for a limited number of attempts
                            if (stats.size() > 0) {
                                // Any usage data resets the counter, and the method returns
                                // without opening settings.
                                android.support.v4.media.session.e_2.q = 0;
                                return;
                            } else {
                                // The comparison uses the value before the increment. Starting at
                                // 0, the values 0, 1, 2 and 3 each open the settings screen. On
                                // the fifth consecutive failure the value is 4, so it resets to 0
                                // and returns.
                                if (android.support.v4.media.session.e_2.q++ > 3) {
                                    android.support.v4.media.session.e_2.q = 0;
                                    return;
                                } else {
                                    DocumentReaderCore.getInstance().logger.logInfo("Start ACTION_USAGE_ACCESS_SETTINGS intent");
                                    startActivityForResult(new Intent("android.settings.USAGE_ACCESS_SETTINGS"), 0);
                                }
                            }
                        }
                        DocumentReaderCore.getInstance().logger.logInfo("NFC adapter dispatch enabled for " + IsoDep.class.getName());
                    }
                } else {
                    // NFC is off and no device path applies, so the user is asked to turn NFC on.
                    setPromptState(true);
                }
            }
        }
    }

    /**
     * Shows the prompt panel with either the NFC texts and icon, or the Bluetooth texts and the
     * connect-device action. Each icon's drawable id is also stored as the view tag.
     */
    public final void setPromptState(boolean showNfc) {
        contentPanel.setVisibility(View.VISIBLE);
        ImageView imageView = findViewById(R.id.imageView_rfid_blue_nfc);
        TextView promptLabel = findViewById(R.id.textView_rfid_prompt_label);
        TextView hintLabel = findViewById(R.id.textView_rfid_prompt_title);

        if (showNfc) {
            imageView.setImageResource(R.drawable.icon_nfc_blue);
            imageView.setTag(R.drawable.icon_nfc_blue);
            hintLabel.setText(StringResolver.resolve(this,
                    localizedString, R.string.docreader_rfid_turn_on_nfc_promt));
            promptLabel.setText(StringResolver.resolve(this,
                    localizedString, R.string.docreader_rfid_turn_on_nfc_hint));
            actionButton.setText(StringResolver.resolve(this,
                    localizedString, R.string.docreader_rfid_turn_on_nfc));
        } else {
            imageView.setImageResource(R.drawable.icon_bluetooth_blue);
            imageView.setTag(R.drawable.icon_bluetooth_blue);
            hintLabel.setText(StringResolver.resolve(this,
                    localizedString, R.string.docreader_rfid_turn_on_bluetooth_promt));
            promptLabel.setText(StringResolver.resolve(this,
                    localizedString, R.string.docreader_rfid_turn_on_bluetooth_hint));
            actionButton.setText(StringResolver.resolve(this,
                    localizedString, R.string.docreader_rfid_connect_device));
        }

        // The button carries this id itself, so the lookup returns actionButton.
        View settingsButton = actionButton.findViewById(R.id.button_rfid_action_connect);
        settingsButton.setOnClickListener(new DelegatingClickListener(4, this));
        // Replaces the mode-0 skip listener set in onCreate with mode 1, which also nulls
        // rfidCallback after finishing.
        skipButton.setOnClickListener(new SkipClickListener(this, 1));
    }

    /**
     * Builds the status-image entrance animation: alpha goes from 0 to 1, X moves to
     * -centeringOffset, and Y moves from 3 × imageSize to imageSize. For example, imageSize 100
     * makes the image slide up from 300 px to 100 px.
     */
    public final ObjectAnimator createEntranceAnimator(float imageSize, float centeringOffset) {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1);
        PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -centeringOffset);
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                3.0F * imageSize, imageSize);
        return ObjectAnimator.ofPropertyValuesHolder(statusImage, alpha, translationX, translationY);
    }

    /**
     * Shows the device icon only when BLE is required and the device is absent, disconnected or
     * busy. Nothing here hides it again; onCreate makes it invisible first.
     */
    public final void showDeviceIconIfNeeded() {
        if ((bleWrapper == null || !bleWrapper.isConnected() || DeviceChecker.isDeviceBusy(bleWrapper)) && DeviceChecker.requiresBle()) {
            deviceIcon.setVisibility(View.VISIBLE);
        }
    }

    public final boolean isNfcEnabled() {
        return nfcAdapter != null && nfcAdapter.isEnabled();
    }

    /**
     * Acts only when NFC is off. If the MTU is already at maximum, it calls onMtuChanged(512)
     * directly so the same follow-up path runs as after a real change. Otherwise it requests the
     * maximum and waits for the callback.
     */
    public final void requestMtu() {
        if (!isNfcEnabled()) {
            if (bleWrapper.isMtuValueMax()) {
                bleCallback.onMtuChanged(512);
            } else {
                bleWrapper.requestMaxMtu();
            }
        }
    }

    /**
     * Returns the labels and status image to the "place document" state. The skip button is shown
     * only when the config allows it and is never hidden here.
     */
    public final void resetUi() {
        String hintText = StringResolver.resolve(this,
                localizedString, R.string.docreader_rfid_place_document_promt);
        if (DocumentReaderCore.getInstance().featureConfig.showSkipButton) {
            skipButton.setVisibility(View.VISIBLE);
        }
        progressLabel.setText(null);
        hintLabel.setText(hintText);
        infoView.setVisibility(View.GONE);
        statusImage.setImageResource(R.drawable.icon_rfid_active);
        statusImage.setTag(R.drawable.icon_rfid_active);
        postAnimations();
    }

    /**
     * Posts the idle animations onto the views, so they run on the UI thread after pending layout.
     * The delay is 250 ms while processing and 500 ms otherwise.
     */
    public final void postAnimations() {
        RfidUiTask startTask = new RfidUiTask(2, this);
        int animationDelay = isProcessing ? 250 : 500;
        countryIcon.post(new AnimationRunnable(animationDelay, 3, this));
        statusImage.post(new RfidDispatchRunnable(this, animationDelay, startTask, 3));
    }

    /**
     * true switches the screen to the reading look and keeps polling alive. false only re-shows
     * skip, when allowed, and reposts the idle animations; it leaves the labels as they are.
     */
    public final void setReadingState(boolean reading) {
        isProcessing = reading;
        if (reading) {
            isNeedToStopPolling = false;
            Runnable action = new ResetRunnable(this, DEFAULT_MODE);
            handler.removeCallbacks(action);
            progressLabel.setText(StringResolver.resolve(this,
                    localizedString, R.string.docreader_rfid_reading_document));
            skipButton.setVisibility(View.INVISIBLE);
            infoView.setVisibility(View.GONE);
            // Listeners are removed first because cancelling an AnimatorSet fires its cancel and
            // end callbacks, which could otherwise run idle-state work after reading has begun.
            fadeAnimator.removeAllListeners();
            progressAnimator.cancel();
            fadeAnimator.cancel();
            statusImage.setImageResource(R.drawable.anim_rfid_processing);
            // The processing drawable is started only when it is Animatable.
            if (statusImage.getDrawable() instanceof Animatable) {
                ((Animatable) statusImage.getDrawable()).start();
            }

            hintLabel.setText(StringResolver.resolve(this,
                    localizedString, R.string.docreader_rfid_connecting_to_chip));
        } else {
            if (DocumentReaderCore.getInstance().featureConfig.showSkipButton) {
                skipButton.setVisibility(View.VISIBLE);
            }
            postAnimations();
        }
    }

    @Override
    public final void onBackPressed() {
        // Marks polling to stop on teardown, drops the transceiver's result handler and clears
        // both maps of the pending-requests holder, all before the base handles back.
        isNeedToStopPolling = true;
        DocumentReaderCore.getInstance().universalTransceiver.resultHandler = null;
        PendingRfidRequests holder = PendingRfidRequests.i();
        ((HashMap) holder.i).clear();
        ((HashMap) holder.j).clear();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Fetched before super.onCreate, so nfcAdapter is already set for any override the base
        // calls during its creation. It is null on devices without NFC.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            rfidConfig = intent.getParcelableExtra("rfidConfig");
        }
        // When the base has blocked the start, no layout is inflated and the view fields stay
        // null.
        if (startBlocked) {
            return;
        }

        ResultCallback callback = DocumentReaderCore.getInstance().activeCallback;
        if (callback instanceof JsonFieldReader) {
            rfidCallback = (JsonFieldReader) callback;
        }
        setContentView(R.layout.activity_rfid_base);
        // Orientation modes 2, 3 and 4 lock to sensor landscape, and mode 1 locks to portrait. Any
        // other value leaves the manifest default.
        if (DeviceChecker.getOrientationMode() == 2 ||
                DeviceChecker.getOrientationMode() == 3 ||
                DeviceChecker.getOrientationMode() == 4) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (DeviceChecker.getOrientationMode() == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        contentPanel = findViewById(R.id.layout_rfid_prompt);
        skipButton = findViewById(R.id.button_rfid_skip);
        actionButton = findViewById(R.id.button_rfid_action_connect);
        progressBar = findViewById(R.id.progressbar_rfid_progress);
        loadingBar = findViewById(R.id.progressbar_transceiver_is_transmitting);
        deviceIcon = findViewById(R.id.imageView_devices_indicator_indicator);

        if (!DocumentReaderCore.getInstance().featureConfig.showSkipButton) {
            skipButton.setVisibility(View.INVISIBLE);
        }
        infoView = findViewById(R.id.layout_rfid_info);
        resultLabel = findViewById(R.id.textView_rfid_result_label);
        progressLabel = findViewById(R.id.textView_rfid_progress_label);
        hintLabel = findViewById(R.id.textView_rfid_hint_label);
        hintLabel.setText(StringResolver.resolve(this,
                localizedString, R.string.docreader_rfid_place_document_promt));
        countryIcon = findViewById(R.id.imageView_rfid_country);
        statusImage = findViewById(R.id.imageView_rfid_status);
        resultIcon = findViewById(R.id.imageView_rfid_success);
        bottomPanel = findViewById(R.id.layout_rfid_bottom_panel);

        // ViewModelProvider keeps the view model across configuration changes. A null
        // processingState counts as false through Boolean.TRUE.equals.
        viewModel = new ViewModelProvider(this, new RfidViewModelFactory(getApplication())).get(RfidViewModel.class);
        Boolean state = viewModel.processingState.getValue();
        isProcessing = Boolean.TRUE.equals(state);
        // INVISIBLE rather than GONE keeps the panel's space in the layout.
        bottomPanel.setVisibility(DocumentReaderCore.getInstance().sessionConfig.showPanel ? View.VISIBLE : View.INVISIBLE);
        deviceIcon.setVisibility(View.INVISIBLE);

        // When scenario is 2 and the country is "USA", the USA image is used. When scenario is 2
        // with any other country, including null, the BR image is used. Any other scenario gets
        // the EU image.
        int scenario = io.sentry.config.a_2.j(DocumentReaderCore.getInstance().results);
        String country = getIssuingCountry();
        if (country != null && scenario == 2 && country.equals("USA")) {
            countryIcon.setImageResource(R.drawable.image_rfid_usa);
            countryIcon.setTag(R.drawable.image_rfid_usa);
        } else if (scenario == 2) {
            countryIcon.setImageResource(R.drawable.image_rfid_br);
            countryIcon.setTag(R.drawable.image_rfid_br);
        } else {
            countryIcon.setImageResource(R.drawable.image_rfid_eu);
            countryIcon.setTag(R.drawable.image_rfid_eu);
        }

        showDeviceIconIfNeeded();
        // The idle state is set first so that a restored processing state can then override it
        // with setReadingState(true).
        resetUi();
        if (isProcessing) {
            setReadingState(true);
        }
        skipButton.setOnClickListener(new SkipClickListener(this, DEFAULT_MODE));

        // Each RfidObserver index, 0 to 7, picks which state it reacts to; deviceState uses its
        // own observer type.
        viewModel.processingState.observe(this, new RfidObserver(this, DEFAULT_MODE));
        viewModel.resultState.observe(this, new RfidObserver(this, 1));
        viewModel.progressState.observe(this, new RfidObserver(this, 2));
        viewModel.hintState.observe(this, new RfidObserver(this, 3));
        viewModel.deviceState.observe(this, new DeviceStateObserver());
        viewModel.statusState.observe(this, new RfidObserver(this, 4));
        viewModel.errorState.observe(this, new RfidObserver(this, 5));
        viewModel.countryState.observe(this, new RfidObserver(this, 6));
        viewModel.skipState.observe(this, new RfidObserver(this, 7));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on the handler, so no posted UI
        // work runs against the destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        DocumentReaderCore.getInstance().logger.logInfo("onNewIntent");
        String action = intent.getAction();
        boolean newTag = action != null && action.equals(NfcAdapter.ACTION_TECH_DISCOVERED);
        DocumentReaderCore.getInstance().logger.logInfo("Intent received");
        if (rfidCallback != null) {
            AnalyticsTracker.track("", "rfidOnChipDetectedEvent");
        }
        IUniversalNfcTag tag = null;
        if (newTag) {
            String nfcActionName = intent.getAction();
            DocumentReaderCore.getInstance().logger.logInfo("NfcAdapter.ACTION: " + nfcActionName);

            if (nfcActionName == null || !nfcActionName.equals(NfcAdapter.ACTION_TECH_DISCOVERED)) {
                isNeedToStopPolling = false;
                return;
            } else {
                DocumentReaderCore.getInstance().logger.logInfo("Chip reading started!");
            }
            Tag nfcTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            DocumentReaderCore.getInstance().logger.logInfo("nfcTag extracted from NfcAdapter.EXTRA_TAG");

            if (nfcTag != null) {
                IsoDep isoDep = IsoDep.get(nfcTag);
                DocumentReaderCore.getInstance().logger.logInfo("IsoDep.get(nfcTag) successful");
                if (isoDep != null) {
                    DocumentReaderCore.getInstance().logger.logInfo("Passing to fragment");

                    // Brightness is -1.0F when no rfidConfig was supplied.
                    tag = new IsoDepTag(isoDep, rfidConfig != null ? rfidConfig.brightness : -1.0F);
                } else {
                    isNeedToStopPolling = false;
                    return;
                }
            } else {
                isNeedToStopPolling = false;
                return;
            }
        }

        if (!newTag) {
            tag = viewModel.rfidSession;
        }
        ChannelHolder channel = DocumentReaderCore.getInstance().universalTransceiver.readerState;
        // Pending view-model messages are dropped before processing is marked true, so stale posts
        // cannot override the new run.
        viewModel.handler.removeCallbacksAndMessages(null);
        viewModel.processingState.setValue(Boolean.TRUE);
        // Results return through ViewModelCallback into the view model's states, which the
        // observers from onCreate render.
        DocumentReaderCore.getInstance().processRfidTag(tag, new ViewModelCallback(viewModel), channel);
        isNeedToStopPolling = false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        DocumentReaderCore.getInstance().logger.logInfo("onPause");
        // Mirrors the conditions under which enableNfcForeground turned dispatch on.
        if (isNfcEnabled() && io.sentry.config.a_2.t(getApplicationContext(), Manifest.permission.NFC) && (nfcAdapter != null)) {
            nfcAdapter.disableForegroundDispatch(this);
            DocumentReaderCore.getInstance().logger.logInfo("NFC adapter dispatch disabled");
        }

        // Wrapped because unregistering a receiver that is not registered throws
        // IllegalArgumentException, for example when registration failed in onResume.
        try {
            unregisterReceiver(adapterStateReceiver);
        } catch (Exception e) {
            DocumentReaderCore.getInstance().logger.logErrorException(e);
        }

        if (bleWrapper != null) {
            // Detaches the shared callback so BLE events no longer reach the paused activity.
            bleWrapper.removeCallback(bleCallback);
        }
        fadeAnimator.removeAllListeners();
        fadeAnimator.cancel();
        DocumentReaderCore.getInstance().logger.logInfo("OnPause: all reg_done");
    }

    @Override
    public final void onResume() {
        super.onResume();
        DocumentReaderCore.getInstance().logger.logInfo("onResume");
        // The theme is reapplied first, then the receiver is registered, and then dispatch or a
        // prompt is decided.
        onStartRequested();
        try {
            IntentFilter intentFilter = new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
            registerReceiver(adapterStateReceiver, intentFilter);
        } catch (Exception e) {
            DocumentReaderCore.getInstance().logger.logErrorException(e);
        }
        enableNfcForeground();
    }

    @Override
    public final void stopBle() {
        DocumentReaderCore.getInstance().logger.logInfo("completeUsingBleDevice: isNeedToStopPolling=" + isNeedToStopPolling);
        if (bleWrapper != null && isNeedToStopPolling) {
            DocumentReaderCore.getInstance().logger.logInfo("Stop polling");
            bleWrapper.stopPolling();
        }
        super.stopBle();
    }

    @Override
    public final BleCallback createBleCallback() {
        return bleCallback;
    }

    @Override
    public final boolean checkDeviceReady() {
        // After the base check passes: an external device needs the BTDevice class on the
        // classpath; the built-in NFC path needs a_2.t to return true for the NFC permission; no
        // adapter with no external device is an error. Any failure finishes with error code 4 and
        // ErrorInfo 600, clears the callback and returns false.
        if (super.checkDeviceReady()) {
            String errorMessage = null;
            boolean couldNotFindClass = false;
            if (nfcAdapter != null || DeviceChecker.isExternalDevice()) {
                if (DeviceChecker.isExternalDevice()) {
                    // External readers need the optional BTDevice library on the classpath
                    final String className = "com.ralnevio.btdevice.RegulaBleManager";
                    try {
                        Class.forName(className);
                    } catch (ClassNotFoundException e) {
                        errorMessage = "BTDevice API is absent. You should include BTDevice API to your project for working with external Rfid device.";
                        couldNotFindClass = true;
                    }
                } else if (!io.sentry.config.a_2.t(getApplicationContext(), Manifest.permission.NFC)) {
                    errorMessage = "android.permission.NFC permission is missing in the AndroidManifest.xml";
                    couldNotFindClass = true;
                }
            } else {
                errorMessage = "Please, turn on parameter uvTorchEnable from functionality to read RFID with torch";
                couldNotFindClass = true;
            }

            if (couldNotFindClass) {
                // Set before finishing so that any stopBle call during teardown stops polling.
                isNeedToStopPolling = true;
                DocumentReaderCore.getInstance().logger.logInfo(errorMessage);
                DocumentReaderCore.getInstance().finishWithError(this,
                        4, new ErrorInfo(600, errorMessage));
                rfidCallback = null;
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void notifyDeviceConnected() {
        showDeviceIconIfNeeded();
        enableNfcForeground();
        if (viewModel.rfidSession instanceof SensorData) {
            super.notifyDeviceConnected();
        } else {
            if (bleWrapper != null && bleWrapper.isConnected()) {
                deviceIcon.setImageResource(R.drawable.icon_device_ready);
                if (batteryValueRequested) {
                    bleCallback.onDeviceConnected(null);
                } else if (DeviceChecker.isBatteryKnown(bleWrapper)) {
                    DocumentReaderCore.getInstance().logger.logInfo("Read battery level");
                    bleWrapper.readBatteryLevel();
                } else {
                    DocumentReaderCore.getInstance().logger.logInfo("Request new mtu");
                    requestMtu();
                }
            }
        }
    }

    @Override
    public final void onStartRequested() {
        // Layer 2 of the progress LayerDrawable receives a resource color here; the theme color
        // applied below replaces it in SRC mode.
        Drawable progress = ((LayerDrawable) progressBar.getProgressDrawable()).getDrawable(2);
        progress.setColorFilter(getResources().getColor(R.color.docreader_rfid_back_button_pressed), PorterDuff.Mode.SRC);
        int background = (int) DrawableUtils.getThemeColor(ColorKey.RFID_PROCESSING_SCREEN_BACKGROUND, getResources());
        // The background color is passed with alpha argument 255 and used for the root view, info
        // view and prompt panel.
        int color = ColorUtils.withAlpha(background, 255);
        findViewById(android.R.id.content).getRootView().setBackgroundColor(color);
        infoView.setBackgroundColor(color);
        contentPanel.setBackgroundColor(color);

        LayerDrawable drawable = (LayerDrawable) progressBar.getProgressDrawable();
        drawable.getDrawable(2).setColorFilter((int) DrawableUtils.getThemeColor(ColorKey.RFID_PROCESSING_SCREEN_PROGRESS_BAR,
                getResources()), PorterDuff.Mode.SRC);
        // Layer 0 gets the progress-bar background color in SRC_OVER mode, unlike the SRC mode
        // used for layer 2.
        drawable.getDrawable(0).setColorFilter((int) DrawableUtils.getThemeColor(ColorKey.RFID_PROCESSING_SCREEN_PROGRESS_BAR_BACKGROUND,
                getResources()), PorterDuff.Mode.SRC_OVER);
        loadingBar.getIndeterminateDrawable().setColorFilter((int) DrawableUtils.getThemeColor(ColorKey.RFID_PROCESSING_SCREEN_LOADING_BAR,
                getResources()), PorterDuff.Mode.SRC_ATOP);
        hintLabel.getBackground().setTint((int) DrawableUtils.getThemeColor(ColorKey.RFID_PROCESSING_SCREEN_HINT_LABEL_BACKGROUND, getResources()));

        hintLabel.setTextColor((int) DrawableUtils.getThemeColor(ColorKey.RFID_PROCESSING_SCREEN_HINT_LABEL_TEXT, getResources()));
        progressLabel.setTextColor((int) DrawableUtils.getThemeColor(ColorKey.RFID_PROCESSING_SCREEN_PROGRESS_LABEL_TEXT, getResources()));
        resultLabel.setTextColor((int) DrawableUtils.getThemeColor(ColorKey.RFID_PROCESSING_SCREEN_RESULT_LABEL_TEXT, getResources()));

        // Tint is applied to the three labels first, then their label styles.
        DrawableUtils.applyTint(LabelStyle.RFID_PROCESSING_SCREEN_HINT_LABEL, this, hintLabel);
        DrawableUtils.applyTint(LabelStyle.RFID_PROCESSING_SCREEN_PROGRESS_LABEL, this, progressLabel);
        DrawableUtils.applyTint(LabelStyle.RFID_PROCESSING_SCREEN_RESULT_LABEL, this, resultLabel);

        DrawableUtils.applyStyle(LabelStyle.RFID_PROCESSING_SCREEN_HINT_LABEL, this, hintLabel);
        DrawableUtils.applyStyle(LabelStyle.RFID_PROCESSING_SCREEN_PROGRESS_LABEL, this, progressLabel);
        DrawableUtils.applyStyle(LabelStyle.RFID_PROCESSING_SCREEN_RESULT_LABEL, this, resultLabel);
    }

    @Override
    public final boolean isBleRequired() {
        // The answer comes straight from DeviceChecker.requiresBle, the same check
        // enableNfcForeground and showDeviceIconIfNeeded use.
        return DeviceChecker.requiresBle();
    }
}
