/*
 * Performs one capture-screen step on CaptureActivity3, chosen by mode, and is meant to be posted
 * to the UI thread or a view queue. Mode 4 submits the current camera frame to the core. Modes 1,
 * 3, 5 and 6 flip capture-state flags. Mode 7 stops capture and completes with status 7. Modes 8
 * to 11 adjust buttons, messages and progress. Mode 12 recognizes the stored pages. The default
 * branch turns processing off and posts mode 13, which rebuilds the camera fragment with the root
 * layout's current geometry.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.bridge3.LocalizedString;
import detection.DetectedFace;
import frame.FrameParams;
import recognition.ScanOptions;
import app.reflect.ParcelReader;
import app.scan2.ProcessingParams;
import strings.StringResolver;
import util.AppUtils;

import java.nio.ByteBuffer;

public final class CaptureTask implements Runnable {
    public final int mode;
    public final CaptureActivity3 activity;

    public CaptureTask(CaptureActivity3 captureActivity3, int mode ) {
        this.mode = mode;
        this.activity = captureActivity3;
    }

    @Override
    public final void run() {
        switch(this.mode) {

            case 0:
                Object lock = CaptureActivity3.stateLock;

                // Mode 0 refocuses the camera for the next page only when the camera fragment exists.
                camera.CameraFragment presenter = this.activity.cameraFragment;
                if(presenter != null) {
                    presenter.refocus();
                }
                break;
            case 1:

                CaptureActivity3 holder1 = this.activity;

                lock = CaptureActivity3.stateLock;

                holder1.getClass();
                // animationPaused is cleared under stateLock so any thread reading it under the
                // same lock sees the change.
                synchronized(CaptureActivity3.stateLock) {
                    holder1.animationPaused = false;
                }
                break;
            case 2:
                lock = CaptureActivity3.stateLock;
                // Mode 2 needs the camera fragment to be set already.
                this.activity.cameraFragment.startPreview();
                break;
            case 3:

                lock = CaptureActivity3.stateLock;

                CaptureActivity3 activity4 = this.activity;
                // processingMode 1 is what mode 4 later checks before it hides the progress
                // indicator.
                activity4.setFrameFinished(true);
                FlashState state = activity4.captureState;
                state.processingMode = 1;
                break;
            case 4:

                CaptureActivity3 finalActivity = this.activity;

                // Mode 4 submits the current frame. errorsList holds its pixels as a ByteBuffer
                // and resultsList its FrameParams.
                FlashState flashState = finalActivity.captureState;

                ScanState currentScan = flashState.processingFrame;
                FrameParams frameInfo =(FrameParams) currentScan.resultsList;

                // deviceReady is refreshed on the shared FrameParams before the frame is sent, so
                // the core sees the current state.
                frameInfo.deviceReady = finalActivity.isDeviceReady();

                ProcessingParams sessionConfig = ((DocumentReaderCore) DocumentReaderCore.getInstance()).sessionConfig;


                DetectedFace[] documentTypes = finalActivity.detectDocuments(((ByteBuffer) flashState.processingFrame.errorsList),
                        frameInfo.width, frameInfo.height, frameInfo.format, flashState.processingFrame.width);
                // The detections are written into the shared session config, so every ScanOptions
                // built from it afterwards, including the two below, carries them.
                sessionConfig.documentTypes = documentTypes;

                ConversationsLoadState coreProcessor;
                // A camera2 frame (cameraApi 1) is decoded to a bitmap at the preview size. A
                // null decode submits nothing.
                if (frameInfo.cameraApi == 1) {
                    Bitmap imageBytes = AppUtils.decodeSampledBitmap(((ByteBuffer) flashState.processingFrame.errorsList).array(), finalActivity.cameraFragment.getPreviewWidth(), finalActivity.cameraFragment.getPreviewHeight());
                    if (imageBytes != null) {
                        DocumentReaderCore docReaderCore = DocumentReaderCore.getInstance();
                        docReaderCore.getClass();
                        boolean success = true;


                        // When isValid fails, nothing is sent and the progress indicator stays as
                        // it is. Otherwise the bitmap goes to core.recognize with the activity as
                        // the receiver.
                        if (!ParcelReader.isValid(finalActivity, false, null,
                                imageBytes, frameInfo)) {
                            success = false;
                            coreProcessor = null;
                        } else {

                            ScanOptions options = new ScanOptions(frameInfo,((DocumentReaderCore) DocumentReaderCore.getInstance()).sessionConfig);
                            coreProcessor = docReaderCore.core;
                            coreProcessor.recognize(12101, imageBytes, options, finalActivity);
                        }

                        // The indicator is hidden only after a bitmap was submitted and while
                        // processingMode is 1, the value set by mode 3.
                        if (success && flashState.processingMode == 1) {
                            finalActivity.cameraUi.setProgressVisible(false);
                        }
                    }

                } else {
                    DocumentReaderCore dReaderCore = DocumentReaderCore.getInstance();
                    byte[] frameBytes1 = ((ByteBuffer) flashState.processingFrame.errorsList).array();

                    if (ParcelReader.isValid(finalActivity, false, null, frameBytes1, frameInfo)) {
                        coreProcessor = dReaderCore.core;
                        // On the raw-bytes path a busy core drops the frame with a log line
                        // instead of queueing it.
                        if(coreProcessor.busy) {
                            DocumentReaderCore.getInstance().logger.logInfo("Already in process");
                        } else {
                            ScanOptions options = new ScanOptions(frameInfo,((DocumentReaderCore) DocumentReaderCore.getInstance()).sessionConfig);
                            DocumentReaderCore.getInstance().logger.logInfo("Recognize frame");
                            coreProcessor.process(finalActivity, new FrameProcessTask(coreProcessor, frameBytes1, options, 0));
                        }
                    }
                }
                break;
            case 5:
                // Modes 5 and 6 do the same thing: they release frameBusy so the next frame may be
                // handled.
                this.activity.captureState.frameBusy = false;
                break;
            case 6:
                this.activity.captureState.frameBusy=false;
                break;
            case 7:


                lock = CaptureActivity3.stateLock;

                CaptureActivity3 captureActivity = this.activity;

                captureActivity.stopSensors();

                DocumentCaptureFragment cameraUi =  captureActivity.cameraUi;
                // Each view access checks isReady first because the fragment's views may not exist
                // yet.
                if (cameraUi.isReady()) {
                    cameraUi.captureButton.setVisibility(View.INVISIBLE);
                }
                captureActivity.cameraUi.setProgressVisible(true);
                cameraUi =  captureActivity.cameraUi;
                if (cameraUi.isReady()) {
                    cameraUi.backButton.setEnabled(true);
                    cameraUi.backButton.setImageAlpha(255);
                }
                ((DocumentReaderCore) DocumentReaderCore.getInstance()).completeWithError(7, null);
                break;
            case 8:

                CaptureActivity3 localActivity = this.activity;


                DocumentCaptureFragment fragment = localActivity.cameraUi;

                // The gallery button needs a ready fragment, but showRetryButton is set whenever a
                // fragment exists.
                if(fragment != null) {
                    if (fragment.isReady()) {
                        fragment.galleryButton.setVisibility(View.VISIBLE);
                    }
                    localActivity.showRetryButton = true;
                }
                break;
            case 9:


               CaptureActivity3 localActivity1 = activity;

                // Modes 9 and 10 both show a resolved localized message through showMessage; only
                // mode 9 also re-enables the gallery.
                localActivity1.cameraUi.setGalleryEnabled(true);

                int messageId1 = 2131822193;

                LocalizedString strings1 = localActivity1.localizedString;
                String resolvedString1 = null;
                DocumentReaderCore reader1 = DocumentReaderCore.getInstance();
                reader1.getClass();
                resolvedString1 = StringResolver.getString(localActivity1, strings1, messageId1);
                localActivity1.showMessage(0, resolvedString1, true);
                break;
            case 10:
                lock = CaptureActivity3.stateLock;


                CaptureActivity3 localActivity2 = this.activity;

                int id2 = 2131822059;
                LocalizedString strings2 = activity.localizedString;
                String resolvedString2 = null;
                DocumentReaderCore reader2 = (DocumentReaderCore) DocumentReaderCore.getInstance();
                reader2.getClass();

                resolvedString2 = StringResolver.getString(localActivity2, strings2, id2);
                localActivity2.showMessage(0, resolvedString2, true);
                break;
            case 11:

                CaptureActivity3 finalActivity2 = this.activity;
                // With more pages to capture, progress is hidden and the result animation plays;
                // otherwise the sensors stop.
                if (finalActivity2.hasMorePages)  {
                    finalActivity2.cameraUi.setProgressVisible(false);
                    finalActivity2.startResultAnimation();
                } else {
                    finalActivity2.stopSensors();
                }
                break;
            case 12:
                CaptureActivity3 finalActivity3 = this.activity;

                // capturedPages is read under activityLock, the same lock RecognitionTask holds
                // when it appends a page; a null or empty list does nothing.
                synchronized(finalActivity3.activityLock) {
                    if (finalActivity3.capturedPages != null && finalActivity3.capturedPages.size() > 0) {
                        finalActivity3.recognizeFiles(finalActivity3.capturedPages);
                    }
                }
                break;
            case 13:


                CaptureActivity3 finalActivity4 = this.activity;

                lock = CaptureActivity3.stateLock;

                finalActivity4.getClass();
                synchronized (CaptureActivity3.stateLock) {
                    // The new fragment is assigned under stateLock, then given the rotation and
                    // the root layout's measured size and bounds as arguments.
                    finalActivity4.cameraUi = new DocumentCaptureFragment();
                }
                Bundle arguments = new Bundle();
                arguments.putInt("Orientation", finalActivity4.rotation);
                arguments.putInt("Width", finalActivity4.rootLayout.getMeasuredWidth());
                arguments.putInt("Height", finalActivity4.rootLayout.getMeasuredHeight());
                arguments.putInt("Top", finalActivity4.rootLayout.getTop());
                arguments.putInt("Bottom", finalActivity4.rootLayout.getBottom());
                arguments.putInt("Left", finalActivity4.rootLayout.getLeft());
                arguments.putInt("Right", finalActivity4.rootLayout.getRight());

                finalActivity4.cameraUi.setArguments(arguments);
                FragmentManager fragmentManager = finalActivity4.getSupportFragmentManager();

                fragmentManager.getClass();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(2131231182, finalActivity4.cameraUi, null);
                // commitAllowingStateLoss lets the replacement commit even after the activity's
                // state has been saved.
                transaction.commitAllowingStateLoss();
                break;
            default:

                lock = CaptureActivity3.stateLock;

                CaptureActivity3 activity3 = this.activity;
                activity3.processingEnabled = false;
                // The rebuild is posted to the root view's queue instead of being run inline, so
                // it happens later on the UI thread.
                activity3.rootLayout.post(new CaptureTask(activity3, 13));
        }
    }
}
