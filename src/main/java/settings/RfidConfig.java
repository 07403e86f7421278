/*
 * Holds the reader's RFID settings and serializes them to a flat JsonObject, one key per setting,
 * for the core's chip-reading pass. Each toJson call builds a new object from the current field
 * values, so changes made afterwards need another call. The four data-group configs are nested as
 * JSON text and written as null when unset; toResultsJson returns the same result as toJson.
 */
package settings;

import app.rfid.EPassportConfig;
import app.rfid.EdlConfig;
import app.rfid.EdtcConfig;
import app.rfid.EidConfig;

import helpers.JsonHelper;

import json.JsonObject;

/** The RFID reading settings of the reader, sent to the core under the keys the chip-reading pass reads back. */
public class RfidConfig {
    public boolean useResultsData;
    public boolean paceStaticBinding;
    public int signManagementAction;
    public int readingBuffer;
    public int onlineTaToSignDataType;
    public boolean onlineTa;
    public boolean writeEid;
    /**
     * profilerType through terminalType start at 1 rather than the int default of 0, so an
     * untouched config sends 1 for each.
     */
    public int profilerType = 1;
    public int authProcType = 1;
    public int baseSmProcedure = 1;
    public int pacePasswordType = 1;
    public int terminalType = 1;
    public boolean universalAccessRights;
    public boolean performRestrictedIdentification;
    public boolean auxVerificationCommunityId;
    public boolean auxVerificationDateOfBirth;
    public boolean skipAa;
    public boolean strictProcessing;
    public boolean pkdDsCertPriority;
    public boolean pkdUseExternalCsca;
    /**
     * trustedPkd and passiveAuth default to true, as do readEPassport, readDtc, readEDl,
     * applyAmendments and mrzStrictCheck; the remaining booleans start false.
     */
    public boolean trustedPkd = true;
    public boolean passiveAuth = true;
    /**
     * The string settings start as empty strings rather than null, so toJson passes a non-null
     * string for each of them; cardAccess is the exception.
     */
    public String password = "";
    public boolean useSfi;
    public String pkdPa = "";
    public String pkdEac = "";
    public boolean readEPassport = true;
    public boolean readDtc = true;
    public boolean readEId;
    public boolean readEDl = true;
    public String mrz = "";
    /**
     * Left null by default, so toJson passes null for CardAccess until it is set.
     */
    public String cardAccess;
    public String eSignPinDefault = "";
    public String eSignPinNewValue = "";
    /**
     * Each authorized flag maps to its own Authorized_ key, and all of them start false.
     */
    public boolean authorizedStSignature;
    public boolean authorizedStQSignature;
    public boolean authorizedWriteDg17;
    public boolean authorizedWriteDg18;
    public boolean authorizedWriteDg19;
    public boolean authorizedWriteDg20;
    public boolean authorizedWriteDg21;
    public boolean authorizedVerifyAge;
    public boolean authorizedVerifyCommunityId;
    public boolean authorizedPrivilegedTerminal;
    public boolean authorizedCanAllowed;
    public boolean authorizedPinManagement;
    public boolean authorizedInstallCert;
    public boolean authorizedInstallQCert;
    public boolean applyAmendments = true;
    public boolean readSam;
    /**
     * Sent as DefaultReadingBufferSize, separately from readingBuffer, which goes out as
     * ReadingBuffer.
     */
    public int defaultReadingBufferSize;
    public boolean proceedReadingAlways;
    public boolean mrzStrictCheck = true;
    /**
     * The data-group configs start null, and each is serialized only when set.
     */
    public EPassportConfig ePassportDataGroups;
    public EdtcConfig eDtcDataGroups;
    public EidConfig eIdDataGroups;
    public EdlConfig eDlDataGroups;

