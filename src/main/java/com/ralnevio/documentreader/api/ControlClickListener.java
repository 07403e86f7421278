package com.ralnevio.documentreader.api;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.concurrent.Executors;

import core.CameraController;
import strings.StringResolver;
import graphics.DrawableUtils;
import logging.Logger;
import lookup.ScenarioLookup;
import processing.ProcessingHelper;
import recording.VideoRecorder;
import scenario.ScenarioInfo;
import state.ProcessingState;
import util.LocalizationSettings;

/**
 * Mode 0 dispatches by view id to the capture activity. Any other mode notifies the global click
 * listener, then re-clicks the fragment's own button that matches the view's Integer tag.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final int mode;
    public final DocumentCaptureFragment owner;

    public ControlClickListener(DocumentCaptureFragment fragment, int type) {
        this.mode = type;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                CaptureCallback listener = owner.listener;
                if (listener != null) {
                    int id = v.getId();
                    CaptureActivity3 activity = (CaptureActivity3) listener;
                    if (id == 2131231293) {
                        DocumentCaptureFragment fragment = activity.cameraUi;
                        // Animations are cleared before hiding, because setting visibility alone
                        // leaves a running view animation attached.
                        if (fragment.isReady()) {
                            fragment.scanAnimationView.clearAnimation();
                            fragment.scanLineView.clearAnimation();
                            fragment.cornerImageView.clearAnimation();
                            fragment.scanAnimationView.setVisibility(View.INVISIBLE);
                            fragment.scanLineView.setVisibility(View.INVISIBLE);
                            fragment.cornerImageView.setVisibility(View.INVISIBLE);
                        }
                        if (activity.cameraUi.isReady())
                            activity.cameraUi.captureButton.setVisibility(View.INVISIBLE);
                        // The camera is stopped and results published before a completion path is
                        // chosen.
                        activity.cameraUi.showProcessing(true);
                        activity.stopCamera();
                        DocumentReaderCore.getInstance().results = activity.results;
                        if (ProcessingHelper.isBackendProcessing()) {
                            // A null processing state counts as type -1 and goes to the background
                            // task. Only type 1 tries local processing, and it falls through to
                            // completion when that returns false.
                            if ((ProcessingHelper.getProcessingState() != null ? ProcessingHelper.getProcessingState().type : -1) != 1) {
                                Executors.newSingleThreadExecutor().execute(new ActivityTask(activity, 12));
                                return;
                            }
                            if (activity.tryProcessLocally())
                                return;
                        }
                        activity.completeWithAction(0, null);
                    } else if (id == 2131231337) {
                        ProcessingState state = ProcessingHelper.getProcessingState();
                        ScenarioInfo scenarioInfo = ScenarioLookup.find(DocumentReaderCore.getInstance().scenarioSettings.scenario, state);
                        int cameraCount = activity.cameraCount;
                        CameraController controller = activity.cameraController;
                        // Camera indices wrap round to 0.
                        int nextIndex = controller.cameraIndex + 1;
                        if (nextIndex >= cameraCount)
                            nextIndex = 0;
                        // FullAuth skips cameras whose type is 2
                        if (scenarioInfo.name.equals("FullAuth")) {
                            while (controller.getCameraFacing(activity, nextIndex) == 2) {
                                if (++nextIndex >= cameraCount)
                                    nextIndex = 0;
                            }
                        }
                        activity.cameraSwitchTime = System.currentTimeMillis();
                        activity.resetFrameState();
                        // The preview is stopped before the index changes so the restart uses the
                        // new camera. previewStarted and focused are cleared after the start.
                        CameraController switched = activity.cameraController;
                        switched.stopPreview();
                        switched.cameraIndex = nextIndex;
                        switched.startPreview();
                        switched.previewStarted = false;
                        switched.focused = false;
                        // The torch icon is reset to off on every switch.
                        activity.cameraUi.setPreviewImage(DrawableUtils.getTorchOffDrawable(activity));
                        DocumentReaderCore.getInstance().resetProcessing();
                        VideoRecorder recorder = activity.videoRecorder;
                        // An active recording is stopped and dropped on switch, then the controls
                        // are refreshed.
                        if (recorder != null) {
                            recorder.stop();
                            activity.recordingRotation = activity.rotation;
                            activity.videoRecorder = null;
                            activity.updateControls();
                        }
                    } else if (id == 2131230867) {
                        // At captureStep 1 a click returns to step 0 instead of capturing.
                        if (activity.captureStep == 1) {
                            activity.captureStep = 0;
                            activity.updateControls();
                            LocalizationSettings settings = activity.localizationSettings;
                            activity.showMessage(0, StringResolver.getLocalizedString(activity, settings, 2131822059), true);
                        } else {
                            if (!ProcessingHelper.isBackendProcessing())
                                activity.pauseRecognition();
                            CaptureSession session = activity.captureSession;
                            session.manualCaptureRequested = true;
                            activity.cameraUi.setCaptureEnabled(false);
                            // Manual white/UV capture clears every stored result set and restarts
                            // at step 0. Processing is reset only when leaving step 2.
                            if (activity.isManualWhiteUvProcess()) {
                                ((Logger) DocumentReaderCore.getInstance().logger).log("captureBtnClick - isManualWhiteUvProcess");
                                session.whiteUvStarted = true;
                                session.whiteResults = null;
                                session.uvResults = null;
                                session.lastResults = null;
                                session.irResults = null;
                                session.extraResults = null;
                                if (activity.captureStep == 2)
                                    DocumentReaderCore.getInstance().resetProcessing();
                                activity.captureStep = 0;
                                LocalizationSettings settings = activity.localizationSettings;
                                activity.showMessage(0, StringResolver.getLocalizedString(activity, settings, 2131822223), true);
                            } else {
                                CameraController controller = activity.cameraController;
                                ActivityCallback onCaptured = new ActivityCallback(activity, 3);
                                ActivityCallback onFailed = new ActivityCallback(activity, 4);
                                // Ignored while a picture is in progress, so a double tap starts
                                // no second capture. The failure callback is set before
                                // takePicture.
                                if (!controller.takingPicture) {
                                    controller.pictureFailedCallback = onFailed;
                                    controller.takePicture(onCaptured);
                                }
                            }
                        }
                    } else if (id == 2131230968) {
                        ((Logger) DocumentReaderCore.getInstance().logger).log("Click on close button");
                        // keepScanning is cleared before the camera stops. closeReason and
                        // closedByUser are set before completing with action 3.
                        activity.keepScanning = false;
                        activity.closeReason = 1;
                        activity.stopCamera();
                        DocumentReaderCore.getInstance().results = activity.results;
                        activity.closedByUser = true;
                        activity.completeWithAction(3, null);
                    } else if (id == 2131231065) {
                        // Toggles the torch. A customised on-icon takes precedence over the
                        // built-in drawable.
                        boolean torchOn = !activity.cameraController.isTorchOn();
                        activity.cameraController.setTorch(torchOn);
                        if (torchOn) {
                            DocumentCaptureFragment fragment = activity.cameraUi;
                            Drawable drawable = activity.getResources().getDrawable(2131165509);
                            fragment.setPreviewImage(DocumentReaderCore.getInstance().imageConfig.torchButtonOnIcon != null
                                    ? DocumentReaderCore.getInstance().imageConfig.torchButtonOnIcon
                                    : drawable);
                        } else {
                            activity.cameraUi.setPreviewImage(DrawableUtils.getTorchOffDrawable(activity));
                        }
                    } else if (id == 2131230877) {
                        String frameType = activity.frameType;
                        // Any frame type other than "max" switches to "max". From "max" it
                        // switches to the resolved type, with "max" replaced by "id1" so the
                        // toggle always changes something.
                        String next = "max";
                        if (frameType.equals("max")) {
                            String resolved = ProcessingHelper.resolveFrameType(activity.frameConfig, DocumentReaderCore.getInstance().scenarioSettings.getFrameSettings(), -1, -1);
                            next = "max".equals(resolved) ? "id1" : resolved;
                        }
                        activity.frameType = next;
                        DocumentCaptureFragment fragment = activity.cameraUi;
                        Drawable drawable = activity.getFrameTypeDrawable(next);
                        if (fragment.isReady())
                            fragment.closeButton.setImageDrawable(drawable);
                        activity.cameraUi.updateFrame(-1, activity.frameType);
                    }
                }
                break;

            default:
                // The global click listener is notified first, for every view.
                if (DocumentReaderCore.getInstance().clickListener != null)
                    DocumentReaderCore.getInstance().clickListener.onClick(v);

                Object viewID = v.getTag();
                // Tags that are not Integers, and unknown integer tags, cause no further action.
                if (viewID instanceof Integer) {
                    final int viewId = (int) viewID;

                    switch (viewId) {
                        case 1001:
                            owner.backButton.callOnClick();
                            break;
                        case 1002:
                            owner.previewButton.callOnClick();
                            break;
                        case 1003:
                            owner.galleryButton.callOnClick();
                            break;
                        case 1004:
                            owner.closeButton.callOnClick();
                            break;
                        case 1005:
                            owner.captureButton.callOnClick();
                            break;
                        case 1006:
                            owner.helpButton.callOnClick();
                            break;
                    }
                }
        }
    }
}
