package com.ralnevio.documentreader.api;

/** The capture screen as the reader's BLE check callback holds it (registered while a backend session runs). */
public final class BleCheckCallbackHolder {
    public final CaptureActivity3 activity;

    public BleCheckCallbackHolder(CaptureActivity3 activity) {
        this.activity = activity;
    }
}
