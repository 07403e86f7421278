/*
 * Answers numbered commands from the document-reading core with a RequestResponseData. Every call
 * of send registers a CountDownLatch and a pending response with command 1 under a fresh random
 * UUID in PendingRfidRequests. It then either fills that response directly (random GUID bytes,
 * image decoding, an APDU exchange with nfcTag, certificate request parsing) or hands work to
 * ApiTask, BackgroundTask or ProcessingCallbacks stored in AnalyticsTracker. When the command
 * allows it, the call blocks on the latch with a timeout, then removes both entries and returns
 * the response for that UUID. buildCertificatesJson turns certificates or signatures into
 * SDK_Scenario_Step json.
 */
package com.ralnevio.documentreader.api;

import android.util.Base64;

import androidx.annotation.Keep;

import attributes.RFIDAttribute;
import app.bridge3.AnalyticsTracker;
import bridge.AttributeMapper;
import app.bridge3.ResultJsonObject;
import app.delegate.ChannelHolder;
import core.AppContextHolder;
import serializer.JsonFieldReader;
import holder.IssuerData;
import interrupt.RfidInterruption;
import json.JsonArray;
import json.JsonException;
import json.JsonObject;
import app.docreader.model.IntPair;
import app.docreader.model.ScanResults;
import app.docreader.model.ScanStatus;
import app.reflect.ParcelReader;
import results.StandardResult;
import session.RfidReadState;
import util.AppUtils;

import com.ralnevio.common.http.RequestResponseData;
import com.ralnevio.documentreader.api.nfc.IUniversalNfcTag;
import com.ralnevio.documentreader.api.params.rfid.PKDCertificate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

class UniversalDataTransceiver implements CoreWrapper$DataTransceiver {
    /**
     * Used by command 100 for the APDU exchange; when it is null, that command only logs and
     * returns the failing response.
     */
    public IUniversalNfcTag nfcTag;
    /**
     * Holds the certificate callbacks checked in command 102: first for PA resources, second for
     * TA resources and third for TA signatures. A null slot skips that request.
     */
    public ChannelHolder readerState;
    /**
     * Command 101 parses the code/value pair and starts a BackgroundTask only when this is set.
     */
    public JsonFieldReader resultHandler;

    /**
     * Produces {"SDK_Scenario_Step": {stepName: [...]}} with one object per item. PA and TA
     * resources add the certificate's Base64 Data, and TA also adds its PrivateKey; for
     * TA_Signature each item is taken as raw bytes. The step name is only assigned inside the
     * loop, so with no items, or an unknown type, it keeps its initial value and the array holds
     * only empty objects. A JsonException is logged, and the json built so far is returned.
     */
    public static String buildCertificatesJson(UniversalDataTransceiver transceiver, Object[] items, String type) {
        JsonObject root = new JsonObject();
        try {
            String stepName = "";
            JsonArray certificates = new JsonArray();
            for (Object item : items) {
                JsonObject certificate = new JsonObject();
                if (type.equals("PA_Resources") || type.equals("TA_Resources")) {
                    byte[] binaryData = ((PKDCertificate) item).binaryData;
                    if (binaryData != null) {
                        // Flag 2 is Base64.NO_WRAP, so the value has no line breaks; in this json
                        // library the key is put's second argument.
                        certificate.put(Base64.encodeToString(binaryData, 2), "Data");
                    }
                }
                switch (type) {
                    case "PA_Resources":
                        stepName = "PA_Certificate";
                        break;
                    case "TA_Resources": {
                        byte[] privateKey = ((PKDCertificate) item).privateKey;
                        if (privateKey != null) {
                            certificate.put(Base64.encodeToString(privateKey, 2), "PrivateKey");
                        }
                        stepName = "TA_Certificate";
                        break;
                    }
                    case "TA_Signature":
                        if (item != null) {
                            certificate.put(Base64.encodeToString((byte[]) item, 2), "Data");
                        }
                        stepName = "TA_Signature";
                        break;
                    default:
                        break;
                }
                certificates.add(certificate);
            }
            JsonObject step = new JsonObject();
            step.put(certificates, stepName);
            root.put(step, "SDK_Scenario_Step");
        } catch (JsonException e) {
            DocumentReaderCore.getInstance().logger.logErrorException(e);
        }
        String json = root.toString();
        // The json may hold private keys, so only the type is logged
        DocumentReaderCore.getInstance().logger.logInfo("Certificates json built for type: " + type);
        return json;
    }

