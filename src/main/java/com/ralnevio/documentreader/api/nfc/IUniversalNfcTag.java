package com.ralnevio.documentreader.api.nfc;

/** A chip the reader talks to with APDUs (an NFC IsoDep tag or a BLE card reader). */
public interface IUniversalNfcTag {
    void connect();

    int getTransceiveTimeout();

    void setTransceiveTimeout(int timeout);

    byte[] sendApduCommand(byte[] apduCommand);
}
