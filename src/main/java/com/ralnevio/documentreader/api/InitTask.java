/*
 * Runs the reader's one-time initialization on a background thread. It keeps a stable user id,
 * connects a UniversalDataTransceiver to the native core by reflection, and builds a JSON init
 * request from paths, session settings and license data, which it passes with the bundled resource
 * to NativeCore.processBytes. The license comes either from a BLE device, read asynchronously and
 * awaited on a latch, or from the caller's BinaryPayload. The core's JSON reply is unpacked into
 * scenario configs, license details, a LicenseStatus and a CoreInfo. Every outcome is reported
 * through the executor: CallbackRunnable with 0 when the activity is gone, with 1 when the reply
 * is not JSON, and DbTaskRunnable otherwise.
 */
package com.ralnevio.documentreader.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;

import com.ralnevio.documentreader.api.ble.BLEWrapper;
import com.ralnevio.documentreader.api.internal.helpers.Adb;

import util.ChatAction;
import callbacks.BleLicenseCallback;
import doctypes.DocTypeList;
import executors.ExecutorProvider;
import info.CoreInfo;
import json.JsonArray;
import json.JsonException;
import json.JsonObject;
import media.NativeCore;
import app.docreader.model.CaptureConfig;
import app.scan2.BinaryPayload;
import app.scan2.BleTransport;
import app.scan2.Payload;
import app.reflect.ParcelReader;
import app.scan.ScanResultsParser;
import helpers.JsonHelper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class InitTask implements Runnable {
	
	/**
	 * Weak so a pending background run does not keep a finished activity alive; once it is
	 * cleared, run stops early.
	 */
	public final WeakReference activityRef;
	
	public final DataTransceiverBridge listener;
	
	public final Payload params;

	/**
	 * Obtained for the activity at construction; every result of run is posted through it rather
	 * than delivered from the background thread.
	 */
	public final Executor executor;
	
	public InitTask(Activity activity, Payload license, DataTransceiverBridge notifier) {
		this.activityRef = new WeakReference(activity);
		this.params = license;
		this.listener = notifier;
		this.executor = ExecutorProvider.getExecutor(activity);
		// NfcAdapter.getDefaultAdapter returns null on devices without NFC, so this flag records
		// whether NFC hardware exists.
		ScanResultsParser.isEnabled = NfcAdapter.getDefaultAdapter(activity) != null;
	}

	@Override
	public final void run() {
		DocumentReaderCore.getInstance().logger.logInfo("doInBackground initialization in InitTask");
		// Context is null when the activity has already been collected; prefs and userId then stay
		// null.
		Context context = (Context) this.activityRef.get();
		SharedPreferences prefs = context == null ? null : PreferenceManager.getDefaultSharedPreferences(context);
		String userId = prefs == null ? null : prefs.getString("RGLUserID", null);
		// The id is a name-based UUID (MD5 of the Android id bytes), so it stays the same for one
		// device and is saved to be reused on later runs.
		if (userId == null && prefs != null) {
			String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
			userId = UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
			prefs.edit().putString("RGLUserID", userId).apply();
		}

		UniversalDataTransceiver transceiver = new UniversalDataTransceiver();
		Object instance = NativeCore.fetchNativeWrapper();
		Object[] setterArgs = { new DataTransceiverBridge(transceiver) };
		Method setSender = ParcelReader.getMethod(instance, "SetSender", Object.class);
		// SetSender is looked up and called reflectively on the native wrapper, so the core sends
		// its data through the new transceiver.
		ParcelReader.invoke(instance, setSender, setterArgs);
		// getClass is used only for its side effect: it throws NullPointerException when listener
		// is null.
		this.listener.getClass();
		DocumentReaderCore.getInstance().universalTransceiver = transceiver;
		
		// A cleared WeakReference never comes back, so passing this check also means context from
		// the earlier get is non-null for the rest of run.
		if (((WeakReference) this.activityRef).get() == null) {
			this.executor.execute(new CallbackRunnable(this, 0));
			return;
		}
		
		String externalPath = DocumentReaderCore.getInstance().externalPath;
		String filesPath = DocumentReaderCore.getInstance().filesPath;
		JsonObject root = new JsonObject();

		JsonObject processParamJson = new JsonObject();
		JsonObject systemInfo = new JsonObject();
		try {
			// If the session config JSON does not parse, the error is logged and processParam is
			// sent as an empty object.
			processParamJson = new JsonObject(DocumentReaderCore.getInstance().sessionConfig.toJson());
		} catch (JsonException exception) {
			DocumentReaderCore.getInstance().logger.logErrorException(exception);
		}

		JsonHelper.putValue(processParamJson, "delayedNNLoad", this.params.active);

		// A null params.text falls back to the app's files directory as the application path.
		String appDir = this.params.text;
		if (appDir == null) {
			appDir = filesPath;
		}
		JsonObject jsonObject = new JsonObject();
		try {
			jsonObject.putString(appDir, "applicationPath");
			jsonObject.putString(externalPath, "storagePath");
		} catch (Exception exception) {
			DocumentReaderCore.getInstance().logger.logInfoException(exception);
		}

		// initParam and, later, systemInfo are stored as serialized JSON strings, while
		// processParam is nested as an object.
		JsonHelper.putString(root, "initParam", jsonObject.toString());
		JsonHelper.putValue(root, "processParam", processParamJson);
		JsonHelper.putValue(root, "blacklist", this.params.source);

		String initialInput = null;
		byte[] licenseBytes;
		if (this.params instanceof BleTransport) {
			// One-slot holder that BleLicenseCallback can write the license into from its own
			// thread.
			byte[][] variable = new byte[1][1];
			CountDownLatch latch = new CountDownLatch(1);
			BleTransport t = (BleTransport) this.params;
			BLEWrapper wrapper = t.wrapper;
			wrapper.readLicense();
			wrapper.addCallback(new BleLicenseCallback(t, variable, latch));
			try {
				// The boolean result of await is ignored, so after 10 seconds without a countdown
				// the run continues with whatever the holder contains.
				latch.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException ex) {
				DocumentReaderCore.getInstance().logger.logInfoException(ex);
			}
			licenseBytes = variable[0];
			if (licenseBytes != null) {
				// send the hardware-specific BLE id
				JsonHelper.putString(systemInfo, "license", Base64.encodeToString(licenseBytes, 2));
				JsonHelper.putValue(systemInfo, "torchId", Adb.toTorchId(wrapper.getHardwareId()));
			}
		} else {
			// Any params that is not a BleTransport is cast to BinaryPayload, whose raw bytes are
			// the license.
			licenseBytes = ((BinaryPayload) this.params).rawData;
			if (licenseBytes != null) {
				JsonHelper.putString(systemInfo, "license", Base64.encodeToString(licenseBytes, 2));
			}
		}

		// without a license (from the BLE device or the caller) the core gets no init input
		if (licenseBytes != null) {
			JsonHelper.putValue(systemInfo, "licenseUpdate", this.params.pending);
			JsonHelper.putString(systemInfo, "userId", userId);
			JsonHelper.putString(systemInfo, "apiVersion", "7.5.10412");
			JsonHelper.putString(systemInfo, "deviceModel", Build.BRAND + " " + Build.MODEL);

			JsonHelper.putString(root, "systemInfo", systemInfo.toString());

			// The request JSON is built only here; without license bytes, initialInput stays null
			// and processBytes gets null as input.
			initialInput = root.toString();
		}
		
		// read the bundled resource
		byte[] resourceData = null;
		try {
			InputStream stream = context.getAssets().open("Regula/resource.dat");
			// The buffer is sized from available() and filled with one read call; an IOException
			// leaves resourceData null.
			resourceData = new byte[stream.available()];
			stream.read(resourceData);
			stream.close();
		} catch (IOException exception) {
			DocumentReaderCore.getInstance().logger.logErrorException(exception);
			resourceData = null;
		}


		// perform init
		String output = NativeCore.processBytes
				(context, 12100, resourceData, initialInput);
		DocumentReaderCore.getInstance().logger.logInfo("License result: " + output);

		JsonObject json = null;
		try {
			json = new JsonObject(output);
		} catch (Exception exception) {
			DocumentReaderCore.getInstance().logger.logInfoException(exception);
		}

		// An output that cannot be parsed as JSON ends initialization with CallbackRunnable code
		// 1, and no scenarios or license data are processed.
		if (json == null) {
			executor.execute(new CallbackRunnable(this, 1));
			return;
		}

		List<CaptureConfig> converted = new ArrayList<>();
		JsonArray jsonArray;
		if ((jsonArray = json.getArray("scenario")) != null) {
			int i = 0;
			int loop = jsonArray.items.size();
			if (loop > 0) {
				do {
					String rawConfig = jsonArray.getString(i);

					// ChatAction.cachedItems is a static list created on first use and shared
					// across runs, so each run appends to it.
					List<CaptureConfig> cache = ChatAction.cachedItems;
					if (cache == null) {
						cache = (List<CaptureConfig>) (Object) new ArrayList();
						ChatAction.cachedItems = cache;
					}

					// parse one scenario description
					CaptureConfig config;
					try {
						// Missing keys fall back to defaults: 0 for ints, NaN for frame ratios,
						// false for booleans, empty string for text.
						JsonObject configJson = new JsonObject(rawConfig);
						String description = configJson.getString("desc", "");
						int multiPageOff = configJson.getInt(0, "multiPageOff");
						String name = configJson.getString("name", "");
						String caption = configJson.getString("caption", "");
						int frameOrientation = configJson.getInt(0, "frameOrientation");
						double frameKWHLandscape = configJson.getDouble("frameKWHLandscape", Double.NaN);
						double frameKWHPortrait = configJson.getDouble("frameKWHPortrait", Double.NaN);
						boolean uvTorch = configJson.getBoolean("UVTorch", false);
						// faceExt is read as an int, and only the value 1 counts as true.
						boolean faceExt = configJson.getInt(0, "faceExt") == 1;
						boolean seriesProcessMode = configJson.getBoolean("seriesProcessMode", false);
						double frameKWHDoublePageSpreadLandscape =
								configJson.getDouble("frameKWHDoublePageSpreadLandscape", Double.NaN);
						double frameKWHDoublePageSpreadPortrait =
								configJson.getDouble("frameKWHDoublePageSpreadPortrait", Double.NaN);
						boolean manualCrop = configJson.getBoolean("manualCrop", false);
						String resolution = configJson.getString("resolution", "");
						config = new CaptureConfig(name, caption, description, multiPageOff,
								frameKWHLandscape, frameKWHPortrait, frameKWHDoublePageSpreadPortrait,
								frameKWHDoublePageSpreadLandscape, frameOrientation, uvTorch, faceExt,
								seriesProcessMode, manualCrop, resolution);
					} catch (Exception exception) {
						DocumentReaderCore.getInstance().logger.logInfoException(exception);
						config = null;
					}

					// An entry that fails to parse is logged and skipped, so converted can be
					// shorter than the scenario array.
					if (config != null)
						cache.add(config);
					if (config != null)
						converted.add(config);
				} while (++i < loop);
			}
		}

		// Parsed scenarios are appended to the core's pendingItems, which keeps entries from
		// earlier runs.
		DocumentReaderCore.getInstance().pendingItems.addAll(converted);
		DocumentReaderCore.getInstance().logger.logInfo("API version: 7.5.10412");

		ConversationsLoadState scenario = new ConversationsLoadState();
		LicenseStatus status = new LicenseStatus();
		JsonObject connection = json.getObject("license");

		// If the reply has no license object, connection is null and the first access throws; the
		// catch logs it and scenario keeps its unset fields.
		try {
			// expiryDate is in seconds; multiplying by 1000 gives the milliseconds Date expects,
			// e.g. 86400 becomes 86400000.
			scenario.expiryDate = connection.values.containsKey("expiryDate")
					? new Date((long) connection.getLong("expiryDate") * 1000L) : null;
			String countryFilter = connection.getString("countryFilter", "");
			// A comma-separated list such as "AA, BB" becomes the trimmed entries AA and BB; an
			// empty value leaves countryFilter unset.
			if (countryFilter != null && !countryFilter.isEmpty()) {
				scenario.countryFilter = new ArrayList();
				String[] codes = countryFilter.split(",");
				int itr = codes.length;
				for (int i = 0; i < itr; ++i) {
					String code = codes[i];
					((ArrayList) scenario.countryFilter).add(code.trim());
				}
			}

			// rfidEnabled is true only when the license has an info object whose rfid flag is
			// true.
			scenario.rfidEnabled = connection.values.containsKey("info")
					&& connection.getObject("info").getBoolean("rfid", false);
		} catch (Exception exception) {
			DocumentReaderCore.getInstance().logger.logInfoException(exception);
		}

		JsonObject init;
		if ((init = json.getObject("initialized")) != null) {
			status.rfid = init.getBoolean("rfid", false);
		}

		// The license object is fetched again with a null check, so LicenseStatus keeps its
		// constructor defaults when the reply has none.
		if ((connection = json.getObject("license")) != null) {
			status.message = connection.getString("message", "Not checked");
			status.showLogo = connection.getBoolean("showLogo", false);
			status.status = connection.getBoolean("status", false);
			status.errorCode = connection.getInt(-1, "errorCode");
		}

		// Stays null when the reply has no coreInfo object, and is passed on as null.
		CoreInfo core = null;
		JsonObject coreInfo;
		if ((coreInfo = json.getObject("coreInfo")) != null) {
			String coreMode = coreInfo.getString("CoreMode", "");
			String coreVersion = coreInfo.getString("CoreVersion", "");
			DocTypeList docList = DocTypeList.parse(coreInfo.getString("DocList", ""));
			core = new CoreInfo(coreVersion, coreMode, docList, 8);
		}

		// Hands scenario, status and core to DbTaskRunnable on the activity's executor.
		executor.execute(new DbTaskRunnable(this, scenario, status, core, 3));
	}
}