    /**
     * The call blocks for up to 10 seconds, or up to 60 for command 300 with internet permission,
     * only when its command waits. Commands 100, 101 and 400 never wait. Command 102 waits only
     * when internet permission is granted and a certificate request has been handed to its
     * callback. A response that nothing fills keeps command 1.
     */
    @Override
    @Keep
    public RequestResponseData send(RequestResponseData data) {
        boolean shouldAwait = false;
        // A fresh UUID keys this call's entries, so concurrent calls never share a latch or a
        // response.
        String uuid = UUID.randomUUID().toString();
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // Whether the command may wait for an asynchronous answer; network commands need the INTERNET permission
        boolean canAwait;
        switch (data.command) {
            case 200:
            case 300:
            case 102:
                canAwait = io.sentry.config.a_2.t(AppContextHolder.getContext(), "android.permission.INTERNET");
                DocumentReaderCore.getInstance().logger.logInfo("Internet permission granted: " + canAwait);
                break;
            case 400:
            case 100:
            case 101:
                canAwait = false;
                break;
            default:
                canAwait = true;
                break;
        }
        // The latch and the pending response go into two maps keyed by the UUID; ApiTask and each
        // ProcessingCallback are given the same UUID.
        PendingRfidRequests instance = PendingRfidRequests.i();
        ((HashMap) instance.i).put(uuid, countDownLatch);
        RequestResponseData pendingResponse = new RequestResponseData();
        // Command 1 is the default result, so any path that does not overwrite it, and any wait
        // that times out, returns 1.
        pendingResponse.command = 1;
        ((HashMap) instance.j).put(uuid, pendingResponse);
        DocumentReaderCore.getInstance().logger.logInfo("Core code command: " + data.command + ", hash: " + uuid);
        // This is the default wait; only command 300 with internet permission raises it to 60
        // seconds.
        int timeoutSeconds = 10;
        switch (data.command) {
            case 300:
                // Without the permission no ApiTask starts, and because canAwait holds the same
                // check, the call returns the failing response at once.
                if (io.sentry.config.a_2.t(AppContextHolder.getContext(), "android.permission.INTERNET")) {
                    // A new single-thread executor runs the ApiTask off the calling thread, which
                    // then waits up to 60 seconds.
                    Executors.newSingleThreadExecutor().execute(new ApiTask(this, data, uuid, 0));
                    timeoutSeconds = 60;
                } else {
                    DocumentReaderCore.getInstance().logger.logInfo("Internet permission is not granted");
                }
                shouldAwait = canAwait;
                break;
            case 400: {
                // The GUID is the most-significant half of one random UUID followed by the
                // least-significant half of another; it is returned with command 0 and without
                // waiting.
                byte[] longToBytes = AppUtils.longToBytes(UUID.randomUUID().getMostSignificantBits());
                byte[] longToBytes2 = AppUtils.longToBytes(UUID.randomUUID().getLeastSignificantBits());
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    byteArrayOutputStream.write(longToBytes);
                    byteArrayOutputStream.write(longToBytes2);
                } catch (IOException e) {
                    DocumentReaderCore.getInstance().logger.logErrorException(e);
                }
                byte[] toByteArray = byteArrayOutputStream.toByteArray();
                PendingRfidRequests.i().l(uuid).command = 0;
                DocumentReaderCore.getInstance().logger.logInfo("Guid: " + Arrays.toString(toByteArray));
                PendingRfidRequests.i().l(uuid).buffer = toByteArray;
                shouldAwait = canAwait;
                break;
            }
            // Decodes the request's image field through the optional WLTDecoder class, found by
            // reflection. When the class is absent, or decodeWTLtoImage returns anything but a
            // String, the response keeps command 1.
            case 401: {
                RequestResponseData response = PendingRfidRequests.i().l(uuid);
                JsonObject result = new JsonObject();
                try {
                    Object[] args = {new JsonObject(new String(data.json, StandardCharsets.UTF_8)).getString("image")};
                    String decodedImage = null;
                    Class decoderClass = null;
                    try {
                        decoderClass = Class.forName("com.ralnevio.wltdecoder.WLTDecoder");
                    } catch (ClassNotFoundException e) {
                        DocumentReaderCore.getInstance().logger
                                .logInfo("WLTDecoder is absent. You should include WLTDecoder to your project.");
                    }
                    if (decoderClass != null) {
                        Object decoded = ParcelReader.invoke(decoderClass,
                                ParcelReader.findMethod(decoderClass, "decodeWTLtoImage", String.class), args);
                        if (decoded instanceof String) {
                            decodedImage = (String) decoded;
                        }
                    }
                    if (decodedImage != null) {
                        result.put(decodedImage, "image");
                        response.command = 0;
                        response.json = result.toString().getBytes();
                    } else {
                        response.command = 1;
                    }
                } catch (JsonException e) {
                    DocumentReaderCore.getInstance().logger.logInfoException(e);
                }
                // canAwait is true for 401, so the call still waits up to 10 seconds on the latch
                // after the response has been set.
                shouldAwait = canAwait;
                break;
            }
            case 100: {
                // Command 1 is set first so that every exit below that does not reach the tag
                // reports failure.
                PendingRfidRequests.i().l(uuid).command = 1;
                if (nfcTag == null) {
                    DocumentReaderCore.getInstance().logger.logInfo("Nfc tag is null");
                } else {
                    RequestResponseData response = PendingRfidRequests.i().l(uuid);
                    // An interruption flag, such as the one a KeyManagement request sets in
                    // command 102, fails this one exchange. The flag is then cleared, so the next
                    // command 100 reaches the tag again.
                    RfidInterruption interruption = RfidReadState.interruption;
                    if (interruption != null && interruption.interrupted) {
                        DocumentReaderCore.getInstance().logger.logError("Interrupted rfid reading by API");
                        response.command = 1;
                        RfidReadState.interruption.interrupted = false;
                    } else {
                        // Only a non-empty answer from the tag counts as success; it becomes the
                        // response buffer with command 0.
                        byte[] sendAPDUCommand = nfcTag.sendApduCommand(data.buffer);
                        if (sendAPDUCommand != null && sendAPDUCommand.length != 0) {
                            if (response != null) {
                                DocumentReaderCore.getInstance().logger.logInfo("APDU response was set to response object");
                                response.command = 0;
                                response.buffer = sendAPDUCommand;
                            }
                        } else {
                            DocumentReaderCore.getInstance().logger.logInfo("Buffer from TAG is null or empty");
                            if (response != null) {
                                // A null or empty answer is replaced by the two-byte buffer {111,
                                // 0} with command left at 1, and
                                // RfidReadState.emptyResponseReceived records that it happened.
                                response.buffer = new byte[]{111, 0};
                            }
                            RfidReadState.emptyResponseReceived = true;
                        }
                    }
                }
                shouldAwait = canAwait;
                break;
            }
            case 101: {
                if (this.resultHandler != null) {
                    IntPair intPair = new IntPair();
                    try {
                        JsonObject jsonObject = new JsonObject(new String(data.json, StandardCharsets.UTF_8));
                        // getInt throws a JsonException when code or value is missing; the pair
                        // then keeps the values a new IntPair starts with.
                        int code = jsonObject.getInt("code");
                        int value = jsonObject.getInt("value");
                        DocumentReaderCore.getInstance().logger
                                .logInfo("Core code command: " + data.command + " | code: " + code + " | value: " + value);
                        intPair.first = code;
                        intPair.second = value;
                    } catch (JsonException e) {
                        DocumentReaderCore.getInstance().logger.logInfoException(e);
                    }
                    if (DocumentReaderCore.getInstance().results == null) {
                        new ArrayList<>();
                        new ArrayList<>();
                        new ArrayList<>();
                        new ArrayList<>();
                        new ArrayList<>();
                        new ArrayList<>();
                        ScanStatus.fromJson(null);
                    } else {
                        ScanResults results = DocumentReaderCore.getInstance().results;
                    }
                    // The pair goes to a BackgroundTask with mode 1 on its own executor. send does
                    // not wait for it, because canAwait is false for 101.
                    Executors.newSingleThreadExecutor().execute(new BackgroundTask(this, 1, intPair));
                }
                shouldAwait = canAwait;
                break;
            }
            case 102: {
                JsonObject request;
                String optString;
                try {
                    // The request is the SDK_Request inside SDK_Scenario_Step. A parse failure
                    // leaves both request and type null, which skips the whole dispatch below.
                    request = new JsonObject(new String(data.json, StandardCharsets.UTF_8))
                            .getJsonObject("SDK_Scenario_Step").getJsonObject("SDK_Request");
                    optString = request.optString("@Type", "");
                } catch (JsonException e) {
                    DocumentReaderCore.getInstance().logger.logErrorException(e);
                    request = null;
                    optString = null;
                }
                DocumentReaderCore.getInstance().logger.logInfo("Certificate type: " + optString);
                // Command 0 is set even when parsing failed, but the empty json body is attached
                // only to a parsed request.
                JsonObject emptyJson = new JsonObject();
                PendingRfidRequests.i().l(uuid).command = 0;
                if (request != null) {
                    PendingRfidRequests.i().l(uuid).json = emptyJson.toString().getBytes();
                }
                ChannelHolder callbacks = this.readerState;
                // The callback holder must exist for PA and TA requests; the KeyManagement case
                // does not use it.
                if (optString != null && (callbacks != null || optString.equals("KeyManagement"))) {
                    switch (optString) {
                        case "TA_Signature": {
                            // Each certificate case leaves without waiting when its callback slot
                            // is null, returning command 0 with the empty json.
                            if (callbacks.third == null) {
                                break;
                            }
                            JsonObject challengeJson = request.getJsonObject("Challenge");
                            StandardResult challenge;
                            if (challengeJson != null) {
                                // The Challenge's #text and its @auxPCD, @challengePICC, @hashPK
                                // and @idPICC attributes are copied, and missing ones become empty
                                // strings.
                                challenge = new StandardResult(8);
                                challenge.data = challengeJson.optString("#text", "").getBytes();
                                challenge.auxPCD = challengeJson.optString("@auxPCD", "");
                                challenge.challengePICC = challengeJson.optString("@challengePICC", "");
                                challenge.hashPK = challengeJson.optString("@hashPK", "");
                                challenge.idPICC = challengeJson.optString("@idPICC", "");
                            } else {
                                challenge = null;
                            }
                            // The ProcessingCallback carries the UUID, the type and index 2 (PA
                            // uses 0 and TA resources 1). It is stored before sendCompletion sends
                            // the challenge map, which is null when the request has no Challenge.
                            AnalyticsTracker.signatureCallback = new ProcessingCallback(this, uuid, optString, 2);
                            JsonObject challengeData = new JsonObject();
                            if (challenge == null) {
                                challengeData = null;
                            } else {
                                byte[] challengeBytes = (byte[]) challenge.data;
                                challengeData.put(challengeBytes != null ? Base64.encodeToString(challengeBytes, 2) : null, "data");
                                challengeData.put((String) challenge.auxPCD, "auxPCD");
                                challengeData.put((String) challenge.challengePICC, "challengePICC");
                                challengeData.put((String) challenge.hashPK, "hashPK");
                                challengeData.put((String) challenge.idPICC, "idPICC");
                            }
                            AnalyticsTracker.sendCompletion(challengeData, "ta_signature_completion");
                            shouldAwait = canAwait;
                            break;
                        }
                        case "PA_Resources": {
                            if (callbacks.first == null) {
                                break;
                            }
                            JsonObject issuerJson = request.getJsonObject("Issuer");
                            IssuerData issuer;
                            if (issuerJson == null) {
                                issuer = null;
                            } else {
                                issuer = new IssuerData(3, false);
                                JsonObject dataJson = issuerJson.getJsonObject("Data");
                                if (dataJson != null) {
                                    issuer.data = dataJson.optString("#text", "").getBytes();
                                }
                                issuer.friendlyName = issuerJson.optString("FriendlyName", "");
                                ArrayList list = new ArrayList<>();
                                JsonObject attributesJson = issuerJson.getJsonObject("Attributes");
                                if (attributesJson != null) {
                                    JsonArray attributeNames = attributesJson.getJsonArray("RFID_Attribute_Name");
                                    if (attributeNames != null) {
                                        for (int index = 0; index < attributeNames.values.size(); index++) {
                                            String attributeType = attributeNames.getJsonObject(index).optString("Type", "");
                                            String attributeValue = attributeNames.getJsonObject(index).optString("Value", "");
                                            RFIDAttribute attribute = new RFIDAttribute();
                                            attribute.type = attributeType;
                                            attribute.value = attributeValue;
                                            list.add(attribute);
                                        }
                                        issuer.attributes = (RFIDAttribute[]) list.toArray(new RFIDAttribute[0]);
                                    }
                                }
                            }
                            // The SerialNumber #text is taken as bytes and sent Base64-encoded,
                            // together with the issuer's data, friendly name and attributes mapped
                            // by AttributeMapper.
                            byte[] serialNumber = request.getJsonObject("SerialNumber").optString("#text", "").getBytes();
                            AnalyticsTracker.paCallback = new ProcessingCallback(this, uuid, optString, 0);
                            JsonObject resultJsonObject = new ResultJsonObject();
                            resultJsonObject.put(serialNumber != null ? Base64.encodeToString(serialNumber, 2) : null,
                                    "serialNumber");
                            JsonObject issuerData = new JsonObject();
                            if (issuer == null) {
                                issuerData = null;
                            } else {
                                byte[] issuerBytes = (byte[]) issuer.data;
                                issuerData.put(issuerBytes != null ? Base64.encodeToString(issuerBytes, 2) : null, "data");
                                issuerData.put((String) issuer.friendlyName, "friendlyName");
                                RFIDAttribute[] rFIDAttributeArr = (RFIDAttribute[]) issuer.attributes;
                                AttributeMapper attributeMapper = AttributeMapper.INSTANCE;
                                JsonArray attributesArray;
                                if (rFIDAttributeArr != null) {
                                    attributesArray = new JsonArray();
                                    int length = rFIDAttributeArr.length;
                                    for (int index = 0; index < length; index++) {
                                        attributesArray.put(index, attributeMapper.invoke(rFIDAttributeArr[index]));
                                    }
                                } else {
                                    attributesArray = null;
                                }
                                issuerData.put(attributesArray, "attributes");
                            }
                            resultJsonObject.put(issuerData, "issuer");
                            AnalyticsTracker.sendCompletion(resultJsonObject, "pa_certificate_completion");
                            shouldAwait = canAwait;
                            break;
                        }
                        case "TA_Resources": {
                            if (callbacks.second == null) {
                                break;
                            }
                            // For TA resources, only the CAR string is forwarded.
                            String car = request.optString("CAR", "");
                            AnalyticsTracker.taCallback = new ProcessingCallback(this, uuid, optString, 1);
                            AnalyticsTracker.sendCompletion(car, "ta_certificate_completion");
                            shouldAwait = canAwait;
                            break;
                        }
                        // A new RfidInterruption records PwdManagementStatus, defaulting to 0, and
                        // is marked interrupted, so the next command 100 fails and clears it; no
                        // wait follows here.
                        case "KeyManagement":
                            (RfidReadState.interruption = new RfidInterruption(0, 0)).pwdManagementStatus =
                                    request.optInt(0, "PwdManagementStatus");
                            RfidReadState.interruption.interrupted = true;
                            request.optInt(0, "PACEPasswordType");
                            break;
                        default:
                            break;
                    }
                }
                // For 102, only the three certificate cases set shouldAwait, and they use
                // canAwait, which for this command reflects the internet permission.
                break;
            }
            // Unknown commands wait up to 10 seconds, because canAwait is true for them.
            default:
                shouldAwait = canAwait;
                break;
        }
        if (shouldAwait) {
            long timeout = timeoutSeconds;
            try {
                // The await result is ignored. On a timeout the response is returned in whatever
                // state it has reached, and an InterruptedException is logged and handled the same
                // way.
                countDownLatch.await(timeout, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                DocumentReaderCore.getInstance().logger.logInfoException(e);
            }
        }
        RequestResponseData response = PendingRfidRequests.i().l(uuid);
        ((HashMap) PendingRfidRequests.i().j).remove(uuid);
        ((HashMap) PendingRfidRequests.i().i).remove(uuid);

        DocumentReaderCore.getInstance().logger.logInfo("Return async value for hash: " + uuid);
        return response;
    }

    public UniversalDataTransceiver() {
    }
}
