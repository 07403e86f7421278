/*
 * Handles the skip button on the RFID screen. Both modes log the click, mark polling to stop, stop
 * BLE and finish the activity through the core with error code 3 and no error info. Any mode other
 * than DEFAULT_MODE also clears the activity's rfidCallback afterwards.
 */
package com.ralnevio.documentreader.api;

import android.view.View;


public final class SkipClickListener implements View.OnClickListener {

    public final int mode;
    public final RfidActivity activity;

    public SkipClickListener(RfidActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case RfidActivity.DEFAULT_MODE:
                DocumentReaderCore.getInstance().logger.logInfo("Clicked on skip button");
                RfidActivity rfidActivity = activity;
                // Set before stopBle because stopBle only stops polling while this flag is true.
                rfidActivity.isNeedToStopPolling = true;
                rfidActivity.stopBle();
                DocumentReaderCore.getInstance().finishWithError(rfidActivity, 3, null);
                return;
            default:
                DocumentReaderCore.getInstance().logger.logInfo("Clicked on skip button");
                RfidActivity rfidActivitySkip = activity;
                rfidActivitySkip.isNeedToStopPolling = true;
                rfidActivitySkip.stopBle();
                DocumentReaderCore.getInstance().finishWithError(rfidActivitySkip, 3, null);
                // Cleared after finishing, as in checkDeviceReady's failure path.
                rfidActivitySkip.rfidCallback = null;
        }
    }
}
