package com.ralnevio.documentreader.api;

import androidx.lifecycle.Observer;

/**
 * The RFID screen's observer of the BLE device state (taken out of app.bridge3.MultiServiceProvider,
 * whose other roles serve other parts of the app).
 */
public final class DeviceStateObserver implements Observer<Object> {
    @Override
    public void onChanged(Object obj) {
        g6.o_2.j(obj);
        // Reading the field makes sure the activity class is initialized.
        int ignored = RfidActivity.DEFAULT_MODE;
    }
}
