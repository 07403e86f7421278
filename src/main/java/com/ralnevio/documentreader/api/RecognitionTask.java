/*
 * Has two jobs, chosen by mode. Mode 0 is the repeating task scheduled after a picture is taken:
 * it waits for frameReady, recognizes the bitmap with the capture scenario and then shuts down the
 * scheduler running it. Every other mode appends the bitmap as Base64 to capturedPages and starts
 * file recognition once the page count reaches maxPages.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;

import app.customization.DeviceChecker;
import app.imaging.LoggerBase;
import util.AppUtils;

public final class RecognitionTask implements Runnable {

    public final CaptureActivity3 activity;
    public final Bitmap bitmap;
    public final int mode;

    public RecognitionTask(CaptureActivity3 activity, Bitmap bitmap, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default: {


                CaptureActivity3 activity = this.activity;
                Bitmap safeBitmap = this.bitmap;


                // The append holds activityLock, matching CaptureTask mode 12's read. Example:
                // with maxPages 2, the first page is only stored, and the second triggers
                // recognizeFiles with both pages.
                synchronized (activity.activityLock) {
                    String encodedBitmap = AppUtils.bitmapToBase64(safeBitmap, DeviceChecker.currentItem());
                    activity.capturedPages.add(encodedBitmap);
                }
                if (DocumentReaderCore.getInstance().featureConfig.maxPages <= activity.capturedPages.size()) {
                    activity.recognizeFiles(activity.capturedPages);
                }
                return;
            }

            case 0: {


                CaptureActivity3 activity2 = this.activity;
                // When the frame is not ready, the task only logs, and the scheduler runs it again
                // 100 ms later.
                if (!activity2.captureState.frameReady) {
                    LoggerBase logger2 = (LoggerBase) DocumentReaderCore.getInstance().logger;
                    logger2.logInfo("Wait until recognition frame will finish");
                } else {
                    LoggerBase logger3 = (LoggerBase) DocumentReaderCore.getInstance().logger;
                    logger3.logInfo("Started recognition bitmap from picture");
                    String baseScenario = DocumentReaderCore.getInstance().sessionConfig.getScenario();
                    String activeScenario = baseScenario;
                    LoggerBase logger4 = (LoggerBase) DocumentReaderCore.getInstance().logger;
                    logger4.logInfo("Picture taken, scenario: " + activeScenario);
                    // A non-null captureButtonScenario replaces the session scenario for this picture.
                    if (DocumentReaderCore.getInstance().sessionConfig.captureButtonScenario != null) {
                        activeScenario = DocumentReaderCore.getInstance().sessionConfig.captureButtonScenario;
                        LoggerBase logger5 = (LoggerBase) DocumentReaderCore.getInstance().logger;
                        logger5.logInfo("Updated capture scenario to:" + activeScenario);
                    }
                    activity2.recognizeBitmap(this.bitmap, activeScenario);
                    // Shutting down the scheduler stops further runs, so the bitmap is recognized
                    // once.
                    activity2.scheduler.shutdown();
                }
                return;
            }
        }
    }
}
