/*
 * Handles clicks on the document capture screen. In mode 0 it dispatches on the clicked view's id
 * to the owning CaptureActivity3: finishing with the previous result, moving to the next camera,
 * taking or re-arming a capture, closing, toggling the torch, or toggling the frame type. Any
 * other mode first forwards the click to the core's optional click listener. It then turns an
 * Integer tag from 1001 to 1006 into a click on the matching fragment button, so tagged views
 * reuse those buttons' handlers. In mode 0 nothing happens when the fragment has no listener.
 */
package com.ralnevio.documentreader.api;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.concurrent.Executors;

import camera.CameraFragment;
import strings.StringResolver;
import ui.DrawableUtils;
import util.ChatAction;
import app.customization.DeviceChecker;
import video.VideoEncoder;
import app.docreader.model.CaptureConfig;
import config.SessionConfig;
import app.bridge3.LocalizedString;

public final class ControlClickListener implements View.OnClickListener {
    /**
     * 0 handles the fragment's own controls by view id; any other value handles tagged views.
     */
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
                    // Guide animations are stopped and hidden, along with the capture button, and
                    // progress is shown and sensors are stopped before any finish path runs.
                    if (id == 2131231293) {
                        DocumentCaptureFragment fragment = activity.cameraUi;
                        if (fragment.isReady()) {
                            fragment.leftImageView.clearAnimation();
                            fragment.rightImageView.clearAnimation();
                            fragment.cornerImageView.clearAnimation();
                            fragment.leftImageView.setVisibility(View.INVISIBLE);
                            fragment.rightImageView.setVisibility(View.INVISIBLE);
                            fragment.cornerImageView.setVisibility(View.INVISIBLE);
                        }
                        if (activity.cameraUi.isReady())
                            activity.cameraUi.captureButton.setVisibility(View.INVISIBLE);
                        activity.cameraUi.setProgressVisible(true);
                        activity.stopSensors();
                        // The activity's previous result is put back into the shared core before
                        // any finish path runs.
                        DocumentReaderCore.getInstance().results = activity.previousResult;
                        // Online, a session mode other than 1, including a missing session config
                        // (read as -1), hands the work to CaptureTask 12 on a new single-thread
                        // executor. Mode 1 ends here if processPendingItems returns true. Every
                        // other case finishes with code 0 and no data.
                        if (DeviceChecker.isOnlineProcessing()) {
                            if ((DeviceChecker.getSessionConfig() != null ? DeviceChecker.getSessionConfig().mode : -1) != 1) {
                                Executors.newSingleThreadExecutor().execute(new CaptureTask(activity, 12));
                                return;
                            }
                            if (activity.processPendingItems())
                                return;
                        }
                        activity.finishWithResult(0, null);
                    } else if (id == 2131231337) {
                        SessionConfig state = DeviceChecker.getSessionConfig();
                        // scenarioInfo.name is read below without a null check, so a config must
                        // exist for the current scenario.
                        CaptureConfig scenarioInfo = ChatAction.findCaptureConfig(DocumentReaderCore.getInstance().sessionConfig.scenario, state);
                        int cameraCount = activity.cameraCount;
                        CameraFragment controller = activity.cameraFragment;
                        // The index wraps past the last camera: with cameraCount 2 and cameraId 1,
                        // nextIndex becomes 2 and then 0.
                        int nextIndex = controller.cameraId + 1;
                        if (nextIndex >= cameraCount)
                            nextIndex = 0;
                        // FullAuth skips cameras whose type is 2
                        if (scenarioInfo.name.equals("FullAuth")) {
                            // Each skipped index wraps the same way: with three cameras and index
                            // 2 reporting 2, the next try is 0.
                            while (controller.getCameraFacing(activity, nextIndex) == 2) {
                                if (++nextIndex >= cameraCount)
                                    nextIndex = 0;
                            }
                        }
                        // The start time is reset and the frame is marked finished before the
                        // preview restarts on the new index. The exposure and focus flags are
                        // cleared afterwards, so the new camera settles from scratch.
                        activity.startCameraTime = System.currentTimeMillis();
                        activity.setFrameFinished(true);
                        CameraFragment switched = activity.cameraFragment;
                        switched.stopPreview();
                        switched.cameraId = nextIndex;
                        switched.startPreview();
                        switched.exposureStable = false;
                        switched.isFocusing = false;
                        activity.cameraUi.setPreviewImage(DrawableUtils.getTorchOffDrawable(activity));
                        DocumentReaderCore.getInstance().startPage();
                        VideoEncoder recorder = activity.videoEncoder;
                        // A running encoder is stopped, dropped and prepared again with the
                        // current rotation as its orientation, so recording follows the switched
                        // camera.
                        if (recorder != null) {
                            recorder.stop();
                            activity.orientationMode = activity.rotation;
                            activity.videoEncoder = null;
                            activity.prepareVideoEncoder();
                        }
                    } else if (id == 2131230867) {
                        // At step 1 the click only re-arms: the step returns to 0, the encoder is
                        // prepared and a prompt is shown, and no picture is taken.
                        if (activity.captureStep == 1) {
                            activity.captureStep = 0;
                            activity.prepareVideoEncoder();
                            LocalizedString settings = activity.localizedString;
                            activity.showMessage(0, StringResolver.getString(activity, settings, 2131822059), true);
                        } else {
                            if (!DeviceChecker.isOnlineProcessing())
                                activity.setFrameFinished(false);
                            FlashState session = activity.captureState;
                            session.captureEnabled = true;
                            activity.cameraUi.setGalleryEnabled(false);
                            // When isBleRequired holds, the click only arms a flash capture. All
                            // stored frames are cleared, a new page starts if the step was 2, the
                            // step resets to 0 and a message is shown.
                            if (activity.isBleRequired()) {
                                DocumentReaderCore.getInstance().logger.logInfo("captureBtnClick - isManualWhiteUvProcess");
                                session.flashRequired = true;
                                session.whiteFrame = null;
                                session.uvFrontFrame = null;
                                session.lastFrame = null;
                                session.irLeftFrame = null;
                                session.irRightFrame = null;
                                if (activity.captureStep == 2)
                                    DocumentReaderCore.getInstance().startPage();
                                activity.captureStep = 0;
                                LocalizedString settings = activity.localizedString;
                                activity.showMessage(0, StringResolver.getString(activity, settings, 2131822223), true);
                            } else {
                                CameraFragment controller = activity.cameraFragment;
                                // Otherwise a still is taken only when no capture is already
                                // running; the failure callback is set before capturePicture so it
                                // applies to that capture.
                                CaptureCallbacks onCaptured = new CaptureCallbacks(activity, 4);
                                CaptureCallbacks onFailed = new CaptureCallbacks(activity, 4);
                                if (!controller.isCapturing) {
                                    controller.captureFailedCallback = onFailed;
                                    controller.capturePicture(onCaptured);
                                }
                            }
                        }
                    } else if (id == 2131230968) {
                        DocumentReaderCore.getInstance().logger.logInfo("Click on close button");
                        // isFinishing is set before the camera stops. closeReason and
                        // closedByUser are set before completing with action 3.
                        activity.isFinishing = true;
                        activity.closeReason = 1;
                        activity.stopSensors();
                        DocumentReaderCore.getInstance().results = activity.previousResult;
                        activity.closedByUser = true;
                        activity.finishWithResult(3, null);
                    } else if (id == 2131231065) {
                        // The new torch state is the inverse of the current one; when it is on, a
                        // customized torchOnDrawable takes precedence over the bundled drawable.
                        boolean torchOn = !activity.cameraFragment.isTorchOn();
                        activity.cameraFragment.setTorchEnabled(torchOn);
                        if (torchOn) {
                            DocumentCaptureFragment fragment = activity.cameraUi;
                            Drawable drawable = activity.getResources().getDrawable(2131165509);
                            fragment.setPreviewImage(DocumentReaderCore.getInstance().imageConfig.torchOnDrawable != null
                                    ? DocumentReaderCore.getInstance().imageConfig.torchOnDrawable
                                    : drawable);
                        } else {
                            activity.cameraUi.setPreviewImage(DrawableUtils.getTorchOffDrawable(activity));
                        }
                    } else if (id == 2131230877) {
                        // From "max" the type moves to the one DeviceChecker resolves for the
                        // scenario, using "id1" if that also resolves to "max". From any other
                        // type it moves to "max".
                        String frameType = activity.cameraMode;
                        String next = "max";
                        if (frameType.equals("max")) {
                            String resolved = DeviceChecker.getCameraMode(activity.scenario, DocumentReaderCore.getInstance().sessionConfig.isManualCropEnabled(), -1, -1);
                            next = "max".equals(resolved) ? "id1" : resolved;
                        }
                        activity.cameraMode = next;
                        DocumentCaptureFragment fragment = activity.cameraUi;
                        Drawable drawable = activity.getFrameDrawable(next);
                        if (fragment.isReady())
                            fragment.closeButton.setImageDrawable(drawable);
                        activity.cameraUi.showHint(-1, activity.cameraMode);
                    }
                }
                break;

            default:
                // The core's click listener, if set, sees every click in this mode first, whether
                // or not the view is tagged.
                if (DocumentReaderCore.getInstance().clickListener != null)
                    DocumentReaderCore.getInstance().clickListener.onClick(v);

                // Only Integer tags 1001 to 1006 are routed; other tags and untagged views do
                // nothing more.
                Object viewID = v.getTag();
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
