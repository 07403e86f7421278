/*
 * Holds one parsed scan result and answers lookups on it. fromJson hands the raw JSON to
 * ScanResultsParser and keeps the string in json, which filterContainers later re-parses to cut
 * out selected containers. Text lookups run from getTextValue through findTextField, which picks a
 * TextField by field and container type, to findValue, which picks a TextValue by index. Image
 * lookups run through findGraphicField to getGraphicBitmap. clearAll empties every list the result
 * reaches, inner lists before their owners, so no stale entries remain.
 */
package app.docreader.model;

import android.graphics.Bitmap;

import pki.ComponentCopy;
import app.delegate.TransactionInfo;
import json.JsonArray;
import json.JsonException;
import json.JsonObject;
import app.mapping.KeyCharacterMapper;
import app.reader.model.AccessControl;
import app.reader.model.Application2;
import app.reader.model.ApplicationFile;
import app.reader.model.CardInfo;
import app.reader.model.Certificate;
import app.reader.model.SecurityObject;
import app.reader.model.SignerInfo;
import app.scan.ScanResultsParser;
import app.source.SourceData;
import com.ralnevio.documentreader.api.DocumentReaderCore;
import com.ralnevio.documentreader.api.M_2;
import io.sentry.M1_2;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.ListIterator;

public final class ScanResults implements Cloneable {
    /**
     * Shallow copy through Object.clone: the copy shares every list and nested object with the
     * original, so clearAll on either one empties both. Because the class implements Cloneable,
     * Object.clone does not throw here.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException exception) {
            DocumentReaderCore.getInstance().logger.logInfoException(exception);
            return null;
        }
    }

    /**
     * Returns the TextField whose fieldType equals objectType, chosen by container. With
     * containerType -1, a match in container 0 wins at once; otherwise the last non-null match is
     * returned, so for containers [3, 5] that is the one from 5, and for [3, 0, 5] the one from 0.
     * With any other containerType, the first match in that container is returned, or null,
     * because supplementaryField is only set in the -1 branch.
     */
    public final TextField findTextField(int objectType, int containerType) {
        java.util.ArrayList<TextField> textFields = new java.util.ArrayList<>();
        TextField supplementaryField = null;
        if(this.textFieldHolder == null) {
            return null;
        }
        // A null holder or a null list both mean there are no text fields, so the lookup yields
        // null.
        ArrayList<TextField> resultsList = (ArrayList<TextField>)this.textFieldHolder.e;
        if (resultsList == null) {
            return null;
        }
        try {
            // If the list is modified during the scan, the exception ends it early and only the
            // matches gathered so far are considered.
            for (TextField field : resultsList) {
                if (field != null && field.fieldType == objectType) {
                    textFields.add(field);
                }
            }
        } catch (ConcurrentModificationException e) {
            // ignore
        }
        if (textFields.size() > 0) {
            if (containerType == -1) {
                for (TextField tf : textFields) {
                    if (tf != null) {
                        if (tf.containerType == 0) {
                            return tf;
                        }
                        supplementaryField = tf;
                    }
                }
            } else {
                for (TextField tf : textFields) {
                    if (tf != null && tf.containerType == containerType) {
                        return tf;
                    }
                }
            }
        }
        return supplementaryField;
    }

    /**
     * Never returns null: null or empty input, a parse failure, or any exception from the parser
     * gives a fresh ScanResults whose json is the empty string.
     */
    public static ScanResults fromJson(String string) {
        if (string != null && !string.isEmpty()) {
            try {
                ScanResults results = ScanResultsParser.parseRawResults(new JsonObject(string));
                // Keeps the original text, because filterContainers works on it rather than on the
                // parsed fields.
                results.json = string;
                return results;
            } catch (Exception exception) {
                DocumentReaderCore.getInstance().logger.logInfoException(exception);
                return new ScanResults();
            }
        }
        return new ScanResults();
    }

