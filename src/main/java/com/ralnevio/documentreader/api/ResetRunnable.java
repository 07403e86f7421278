/*
 * Restores the RFID screen to its idle state, posted as a Runnable. In DEFAULT_MODE it only calls
 * resetUi. Any other mode also clears isProcessing, sets the view model's result, progress,
 * processing, device and hint states to null, and then calls reset on the view model.
 */
package com.ralnevio.documentreader.api;

import viewmodel.RfidViewModel;

public final class ResetRunnable implements Runnable {
    public final RfidActivity activity;
    public final int mode;

    public ResetRunnable(RfidActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case RfidActivity.DEFAULT_MODE:
                activity.resetUi();
                return;
            default:
        }
        RfidActivity activity = this.activity;
        // Cleared before resetUi because postAnimations picks its delay from this flag: 250 ms
        // while processing, 500 ms otherwise, so here the idle animation gets the 500 ms delay.
        activity.isProcessing = false;
        activity.resetUi();
        RfidViewModel rfidViewModel = activity.viewModel;
        rfidViewModel.resultState.setValue(null);
        rfidViewModel.progressState.setValue(null);
        rfidViewModel.processingState.setValue(null);
        rfidViewModel.deviceState.setValue(null);
        rfidViewModel.hintState.setValue(null);
        rfidViewModel.reset();
    }
}
