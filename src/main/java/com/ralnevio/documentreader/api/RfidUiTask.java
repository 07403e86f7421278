package com.ralnevio.documentreader.api;

/** Runs when the RFID screen's status animation ends; kind 2 repeats the idle animation while no chip is being read. */
public final class RfidUiTask implements Runnable {
    public final int kind;
    public final RfidActivity activity;

    public RfidUiTask(int kind, RfidActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind == 2 && !activity.isProcessing && !activity.isFinishing()) {
            activity.postAnimations();
        }
    }
}
