package com.ralnevio.documentreader.api.internal.helpers;

/** Helpers for the BLE reader device. */
public final class Adb {
    private Adb() {
    }

    /** The torch id the core is given for a device: its hardware id as text (null stays null). */
    public static String toTorchId(Long hardwareId) {
        return hardwareId == null ? null : String.valueOf(hardwareId);
    }
}
