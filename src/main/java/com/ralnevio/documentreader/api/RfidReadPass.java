/*
 * Builds one JSON request for the native core's ReadRFID call and returns the core's answer, or
 * null when that call throws. The request joins the session's processing parameters, extended with
 * debugSaveRFIDSession and doLex, to RFID options made one of two ways. When scan results exist
 * and useResultsData is set, the RFID config is rebuilt from its own JSON into a fresh RfidConfig
 * and then given the MRZ or a password read from the results; otherwise the shared RfidConfig is
 * serialized as it is. The target's busy flag marks the pass as running.
 */
package com.ralnevio.documentreader.api;

import java.util.HashMap;

import app.docreader.model.ScanResults;
import app.reflect.ParcelReader;
import app.rfid.EPassportConfig;
import app.rfid.EdlConfig;
import app.rfid.EdtcConfig;
import app.rfid.EidConfig;
import app.scan2.ProcessingParams;
import helpers.JsonHelper;
import json.JsonException;
import json.JsonObject;
import media.NativeCore;
import settings.RfidConfig;

/**
 * The chip-reading pass through the core (taken out of app.bridge.CallbackHandler, its kind 11):
 * sends the processing and RFID settings to the core's ReadRFID and gives back its result JSON.
 */
public final class RfidReadPass implements E_2 {
    public final Object target;

    public RfidReadPass(Object obj) {
        target = obj;
    }

