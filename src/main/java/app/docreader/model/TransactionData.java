package app.docreader.model;

import java.util.ArrayList;

import json.JsonObject;

/** The VDS-NC seal data of a result: message, signature and certificates. */
public final class TransactionData {
    public String type;
    public int version;
    public String issuingCountry;
    public JsonObject message;
    public String signatureAlgorithm;
    public ImageResponse signature;
    public ImageResponse certificate;
    public long[] notifications;
    public ArrayList certificateChain;
}