    /**
     * Writes the settings in a fixed order. Each JSON key is spelled independently of its field
     * name, so renaming a field leaves the wire key unchanged, while editing a key string changes
     * what the core receives.
     */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        JsonHelper.put(json, "PACE_StaticBinding", paceStaticBinding);
        JsonHelper.put(json, "SignManagementAction", signManagementAction);
        JsonHelper.put(json, "ReadingBuffer", readingBuffer);
        JsonHelper.put(json, "OnlineTAToSignDataType", onlineTaToSignDataType);
        JsonHelper.put(json, "OnlineTA", onlineTa);
        JsonHelper.put(json, "Write_eID", writeEid);
        JsonHelper.put(json, "ProfilerType", profilerType);
        JsonHelper.put(json, "AuthProcType", authProcType);
        JsonHelper.put(json, "BaseSMProcedure", baseSmProcedure);
        JsonHelper.put(json, "PACEPasswordType", pacePasswordType);
        JsonHelper.put(json, "TerminalType", terminalType);
        JsonHelper.put(json, "UniversalAccessRights", universalAccessRights);
        JsonHelper.put(json, "Perform_RestrictedIdentification", performRestrictedIdentification);
        JsonHelper.put(json, "AuxVerification_CommunityID", auxVerificationCommunityId);
        JsonHelper.put(json, "AuxVerification_DateOfBirth", auxVerificationDateOfBirth);
        JsonHelper.put(json, "SkipAA", skipAa);
        JsonHelper.put(json, "StrictProcessing", strictProcessing);
        JsonHelper.put(json, "PKD_DSCert_Priority", pkdDsCertPriority);
        JsonHelper.put(json, "PKD_UseExternalCSCA", pkdUseExternalCsca);
        JsonHelper.put(json, "TrustedPKD", trustedPkd);
        JsonHelper.put(json, "PassiveAuth", passiveAuth);
        // The password and MRZ strings are passed as they are, without trimming or validation.
        JsonHelper.put(json, "Password", password);
        JsonHelper.put(json, "Use_SFI", useSfi);
        JsonHelper.put(json, "PKD_PA", pkdPa);
        JsonHelper.put(json, "PKD_EAC", pkdEac);
        JsonHelper.put(json, "Read_ePassport", readEPassport);
        JsonHelper.put(json, "Read_DTC", readDtc);
        JsonHelper.put(json, "Read_eID", readEId);
        JsonHelper.put(json, "Read_eDL", readEDl);
        JsonHelper.put(json, "MRZ", mrz);
        JsonHelper.put(json, "CardAccess", cardAccess);
        JsonHelper.put(json, "eSignPIN_Default", eSignPinDefault);
        JsonHelper.put(json, "eSignPIN_NewValue", eSignPinNewValue);
        JsonHelper.put(json, "Authorized_ST_Signature", authorizedStSignature);
        JsonHelper.put(json, "Authorized_ST_QSignature", authorizedStQSignature);
        JsonHelper.put(json, "Authorized_Write_DG17", authorizedWriteDg17);
        JsonHelper.put(json, "Authorized_Write_DG18", authorizedWriteDg18);
        JsonHelper.put(json, "Authorized_Write_DG19", authorizedWriteDg19);
        JsonHelper.put(json, "Authorized_Write_DG20", authorizedWriteDg20);
        JsonHelper.put(json, "Authorized_Write_DG21", authorizedWriteDg21);
        JsonHelper.put(json, "Authorized_Verify_Age", authorizedVerifyAge);
        JsonHelper.put(json, "Authorized_Verify_CommunityID", authorizedVerifyCommunityId);
        JsonHelper.put(json, "Authorized_PrivilegedTerminal", authorizedPrivilegedTerminal);
        JsonHelper.put(json, "Authorized_CAN_Allowed", authorizedCanAllowed);
        JsonHelper.put(json, "Authorized_PIN_Managment", authorizedPinManagement);
        JsonHelper.put(json, "Authorized_Install_Cert", authorizedInstallCert);
        JsonHelper.put(json, "Authorized_Install_QCert", authorizedInstallQCert);
        // The last four keys are in lower camel case, unlike the rest, and each must match the
        // spelling the core reads back.
        JsonHelper.put(json, "applyAmendments", applyAmendments);
        JsonHelper.put(json, "Read_SAM", readSam);
        JsonHelper.put(json, "DefaultReadingBufferSize", defaultReadingBufferSize);
        JsonHelper.put(json, "proceedReadingAlways", proceedReadingAlways);
        JsonHelper.put(json, "mrzStrictCheck", mrzStrictCheck);
        // The data groups travel as JSON text, as the pass parses them back from strings.
        JsonHelper.put(json, "ePassport", ePassportDataGroups != null ? ePassportDataGroups.toJson().toString() : null);
        // This follows the same pattern as ePassport: a set config becomes its toJson text, and an
        // unset one becomes null.
        JsonHelper.put(json, "eDTC_PC", eDtcDataGroups != null ? eDtcDataGroups.toJson().toString() : null);
        JsonHelper.put(json, "eID", eIdDataGroups != null ? eIdDataGroups.toJson().toString() : null);
        JsonHelper.put(json, "eDL", eDlDataGroups != null ? eDlDataGroups.toJson().toString() : null);
        return json;
    }

    /** The settings the pass fills from the scan results (MRZ or access number) before reading. */
    public JsonObject toResultsJson() {
        // Builds a fresh object through toJson, so it holds exactly the same keys and values.
        return toJson();
    }
}
