/*
 * Reacts to LiveData updates from the RFID reading screen, where kind picks the value being
 * observed and how it is handled: reading state, status text, progress, the final ScanResults, a
 * timeout, a session-start trigger, loading-bar visibility, or an error. Each branch reads and
 * updates views and flags on the shared RfidActivity. Branches that end reading hand off to
 * DocumentReaderCore.finishWithError or finishWithResult.
 */
package com.ralnevio.documentreader.api;

import app.bridge3.AnalyticsTracker;
import app.bridge3.Angles;
import app.customization.DeviceChecker;
import errors.ErrorInfo;
import events.RfidRetryEvent;
import images.ImageType;
import app.docreader.model.IntPair;
import app.docreader.model.ScanResults;
import app.reflect.ParcelReader;
import app.scan.ScanResultsParser;
import strings.StringResolver;
import viewmodel.RfidViewModel;
import viewmodel.ViewModelAction;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.Observer;

import java.util.concurrent.Executors;

public final class RfidObserver implements Observer {
	
	/**
	 * Selects the branch of onChanged; values 0 to 6 have their own cases and any other value is
	 * treated as an error observer.
	 */
	public final int kind;
	
	public final RfidActivity activity;

	public RfidObserver(RfidActivity activity, int id) {
		this.kind = id;
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object result) {
		RfidActivity activity = this.activity;
		switch (kind) {
			case 0: {


				Boolean processing = (Boolean) result;
				int mode = RfidActivity.DEFAULT_MODE;
				// getClass throws NullPointerException when activity is null; the same call
				// appears in the other branches.
				activity.getClass();
				// Acts only on an actual change, so a repeated value does not call setReadingState
				// again.
				if (processing != null && processing != activity.isProcessing) {
					activity.setReadingState(processing);
				}
				return;}
			case 1: {

				String text = (String) result;
				// A null text leaves the label as it is.
				if (text == null) {
					int mode = RfidActivity.DEFAULT_MODE;
					activity.getClass();
				} else {
					activity.progressLabel.setText(text);
				}
				return;}
			case 2: {

				IntPair progress = (IntPair) result;
				int mode = RfidActivity.DEFAULT_MODE;
				activity.getClass();
				if (progress != null) {
					// Clears the low four bits of the reported value, e.g. 37 becomes 32; only
					// results from 0 to 100 reach the progress bar.
					int proc = progress.second & ~0xf;
					if ((proc >= 0) && (proc <= 100)) {
						activity.progressBar.setVisibility(View.VISIBLE);
						activity.progressBar.setProgress(proc);
					}
					// A new single-thread executor is created for each non-null update, even when
					// the value is out of range.
					Executors.newSingleThreadExecutor().execute(new BackgroundTask(
							activity, 11, progress));
				}
				return;}
			case 3: {

				ScanResults out = (ScanResults) result;
				if (out == null) {
					activity.getClass();
				} else {
					activity.progressLabel.setText(null);
					activity.progressBar.setVisibility(View.INVISIBLE);
					// The ScanResults version field carries the reading's result code.
					int errorCode = out.version;
					Handler handler = activity.handler;
					boolean cancelable = true;
					int reason;

					// The retry branch is taken when the code is in the listed set, or whenever
					// ScanResultsParser.isInitialized is set. Retry schedules a reset after a
					// resource-defined delay instead of closing the activity.
					if (((errorCode != 1)
							&& (errorCode != -2046820352)
							&& (errorCode != -2147352572)
							&& ((errorCode == -2147352576)
							|| (errorCode == -2147418112)
							|| (errorCode == -2147352576)
							|| (errorCode == -2046820352)
							|| (errorCode == -2096693248)
							|| (errorCode == Integer.MIN_VALUE)))
							|| ScanResultsParser.isInitialized) {
						// retry
						reason = 4;
						// Only the retry branch clears cancelable; plain failures and success
						// leave it true.
						cancelable = false;
					} else if (errorCode == 1) {
						// success
						reason = 0;
					} else {
						// failure
						reason = 4;
					}

					if (!cancelable) {
						DocumentReaderCore.getInstance().logger.logInfo(
								"Processing finished: failed with retry attempt");
						if (activity.rfidCallback != null) {
							RfidRetryEvent retryEvent = new RfidRetryEvent(errorCode);
							AnalyticsTracker.track(Angles.wrap(retryEvent), "rfidOnRetryReadChipEvent");
						}

						// Retry does not end the screen; ResetRunnable runs after a delay read
						// from an integer resource.
						handler.postDelayed(new ResetRunnable(activity, 1),
								(long) activity.getResources().getInteger(2131296329));
					} else {
						DocumentReaderCore.getInstance().logger.logInfo(
								"Processing finished: closing RFIDActivity, code: " + errorCode);

						// Non-retry outcomes set the flag that stops polling.
						activity.isNeedToStopPolling = true;
					}

					// Reason 4 covers both retry and plain failure, so both show the error panel;
					// success goes to the else branch.
					if (reason == 4) {

						String message = StringResolver.getString(activity, activity.localizedString, 2131820547)
								+ "\n" + ParcelReader.getErrorMessage(activity, errorCode);
						ErrorInfo error = new ErrorInfo(message);

						ImageType type = ImageType.RFID_PROCESSING_SCREEN_FAILURE_IMAGE;
						int errorIcon = 2131165511;
						Drawable defaultDrawable = activity.getDrawable(errorIcon);
						// A custom drawable registered for this image type replaces the default
						// error icon.
						Drawable customDrawable = (Drawable) DocumentReaderCore.getInstance()
								.imageConfig.customDrawables.get(type);
						Drawable errorDrawable = customDrawable != null ? (customDrawable) : defaultDrawable;

						activity.resultLabel.setText(message);
						activity.resultIcon.setImageDrawable(errorDrawable);

						// Animated drawables are started so the icon plays instead of showing its
						// first frame.
						if (activity.resultIcon.getDrawable() instanceof Animatable) {
							((Animatable) activity.resultIcon.getDrawable()).start();
						}

						activity.infoView.setVisibility(View.VISIBLE);
						activity.infoView.bringToFront();

						// Only plain failures are dispatched, after 2 seconds; retry relies on the
						// reset posted earlier.
						if (cancelable) {
							handler.postDelayed(new RfidDispatchRunnable(activity, reason, error, 4), 2000L);
						}

					} else {
						DocumentReaderCore.getInstance().logger.logInfo(
								"Processing finished: finished with " + reason);

						// Success finishes with reason 0 and no ErrorInfo.
						DocumentReaderCore.getInstance().finishWithError(activity, reason, null);
					}

				}
				return;}
			case 4: {

				Void unused = (Void) result;
				int mode = RfidActivity.DEFAULT_MODE;
				activity.getClass();
				// A timeout finishes with code 6, the results gathered so far and a timeout error.
				DocumentReaderCore.getInstance().finishWithResult(
						activity, 6, DocumentReaderCore.getInstance().results, new ErrorInfo("Rfid reader timeout"));
				// Clearing the callback stops later handling in this activity from sending
				// analytics for retries.
				activity.rfidCallback = null;
				return;}
			case 5: {

				Boolean value = (Boolean) result;
				// A true value returns at once; null or false continues to the session start.
				if (value != null) {
					int mode = RfidActivity.DEFAULT_MODE;
					activity.getClass();
					if (value) {
						return;
					}
				}

				RfidViewModel viewModel = activity.viewModel;
				viewModel.getClass();
				ViewModelAction action = new ViewModelAction(viewModel);
				// The session starts only when a result listener is set and DeviceChecker reports
				// the device as unsupported; both live values are then set to true.
				if ((DocumentReaderCore.getInstance().sessionConfig.resultListener != null)
						&& !DeviceChecker.isSupported()) {
					DocumentReaderCore.getInstance().startSession(action);
					RfidViewModel currentModel = activity.viewModel;
					androidx.lifecycle.MutableLiveData stateLive = currentModel.stateLive;
					Boolean started = Boolean.TRUE;
					stateLive.setValue(started);
					currentModel.visibleLive.setValue(started);
				}
				return;}
			case 6: {

				Boolean visible = (Boolean) result;
				int visibility;
				// GONE removes the bar from layout instead of only hiding it.
				if (!visible) {
					visibility = View.GONE;
				} else {
					visibility = View.VISIBLE;
				}

				activity.loadingBar.setVisibility(visibility);
				return;}
			default: {

				ErrorInfo errorInfo = (ErrorInfo) result;
				int mode = RfidActivity.DEFAULT_MODE;
				activity.getClass();
				// A null error is ignored; any other error finishes with reason 4.
				if (errorInfo != null) {
					DocumentReaderCore instance = DocumentReaderCore.getInstance();
					int errorReason = 4;
					instance.finishWithError(activity, errorReason, errorInfo);
				}
				return;}
		}
	}
}