    /**
     * Rebuilds the stored JSON keeping only containers whose type appears in containerTypes, and
     * returns {ContainerList:{List:[...]}, TransactionInfo} as text. It returns null for null
     * json, an empty type array, unparsable json, a missing ContainerList or List, or no matching
     * container; containerTypes itself must be non-null. For List types [1, 5, 9] and
     * containerTypes {9, 5}, the result holds the type-5 and type-9 objects in their original
     * order, because the loop walks the List, not the requested types.
     */
    public final String filterContainers(int[] containerTypes) {
        JsonObject container;
        if (this.json == null) {
            return null;
        }
        if (containerTypes.length == 0) {
            return null;
        }
        try {
            container = new JsonObject(this.json);
        } catch (JsonException e) {
            return null;
        }

        // Get ContainerList object
        JsonObject containerList = container.optJsonObject("ContainerList");
        if (containerList == null) {
            DocumentReaderCore.getInstance().logger.logError("ContainerList is null");
            return null;
        }

        // Get List array
        JsonArray list = containerList.optJsonArray("List");
        if (list == null) {
            DocumentReaderCore.getInstance().logger.logError("ContainerList doesn't have any List element");
            return null;
        }

        // Filter containers
        JsonArray filteredList = new JsonArray();
        for (int i = 0; i < list.values.size(); i++) {
            JsonObject obj = list.optJsonObject(i);
            // Null or empty entries are skipped before KeyCharacterMapper.fromJson reads the type,
            // and an entry whose mapping is null is dropped.
            if (obj != null && obj.entries.size() != 0) {
                KeyCharacterMapper container2 = KeyCharacterMapper.fromJson(obj);
                if (container2 != null) {
                    for (int nextTag : containerTypes) {
                        if (nextTag == container2.type) {
                            // The original JSON object is copied, not the mapped one. The break
                            // stops a repeated type such as {5, 5} from adding the same container
                            // twice.
                            filteredList.put(obj);
                            break;
                        }
                    }
                }
            }
        }

        // If no containers were filtered, return null
        if (filteredList.values.size() == 0) {
            return null;
        }

        // Create ContainerList object
        JsonObject containerListObj = new JsonObject();
        // Put failures are only logged, so the method can still return a partly built object
        // instead of null.
        try {
            containerListObj.put(filteredList, "List");
        } catch (JsonException e) {
            DocumentReaderCore.getInstance().logger.logErrorException(e);
        }

        // Create container object
        JsonObject containerObj = new JsonObject();
        try {
            containerObj.put(containerListObj, "ContainerList");
            containerObj.put(container.optJsonObject("TransactionInfo"), "TransactionInfo");
        } catch (JsonException e) {
            DocumentReaderCore.getInstance().logger.logErrorException(e);
        }
        return containerObj.toString();
    }

    /**
     * Returns the first GraphicField, in stored order, that passes three filters: fieldType equal
     * to objectType with pageIndex matched unless it is -1; containerType matched unless it is -1;
     * lightIndex matched unless it is 0. For fields (type 7, page 0, light 6) and (type 7, page 0,
     * light 24), a query with page -1 and light 24 returns the second, and light 0 returns the
     * first.
     */
    public final GraphicField findGraphicField(int objectType, int containerType, int pageIndex, int lightIndex) {
        if (this.graphicFields == null) {
            return null;
        }
        // Filtering works on this local copy, so the stored list is left untouched.
        java.util.ArrayList<GraphicField> graphicFields = new java.util.ArrayList<GraphicField>();
        // A concurrent change to the stored list ends the gathering early, and the filters then
        // run on whatever was collected.
        try {
            for (GraphicField field : (ArrayList<GraphicField>)this.graphicFields.a) {
                if (field != null && field.fieldType == objectType) {
                    if (pageIndex == -1 || field.pageIndex == pageIndex) {
                        graphicFields.add(field);
                    }
                }
            }
        } catch (ConcurrentModificationException e) {
        }
        if (containerType != -1) {
            ListIterator<GraphicField> iterator = graphicFields.listIterator();
            while (iterator.hasNext()) {
                GraphicField field = iterator.next();
                if (field.containerType != containerType) {
                    // Removal goes through the iterator, which lets entries be dropped mid-loop
                    // without a ConcurrentModificationException.
                    iterator.remove();
                }
            }
        }
        GraphicField field;
        if (lightIndex != 0) {
            ListIterator<GraphicField> iterator = graphicFields.listIterator();
            while (iterator.hasNext()) {
                field = iterator.next();
                if (field.lightIndex != lightIndex) {
                    iterator.remove();
                }
            }
        }
        return graphicFields.size() > 0 ? graphicFields.get(0) : null;
    }

    /**
     * Null when no field matches; otherwise whatever the matched field's getBitmap returns.
     */
    public final Bitmap getGraphicBitmap(int objectType, int containerType, int pageIndex, int lightIndex) {
        GraphicField field = this.findGraphicField(objectType, containerType, pageIndex, lightIndex);
        return field != null ? field.getBitmap() : null;
    }

    /**
     * Chains findTextField and findValue, so containerType -1 and valueType -1 keep their wildcard
     * meanings. isRfidField returns the TextValue's text field, otherwise its name field; either
     * may itself be null.
     */
    public final String getTextValue(int objectType, int containerType, int valueType, boolean isRfidField) {
        String textValue;
        if (textFieldHolder == null) {
            return null;
        }
        TextField textField = this.findTextField(objectType, containerType);
        if (textField == null) {
            return null;
        }
        TextValue value = findValue(textField, valueType);
        if (value == null) {
            return null;
        }
        if (isRfidField) {
            textValue = value.text;
        } else {
            textValue = value.name;
        }
        return textValue;
    }