    /**
     * Runs on the caller's thread until the native call returns; the parsing and native steps log
     * and swallow their exceptions, so a failure gives a thinner request or a null result instead
     * of a thrown error.
     */
    @Override
    public String b() {
        // The target must be a ConversationsLoadState; any other object fails this cast before
        // busy is set.
        ConversationsLoadState imageProcessor = (ConversationsLoadState) target;
        // busy stays true while this call runs and is cleared just before returning, whether or not
        // the native call succeeded.
        imageProcessor.busy = true;
        ProcessingParams processingParams = DocumentReaderCore.getInstance().sessionConfig;
        RfidConfig rfidConfig = DocumentReaderCore.getInstance().rfidConfig;
        ScanResults scanResults = DocumentReaderCore.getInstance().results;
        JsonObject jsonObject = new JsonObject();
        // The parameters are serialized and parsed back before the two keys are added, so the
        // shared ProcessingParams object is not changed; doLex goes as true whenever the parse
        // succeeds.
        String json = processingParams.toJson();
        try {
            JsonObject jsonObject2 = new JsonObject(json);
            JsonHelper.put(jsonObject2, "debugSaveRFIDSession", processingParams.debugSaveRFIDSession);
            JsonHelper.put(jsonObject2, "doLex", Boolean.TRUE);
            json = jsonObject2.toString();
        } catch (JsonException e) {
            DocumentReaderCore.getInstance().logger.logErrorException(e);
            json = "";
        }
        // The outer request carries just processParam and RFIDTEST_OPTIONS, each given as
        // serialized text.
        JsonHelper.put(jsonObject, "processParam", json);
        String jsonObject3;
        // The results-driven branch needs both a results object and useResultsData; if
        // toResultsJson gives null or empty text, jsonObject3 stays null.
        if (scanResults != null && rfidConfig.useResultsData) {
            jsonObject3 = null;
            JsonObject resultsJson = rfidConfig.toResultsJson();
            if (resultsJson != null) {
                RfidConfig rfidConfig2 = null;
                String jsonObject4 = resultsJson.toString();
                if (jsonObject4 != null && !jsonObject4.isEmpty()) {
                    // rfidConfig2 is set before parsing starts, so a failure partway through still
                    // leaves a partly filled config that the code below completes and sends;
                    // fields after the failing key keep RfidConfig's initial values.
                    RfidConfig rfidConfig3 = new RfidConfig();
                    rfidConfig2 = rfidConfig3;
                    try {
                        JsonObject jsonObject5 = new JsonObject(jsonObject4);
                        HashMap hashMap = jsonObject5.values;
                        // Missing keys take the defaults given here: most flags false and most
                        // ints 0 or 1, while TrustedPKD, PassiveAuth, Read_ePassport, Read_DTC,
                        // Read_eDL and applyAmendments default to true; optInt takes the default
                        // first and the key second.
                        rfidConfig3.paceStaticBinding = jsonObject5.optBoolean("PACE_StaticBinding", false);
                        rfidConfig3.signManagementAction = jsonObject5.optInt(0, "SignManagementAction");
                        rfidConfig3.readingBuffer = jsonObject5.optInt(0, "ReadingBuffer");
                        rfidConfig3.onlineTaToSignDataType = jsonObject5.optInt(0, "OnlineTAToSignDataType");
                        rfidConfig3.onlineTa = jsonObject5.optBoolean("OnlineTA", false);
                        rfidConfig3.writeEid = jsonObject5.optBoolean("Write_eID", false);
                        rfidConfig3.profilerType = jsonObject5.optInt(1, "ProfilerType");
                        rfidConfig3.authProcType = jsonObject5.optInt(1, "AuthProcType");
                        rfidConfig3.baseSmProcedure = jsonObject5.optInt(1, "BaseSMProcedure");
                        rfidConfig3.pacePasswordType = jsonObject5.optInt(1, "PACEPasswordType");
                        rfidConfig3.terminalType = jsonObject5.optInt(1, "TerminalType");
                        rfidConfig3.universalAccessRights = jsonObject5.optBoolean("UniversalAccessRights", false);
                        rfidConfig3.performRestrictedIdentification = jsonObject5.optBoolean("Perform_RestrictedIdentification", false);
                        rfidConfig3.auxVerificationCommunityId = jsonObject5.optBoolean("AuxVerification_CommunityID", false);
                        rfidConfig3.auxVerificationDateOfBirth = jsonObject5.optBoolean("AuxVerification_DateOfBirth", false);
                        rfidConfig3.skipAa = jsonObject5.optBoolean("SkipAA", false);
                        rfidConfig3.strictProcessing = jsonObject5.optBoolean("StrictProcessing", false);
                        rfidConfig3.pkdDsCertPriority = jsonObject5.optBoolean("PKD_DSCert_Priority", false);
                        rfidConfig3.pkdUseExternalCsca = jsonObject5.optBoolean("PKD_UseExternalCSCA", false);
                        rfidConfig3.trustedPkd = jsonObject5.optBoolean("TrustedPKD", true);
                        rfidConfig3.passiveAuth = jsonObject5.optBoolean("PassiveAuth", true);
                        rfidConfig3.password = jsonObject5.optString("Password", "");
                        rfidConfig3.useSfi = jsonObject5.optBoolean("Use_SFI", false);
                        rfidConfig3.pkdPa = jsonObject5.optString("PKD_PA", "");
                        rfidConfig3.pkdEac = jsonObject5.optString("PKD_EAC", "");
                        rfidConfig3.readEPassport = jsonObject5.optBoolean("Read_ePassport", true);
                        rfidConfig3.readDtc = jsonObject5.optBoolean("Read_DTC", true);
                        rfidConfig3.readEId = jsonObject5.optBoolean("Read_eID", false);
                        rfidConfig3.readEDl = jsonObject5.optBoolean("Read_eDL", true);
                        rfidConfig3.mrz = jsonObject5.optString("MRZ", "");
                        // CardAccess stays null, not an empty string, unless the key is present.
                        rfidConfig3.cardAccess = hashMap.containsKey("CardAccess") ? jsonObject5.optString("CardAccess", null) : null;
                        rfidConfig3.eSignPinDefault = jsonObject5.optString("eSignPIN_Default", "");
                        rfidConfig3.eSignPinNewValue = jsonObject5.optString("eSignPIN_NewValue", "");
                        rfidConfig3.authorizedStSignature = jsonObject5.optBoolean("Authorized_ST_Signature", false);
                        rfidConfig3.authorizedStQSignature = jsonObject5.optBoolean("Authorized_ST_QSignature", false);
                        rfidConfig3.authorizedWriteDg17 = jsonObject5.optBoolean("Authorized_Write_DG17", false);
                        rfidConfig3.authorizedWriteDg18 = jsonObject5.optBoolean("Authorized_Write_DG18", false);
                        rfidConfig3.authorizedWriteDg19 = jsonObject5.optBoolean("Authorized_Write_DG19", false);
                        rfidConfig3.authorizedWriteDg20 = jsonObject5.optBoolean("Authorized_Write_DG20", false);
                        rfidConfig3.authorizedWriteDg21 = jsonObject5.optBoolean("Authorized_Write_DG21", false);
                        rfidConfig3.authorizedVerifyAge = jsonObject5.optBoolean("Authorized_Verify_Age", false);
                        rfidConfig3.authorizedVerifyCommunityId = jsonObject5.optBoolean("Authorized_Verify_CommunityID", false);
                        rfidConfig3.authorizedPrivilegedTerminal = jsonObject5.optBoolean("Authorized_PrivilegedTerminal", false);
                        rfidConfig3.authorizedCanAllowed = jsonObject5.optBoolean("Authorized_CAN_Allowed", false);
                        rfidConfig3.authorizedPinManagement = jsonObject5.optBoolean("Authorized_PIN_Managment", false);
                        rfidConfig3.authorizedInstallCert = jsonObject5.optBoolean("Authorized_Install_Cert", false);
                        rfidConfig3.authorizedInstallQCert = jsonObject5.optBoolean("Authorized_Install_QCert", false);
                        rfidConfig3.applyAmendments = jsonObject5.optBoolean("applyAmendments", true);
                        rfidConfig3.readSam = jsonObject5.optBoolean("Read_SAM", false);
                        rfidConfig3.defaultReadingBufferSize = jsonObject5.optInt(0, "DefaultReadingBufferSize");
                        rfidConfig3.proceedReadingAlways = jsonObject5.optBoolean("proceedReadingAlways", false);
                        // mrzStrictCheck is overwritten only when the key exists; otherwise it
                        // keeps the value a new RfidConfig starts with.
                        if (hashMap.containsKey("mrzStrictCheck")) {
                            rfidConfig3.mrzStrictCheck = jsonObject5.optBoolean("mrzStrictCheck", false);
                        }
                        // Each data-group block reads a nested JSON string; an empty or
                        // unparseable one is logged and replaced by a default, which for ePassport
                        // is built below with nine data-group flags set.
                        String ePassportJson = jsonObject5.optString("ePassport", "");
                        EPassportConfig ePassportConfig = null;
                        if (ePassportJson != null && !ePassportJson.isEmpty()) {
                            try {
                                JsonObject ePassportObject = new JsonObject(ePassportJson);
                                EPassportConfig ePassportConfig2 = new EPassportConfig();
                                ePassportConfig2.load(ePassportObject);
                                ePassportConfig = ePassportConfig2;
                            } catch (Exception e) {
                                DocumentReaderCore.getInstance().logger.logInfoException(e);
                            }
                        }
                        if (ePassportConfig == null) {
                            ePassportConfig = new EPassportConfig();
                            ePassportConfig.dg1 = true;
                            ePassportConfig.dg2 = true;
                            ePassportConfig.dg5 = true;
                            ePassportConfig.dg7 = true;
                            ePassportConfig.dg11 = true;
                            ePassportConfig.dg12 = true;
                            ePassportConfig.dg13 = true;
                            ePassportConfig.dg14 = true;
                            ePassportConfig.dg15 = true;
                        }
                        rfidConfig3.ePassportDataGroups = ePassportConfig;
                        String eDtcJson = jsonObject5.optString("eDTC_PC", "");
                        EdtcConfig edtcConfig = null;
                        if (eDtcJson != null && !eDtcJson.isEmpty()) {
                            try {
                                JsonObject eDtcObject = new JsonObject(eDtcJson);
                                EdtcConfig edtcConfig2 = new EdtcConfig();
                                edtcConfig2.load(eDtcObject);
                                edtcConfig = edtcConfig2;
                            } catch (Exception e) {
                                DocumentReaderCore.getInstance().logger.logInfoException(e);
                            }
                        }
                        if (edtcConfig == null) {
                            // Used when eDTC_PC is missing, empty or fails to load.
                            edtcConfig = EdtcConfig.defaults();
                        }
                        rfidConfig3.eDtcDataGroups = edtcConfig;
                        String eIdJson = jsonObject5.optString("eID", "");
                        EidConfig eidConfig;
                        // The labeled block lets a successful parse break out past the defaults
                        // line; an empty string and a thrown exception both fall through to
                        // EidConfig.defaults().
                        readEid: {
                            if (eIdJson != null && !eIdJson.isEmpty()) {
                                try {
                                    eidConfig = EidConfig.fromJson(new JsonObject(eIdJson));
                                    break readEid;
                                } catch (Exception e) {
                                    DocumentReaderCore.getInstance().logger.logInfoException(e);
                                }
                            }
                            eidConfig = EidConfig.defaults();
                        }
                        rfidConfig3.eIdDataGroups = eidConfig;
                        // eDL gets no fallback here: its string, empty when the key is missing,
                        // goes to EdlConfig.parse as it is.
                        rfidConfig3.eDlDataGroups = EdlConfig.parse(jsonObject5.optString("eDL", ""));
                    } catch (Exception e) {
                        // Any failure in the parsing above is only logged; rfidConfig3 keeps
                        // whatever was set before it.
                        DocumentReaderCore.getInstance().logger.logInfoException(e);
                    }
                }
                // Fills the access data from the scan in order of preference: text field 464, then
                // 51, each taken as the MRZ with line breaks removed and pacePasswordType 1;
                // failing both, field 159 becomes the password with pacePasswordType 2 and
                // baseSmProcedure 2, and mrz keeps its value from the JSON. Two 36-character
                // lines, for example, become one 72-character MRZ.
                if (rfidConfig2 != null) {
                    String textValue = scanResults.getTextValue(464, -1, -1, false);
                    if (textValue != null && !textValue.isEmpty()) {
                        rfidConfig2.mrz = scanResults.getTextValue(464, -1, -1, false).replace("\n", "");
                        rfidConfig2.pacePasswordType = 1;
                    } else {
                        String textValue2 = scanResults.getTextValue(51, -1, -1, false);
                        if (textValue2 != null && !textValue2.isEmpty()) {
                            rfidConfig2.mrz = scanResults.getTextValue(51, -1, -1, false).replace("\n", "");
                            rfidConfig2.pacePasswordType = 1;
                        } else {
                            String textValue3 = scanResults.getTextValue(159, -1, -1, false);
                            if (textValue3 != null && !textValue3.isEmpty()) {
                                rfidConfig2.password = textValue3;
                                rfidConfig2.pacePasswordType = 2;
                                rfidConfig2.baseSmProcedure = 2;
                            }
                        }
                    }
                    // Picks one application: an MRZ of exactly 30 characters starting with 'D'
                    // reads eDL only, anything else reads ePassport only. A 72-character MRZ, or
                    // the empty one left when field 159 gave a password, sets readEPassport true
                    // and readEDl false, overriding the Read_ePassport and Read_eDL values parsed
                    // above.
                    if (rfidConfig2.mrz.length() == 30 && rfidConfig2.mrz.charAt(0) == 'D') {
                        rfidConfig2.readEDl = true;
                        rfidConfig2.readEPassport = false;
                    } else {
                        rfidConfig2.readEDl = false;
                        rfidConfig2.readEPassport = true;
                    }
                    String str = null;
                    // If toJson gives null, jsonObject3 stays null.
                    JsonObject rfidJson = rfidConfig2.toJson();
                    if (rfidJson != null) {
                        str = rfidJson.toString();
                    }
                    jsonObject3 = str;
                }
            }
        } else {
            // Without results, or with useResultsData off, the shared config is sent unchanged,
            // with no MRZ or password taken from a scan.
            JsonObject baseJson = rfidConfig.toJson();
            jsonObject3 = baseJson != null ? baseJson.toString() : null;
        }
        JsonHelper.put(jsonObject, "RFIDTEST_OPTIONS", jsonObject3);
        // The whole request goes as the single String argument of ReadRFID.
        Object[] objArr = {jsonObject.toString()};
        long currentTimeMillis = System.currentTimeMillis();
        String response = null;
        try {
            // getClass() throws a NullPointerException when coreHelper is null; the catch below
            // logs it, the core is not called and null is returned.
            NativeCore.coreHelper.getClass();
            Object wrapper = NativeCore.fetchNativeWrapper();
            // The wrapper's ReadRFID method taking one String is found and invoked by name; its
            // return value, cast to String, is this pass's result.
            response = (String) ParcelReader.invoke(wrapper, ParcelReader.findMethod(wrapper, "ReadRFID", String.class), objArr);
        } catch (Exception e) {
            DocumentReaderCore.getInstance().logger.logInfoException(e);
        }
        // Covers the whole try, a failed call included: a call started at 1000 ms and ending at
        // 1450 ms logs 450 ms.
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        DocumentReaderCore.getInstance().logger.logInfo(String.format("Process core image data: Received from CORE in %1$d ms", Long.valueOf(elapsed)));
        imageProcessor.busy = false;
        return response;
    }
}
