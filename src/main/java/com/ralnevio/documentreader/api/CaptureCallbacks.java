/*
 * Adapts CaptureActivity3 to camera, video-encoder and recognition callbacks, and mode picks how a
 * captured bitmap is treated. A finished video goes to a background crop task or straight to the
 * activity. A bitmap is either recognized at once or, in mode 4, guarded against duplicates and
 * handed to a RecognitionTask that repeats every 100 ms until the frame is ready. Recognition
 * results are stored on the core singleton and dispatched through the activity's handler. A torch
 * change redraws the frame rectangle in one of two colors.
 */
package com.ralnevio.documentreader.api;

import android.content.res.Resources;
import android.graphics.Bitmap;

import callbacks.ResultCallback;
import app.imaging.LoggerBase;
import app.docreader.model.ScanResults;
import errors.ErrorInfo;
import app.ui.ConversationListener;
import video.EncoderCallback;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class CaptureCallbacks implements ConversationListener, EncoderCallback, ResultCallback {
    public final CaptureActivity3 activity;
    public final int mode;

    public CaptureCallbacks(CaptureActivity3 captureActivity, int mode) {
        this.mode = mode;
        this.activity = captureActivity;
    }

    @Override
    public void onEncoded(int state, String filePath) {
        CaptureActivity3 act = this.activity;


        Object lock = CaptureActivity3.stateLock;

        act.getClass();

        LoggerBase logger = (LoggerBase) ((DocumentReaderCore) DocumentReaderCore.getInstance()).logger;
        logger.logInfo("Video finish with state = " + state);

        // State 2 ends the call with nothing done; any other state acts only when the file exists.
        if (state != 2) {
            File file = new File(filePath);
            if (file.exists()) {
                if (act.shouldShowCrop()) {
                    File encapsulatedFile = file;


                    // The crop path runs CaptureBackgroundTask mode 3 on a fresh single-thread
                    // executor, which keeps file work off the calling thread.
                    ExecutorService executor = Executors.newSingleThreadExecutor();

                    executor.execute(new CaptureBackgroundTask(act, 3, encapsulatedFile));
                } else {
                    CaptureActivity3.onVideoEncoded(file);
                }
            }
            return;
        }
    }

    public void onBitmapTaken(Bitmap bitmap) {

        CaptureActivity3 activity =  this.activity;
        // Every mode except 4 recognizes the bitmap at once with the session scenario.
        switch(this.mode ){

           default:
                Object lock = CaptureActivity3.stateLock;
                activity.getClass();
                String scenario = ((DocumentReaderCore) DocumentReaderCore.getInstance()).sessionConfig.scenario;
                activity.recognizeBitmap(bitmap, scenario);
                break;
            case 4:



                lock = CaptureActivity3.stateLock;



                LoggerBase logger = null;

                activity.getClass();
                logger = (LoggerBase) ((DocumentReaderCore) DocumentReaderCore.getInstance()).logger;
                logger.logInfo("Picture has taken");
                // A null bitmap turns the gallery button back on so the user can pick an image
                // instead.
                if (bitmap == null) {

                    activity.cameraUi.setGalleryEnabled(true);
                } else {
                    logger = (LoggerBase) ((DocumentReaderCore) DocumentReaderCore.getInstance()).logger;
                    FlashState state = activity.captureState;
                    if (!state.captureEnabled) {
                        logger.logInfo("Skip duplicated take picture");
                    } else {
                        // captureEnabled is cleared before scheduling, so a second picture
                        // callback is logged and skipped. The task starts at once and repeats
                        // every 100 ms, and it shuts down this scheduler itself once it has
                        // recognized the bitmap.
                        state.captureEnabled = false;
                        activity.scheduler = Executors.newScheduledThreadPool(1);
                        activity.scheduler.scheduleAtFixedRate(new RecognitionTask(activity, bitmap, 0), 0, 100, TimeUnit.MILLISECONDS);
                    }
                }
        }

    }
    public void onCaptureDone() {
        CaptureActivity3.showCaptureFlash(this.activity);
    }

    @Override
    public void onResult(int processingStatus, ScanResults scanResults, ErrorInfo error) {

        CaptureActivity3 activity = this.activity;
        // Results are dropped unless recognition has started. They are stored on the singleton
        // before the post so the dispatch runnable can read them.
        if (activity.recognitionStarted) {
            DocumentReaderCore.getInstance().results = scanResults;
            activity.handler.post(new CaptureDispatchRunnable(activity, processingStatus, error, 1));
        }
    }

    @Override
    public void onTorchChanged(boolean b) {
        CaptureActivity3 hostActivity  = this.activity;
        Resources appResources = null;
        int colorDark = 0;
        int colorLight = 0;
        int strokeWidthDp = 0;

        appResources = hostActivity.getResources();
        colorDark = 2131034909;
        colorLight = appResources.getColor(colorDark);

        appResources = hostActivity.getResources();
        strokeWidthDp = 2131100453;

        strokeWidthDp = (int) appResources.getDimension(strokeWidthDp);
        // Both torch states use the same stroke width and differ only in the color resource passed
        // to drawRect.
        if (b) {
            hostActivity.cameraUi.drawRect(colorLight, strokeWidthDp, true);
        } else {
            colorLight = 2131034912;
            colorLight = hostActivity.getResources().getColor(colorLight);
            hostActivity.cameraUi.drawRect(colorLight, strokeWidthDp, true);
        }
    }

}