    /**
     * Returns the first non-null TextValue in textField.values whose index equals valueType;
     * textField must be non-null. TextValue.index starts at -1, so values never given an index
     * match no specific type, and -1 itself always takes the fallback branch instead of matching
     * them. The fallback recurses with fixed types only, so it goes at most one level deep.
     */
    public static TextValue findValue(TextField textField, int valueType) {
        // Without a value type, try types 3, 18 and 17 in turn
        if(valueType == -1) {
            TextValue textValue = findValue(textField, 3);
            if(textValue != null) {
                return textValue;
            }

            textValue = findValue(textField, 18);
            if(textValue != null) {
                return textValue;
            }

            textValue = findValue(textField, 17);
            if(textValue != null) {
                return textValue;
            }
        }
        else {
            try {
                // As in findTextField, a list changed during iteration ends the search, here with
                // null unless a match came first.
                for (TextValue value : (ArrayList<TextValue>)textField.values) {
                    if (value == null || value.index != valueType) {
                        continue;
                    }
                    return value;
                }
            } catch (ConcurrentModificationException e) {
                // ignore
            }
        }
        return null;
    }

    /**
     * Empties every list in the result in place, inner lists before the list that holds them,
     * because once an outer list is cleared its members can no longer be reached. The list fields
     * and layoutData stay allocated, so later reads see empty lists, not nulls.
     */
    public final void clearAll() {
        if (this.graphicFields != null) {
            ArrayList<GraphicField> fields = (ArrayList<GraphicField>)this.graphicFields.a;
            if (fields != null) {
                fields.clear();
            }
        }

        if (textFieldHolder != null) {
            ArrayList<TextField> fields = (ArrayList<TextField>)this.textFieldHolder.e;
            if (fields != null) {
                fields.clear();
            }
        }

        ArrayList<TextField> mainFields = this.mainFields;
        if (mainFields != null) {
            mainFields.clear();
        }

        ArrayList<TextValue> textValues = this.textValues;
        if (textValues != null) {
            textValues.clear();
        }

        ArrayList<GraphicField> graphicFields = this.graphicsList;
        if (graphicFields != null) {
            graphicFields.clear();
        }

        ArrayList<Barcode> barcodes = this.barcodes;
        if (barcodes != null) {
            barcodes.clear();
        }

        ArrayList<Element> extraItems = this.extraItems;
        if (extraItems != null) {
            extraItems.clear();
        }

        // Each nested section has its own ConcurrentModificationException catch. A change during
        // the walk skips the remaining inner clears of that section, but the outer list is still
        // cleared afterwards.
        ArrayList<ResultContainer> containers = this.containerList;
        if (containers != null) {
            try {
                for (ResultContainer container : containers) {
                    if (container == null) {
                        continue;
                    }
                    ArrayList<ContainerField> containerFields = container.fields;
                    if (containerFields != null) {
                        for (ContainerField field : containerFields) {
                            field.values.clear();
                        }
                        containerFields.clear();
                    }
                }
            } catch (ConcurrentModificationException e) {
                // ignore
            }
            containers.clear();
        }

        if (layoutData != null) {
            ArrayList<AccessControl> accessControls = this.layoutData.accessControls;
            if (accessControls != null) {
                try {
                    for (AccessControl accessControl : accessControls) {
                        if (accessControl == null) {
                            continue;
                        }
                        ArrayList notifications = accessControl.notifications;
                        if (notifications != null) {
                            notifications.clear();
                        }
                    }
                } catch (ConcurrentModificationException e) {
                    // ignore
                }
                this.layoutData.accessControls.clear();
            }

            ArrayList<Application2> applications = this.layoutData.applications;
            if (applications != null) {
                try {
                    for (Application2 application : applications) {
                        if (application != null) {
                            ArrayList<ApplicationFile> files = application.files;
                            if (files == null) {
                                continue;
                            }
                            for (ApplicationFile file : files) {
                                if (file == null) {
                                    continue;
                                }
                                ArrayList graphicsFields = file.graphicsFields;
                                if (graphicsFields != null) {
                                    graphicsFields.clear();
                                }
                                ArrayList originalFields = file.originalFields;
                                if (originalFields != null) {
                                    originalFields.clear();
                                }
                                ArrayList textFields = file.textFields;
                                if (textFields != null) {
                                    textFields.clear();
                                }
                                ArrayList fileNotifications = file.notifications;
                                if (fileNotifications != null) {
                                    fileNotifications.clear();
                                }
                            }
                            application.files.clear();
                        }
                    }
                } catch (ConcurrentModificationException e) {
                    // ignore
                }
                this.layoutData.applications.clear();
            }

            ArrayList<SecurityObject> securityObjects = this.layoutData.securityObjects;
            if (securityObjects != null) {
                try {
                    for (SecurityObject securityObject : securityObjects) {
                        if (securityObject == null) {
                            continue;
                        }
                        ArrayList securityNotifications = securityObject.notifications;
                        if (securityNotifications != null) {
                            securityNotifications.clear();
                        }
                        ArrayList<SignerInfo> signerInfos = securityObject.signerInfos;
                        if (signerInfos == null) {
                            continue;
                        }
                        // For each signer, the issuer attributes, signed attributes and
                        // notifications are cleared first. Then each certificate's extensions,
                        // issuer and subject attributes and notifications are cleared, and only
                        // after that the chain and the signer list themselves.
                        for (SignerInfo signerInfo : signerInfos) {
                            ComponentCopy issuer = signerInfo.issuer;
                            if (issuer != null) {
                                ArrayList issuerAttributes = (ArrayList) issuer.attributes;
                                if (issuerAttributes != null) {
                                    issuerAttributes.clear();
                                }
                            }
                            ArrayList signedAttributes = signerInfo.signedAttributes;
                            if (signedAttributes != null) {
                                    signedAttributes.clear();
                                }

                            ArrayList signerNotifications = signerInfo.notifications;
                            if (signerNotifications != null) {
                                signerNotifications.clear();
                            }

                            ArrayList<Certificate> certificateChain = signerInfo.certificateChain;
                            if (certificateChain == null) {
                                continue;
                            }
                            Iterator<Certificate> iterator1 = certificateChain.iterator();
                            while (iterator1.hasNext()) {
                                Certificate certificate = iterator1.next();
                                ArrayList extensions = certificate.extensions;
                                if (extensions != null) {
                                    extensions.clear();
                                }
                                ComponentCopy certIssuer = certificate.issuer;
                                if (certIssuer != null) {
                                    ArrayList certIssuerAttrs = (ArrayList) certIssuer.attributes;
                                    if (certIssuerAttrs != null) {
                                        certIssuerAttrs.clear();
                                    }
                                }
                                ArrayList certNotifications = certificate.notifications;
                                if (certNotifications != null) {
                                    certNotifications.clear();
                                }
                                ComponentCopy certSubject = certificate.subject;
                                if (certSubject != null) {
                                    ArrayList certSubjectAttrs = (ArrayList) certSubject.attributes;
                                    if (certSubjectAttrs != null) {
                                        certSubjectAttrs.clear();
                                    }
                                }
                            }
                            certificateChain.clear();
                        }
                        securityObject.signerInfos.clear();
                    }
                } catch (ConcurrentModificationException e) {
                    // ignore
                }
                this.layoutData.securityObjects.clear();
                this.layoutData.entries.clear();
            }
        }
    }

