package com.ralnevio.documentreader.api.params.rfid;

/** A certificate the caller hands in for a chip's PA/TA step, with its private key if any. */
public class PKDCertificate {
    public byte[] binaryData;
    public byte[] privateKey;
}
