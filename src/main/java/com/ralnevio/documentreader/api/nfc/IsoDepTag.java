/*
 * Wraps an Android IsoDep connection behind IUniversalNfcTag so the reader core can connect,
 * exchange APDUs and manage the transceive timeout. Each tag call catches IOException or
 * SecurityException, logs it through the DocumentReaderCore logger and returns quietly, returns a
 * null response or returns a zero timeout, so no error reaches the caller. A positive timeout
 * given at construction is applied once and then blocks later setTransceiveTimeout calls.
 */
package com.ralnevio.documentreader.api.nfc;

import android.annotation.SuppressLint;
import android.nfc.tech.IsoDep;

import androidx.annotation.Keep;


import util.ChatAction;

import com.ralnevio.documentreader.api.DocumentReaderCore;

import java.io.IOException;

@SuppressLint("MissingPermission")
@Keep
public class IsoDepTag implements IUniversalNfcTag {
    private final IsoDep tag;
    /**
     * True only when the constructor applied a positive default timeout, and while true
     * setTransceiveTimeout does nothing for the life of the object.
     */
    private final boolean isTimeoutSetUp;

    public IsoDepTag(IsoDep isoDep) {
        tag = isoDep;
        isTimeoutSetUp = false;
    }

    public IsoDepTag(IsoDep isoDep, float defaultTagTimeoutSec) {
        tag = isoDep;
        if (defaultTagTimeoutSec > 0) {
            DocumentReaderCore.getInstance().logger.logInfo("Set up default timeout to: " + defaultTagTimeoutSec);
            // Seconds become milliseconds and the cast drops the fraction, so 2.5 gives 2500 and
            // 0.0004 gives 0 while still marking the timeout as set.
            tag.setTimeout((int) (defaultTagTimeoutSec * 1000));
            isTimeoutSetUp = true;
        } else {
            isTimeoutSetUp = false;
        }
    }

    @Override
    public void connect() {
        DocumentReaderCore.getInstance().logger.logInfo("Connect to IsoDep");
        try {
            // An open connection is kept as it is, and if the connected check itself throws
            // SecurityException no connect attempt is made.
            if (tag.isConnected()) return;
        } catch (SecurityException e) {
            DocumentReaderCore.getInstance().logger.logErrorException(e);
            return;
        }
        DocumentReaderCore.getInstance().logger.logInfo("Try to connect to IsoDep");
        try {
            tag.connect();
        } catch (IOException | SecurityException e) {
            DocumentReaderCore.getInstance().logger.logErrorException(e);
        }
    }

    @Override
    public int getTransceiveTimeout() {
        DocumentReaderCore.getInstance().logger.logInfo("get transceive timeout");
        try {
            return tag.getTimeout();
        } catch (SecurityException e) {
            DocumentReaderCore.getInstance().logger.logErrorException(e);
            // Returned only when reading the timeout throws SecurityException.
            return 0;
        }
    }

    @Override
    public byte[] sendApduCommand(byte[] apduCommand) {
        DocumentReaderCore.getInstance().logger.logInfo("APDU to TAG: " + ChatAction.bytesToString(apduCommand));
        // Stays null when transceive fails, so callers receive null rather than an exception and
        // must check for it.
        byte[] response = null;
        long before = System.currentTimeMillis();
        try {
            response = tag.transceive(apduCommand);
        } catch (IOException | SecurityException e) {
            DocumentReaderCore.getInstance().logger.logErrorException(e);
        }
        DocumentReaderCore.getInstance().logger.logInfo("APDU to CORE (" + (System.currentTimeMillis() - before) + " ms): " + ChatAction.bytesToString(response));
        return response;
    }

    @Override
    public void setTransceiveTimeout(int timeout) {
        DocumentReaderCore.getInstance().logger.logInfo("Set timeout of transceive: " + timeout);
        if (isTimeoutSetUp) {
            DocumentReaderCore.getInstance().logger.logInfo("Timeout already set");
            return;
        }
        try {
            tag.setTimeout(timeout);
        } catch (SecurityException e) {
            DocumentReaderCore.getInstance().logger.logErrorException(e);
        }
    }
}