    public int version;
    public TransactionInfo cache;
    public int[] containerTypes;
    public int dataType;
    public int status;
    public int pageIndex;
    /**
     * Raw JSON text kept by fromJson for filterContainers; it starts as the empty string, not
     * null.
     */
    public String json;
    public SourceData sourceData;
    public boolean complete;
    public int containerCount;
    public M1_2 imageBuffer;
    public CardInfo layoutData;
    public Integer processingStatus;
    public int rotation;
    public int mode;
    /**
     * Storage read by findGraphicField and cleared by clearAll; while it is null, image lookups
     * return null.
     */
    public M1_2 graphicFields;
    /**
     * Holds the text fields findTextField scans; while it is null, text lookups return null.
     */
    public M_2 textFieldHolder;
    /**
     * These list fields are final, so clearAll empties them and never swaps them out; anything
     * sharing them, such as a clone, sees the change.
     */
    public final ArrayList mainFields;
    public final ArrayList barcodes;
    public final ArrayList graphicsList;
    public final ArrayList containerList;
    public final ArrayList textValues;
    public final ArrayList extraItems;
    public int flags;
    public TransactionData transactionInfo;
    public String documentName;
    public ScanStatus scanStatus;

    public ScanResults() {
        this.version = 1;
        this.cache = null;
        this.status = 0;
        // pageIndex starts at -1, and scanStatus at the all-2 state that ScanStatus.fromJson gives
        // for null input.
        this.pageIndex = -1;
        this.dataType = 0;
        this.json = "";
        this.rotation = 0;
        this.graphicFields = null;
        this.textFieldHolder = null;
        this.mainFields = new ArrayList();
        this.barcodes = new ArrayList();
        this.graphicsList = new ArrayList();
        this.containerList = new ArrayList();
        this.textValues = new ArrayList();
        this.flags = 0;
        this.extraItems = new ArrayList();
        this.mode = 0;
        this.scanStatus = ScanStatus.fromJson(null);
    }
}
