/*
 * Turns the core's result JSON into app objects. parseRawResults copies top-level keys, the
 * optional liveness rectangles and the transaction info onto a new ScanResults. It then walks
 * ContainerList.List once, switching on each container's type to fill, append to or replace one
 * part of the result, and sorts the text fields when a text result exists. Before handing a nested
 * object to a fromJson or parse helper, many cases copy the container's page_idx into it, so the
 * helper sees the page on the object it reads. barcodeInfo serves the type 5 case, and
 * parseCoreResults maps a command reply to an action code and an optional error.
 */
package app.scan;

import factory.ConfigFactory;

import app.imaging.LoggerBase;

import json.JsonArray;
import json.JsonException;
import json.JsonObject;

import app.mapping.KeyCharacterMapper;

import com.ralnevio.documentreader.api.DocumentReaderCore;
import com.ralnevio.documentreader.api.M_2;

import io.sentry.M1_2;

import app.docreader.model.Barcode;
import app.docreader.model.ComparisonItem;
import app.docreader.model.DocRect;
import app.docreader.model.DocumentType;
import app.docreader.model.FloatRect;
import app.docreader.model.GraphicField;
import app.docreader.model.ImageQualityCheckList;
import app.docreader.model.ImageResponse;
import app.docreader.model.OcrSymbol;
import app.docreader.model.PageImage;
import app.docreader.model.DocumentPosition;
import app.docreader.model.RfidOrigin;
import app.docreader.model.ScanResults;
import app.docreader.model.ScanStatus;
import app.docreader.model.TextField;
import app.docreader.model.TextSource;
import app.docreader.model.TextValue;
import app.docreader.model.TransactionData;
import app.docreader.model.FieldTypeComparator;
import app.delegate.TransactionInfo;
import app.reader.model.NamedValue;
import app.docreader.model.ValidityItem;

import authenticity.AuthenticityCheck;
import authenticity.AuthenticityElement;
import authenticity.GenericCheckElement;
import authenticity.ImageCheckElement;
import authenticity.RectArrayElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.reader.model.Certificate;
import app.reader.model.CardInfo;

import app.source.SourceData;
import errors.ErrorInfo;
import helpers.JsonHelper;

/**
 * The reader's result parsing (taken out of app.scan.AppUtils): the core's result JSON into
 * ScanResults, its barcode container and the command outcome; with the reader's NFC and RFID flags.
 */
public final class ScanResultsParser {
    public static boolean isEnabled;
    public static boolean isInitialized;
    public static ConfigFactory mainCallback;

    /**
     * Builds ScanResults from one processing-result JSON. Any int key that is absent reads as 0.
     * Containers are handled in list order, so for single-valued fields a later container
     * overwrites an earlier one. If ContainerList or its List is missing, the result is returned
     * with only the top-level fields filled.
     */
    public static ScanResults parseRawResults(JsonObject jsonObject) {
        // Every log call in this class goes through the logger held by
        // DocumentReaderCore.getInstance(), so parsing relies on that instance being available.
        DocumentReaderCore.getInstance().logger.logInfo("Start parse raw results");
        // Start time for the duration logged just before the final return; the two early returns
        // for a missing ContainerList or List leave without logging any duration.
        long currentTimeMillis = System.currentTimeMillis();
        // Every field that no key or container below touches keeps the initial value ScanResults
        // gives it.
        ScanResults scanResults = new ScanResults();
        // This value is logged and then stored in containerCount below.
        int completed = jsonObject.getInt(0, "ProcessingFinished");
        DocumentReaderCore.getInstance().logger.logInfo("Process: Completed from JSON = " + completed);
        // processingStatus is only overwritten when ppmIn is present; otherwise it keeps its
        // initial value.
        if (jsonObject.map.containsKey("ppmIn")) {
            scanResults.processingStatus = jsonObject.getInt(0, "ppmIn");
        }
        scanResults.containerCount = completed;
        // Field names and JSON keys are paired exactly as written here, not by matching names;
        // renaming either side must keep the pairing, since nothing else in this method ties them
        // together.
        scanResults.rotation = jsonObject.getInt(0, "hologramTiltType");
        scanResults.status = jsonObject.getInt(0, "ChipPage");
        scanResults.dataType = jsonObject.getInt(0, "elapsedTime");
        scanResults.flags = jsonObject.getInt(0, "elapsedTimeRFID");
        scanResults.pageIndex = jsonObject.getInt(0, "morePagesAvailable");
        scanResults.mode = jsonObject.getInt(0, "livenessAnimationImage");
        scanResults.containerTypes = JsonHelper.getList(jsonObject, "multipageAnimationImage");
        scanResults.version = jsonObject.getInt(0, "resultRfid");
        // True only for exactly 1. An absent key reads as 0 and gives false.
        scanResults.complete = jsonObject.getInt(0, "resolutionType") == 1;
        // docLivenessRects is optional: a missing array, null entries and empty objects add
        // nothing, so extraItems gains at most one FloatRect per non-empty object, in array order.
        // For example, [{}, {"x": 1.5}] adds one rectangle with x 1.5 and NaN for y, width and
        // height.
        JsonArray arrayOrNull = jsonObject.getArrayOrNull("docLivenessRects");
        if (arrayOrNull != null) {
            ArrayList arrayList = arrayOrNull.list;
            // The size check only keeps the loop from starting on an empty array; an empty
            // docLivenessRects adds nothing either way.
            if (arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    JsonObject object = arrayOrNull.getObject(i);
                    if (object != null && object.map.size() != 0) {
                        FloatRect floatRect = null;
                        // Any exception while reading the coordinates is logged and drops only
                        // this rectangle; the loop carries on with the next entry.
                        try {
                            FloatRect floatRect2 = new FloatRect();
                            // Missing coordinates become NaN rather than 0, so an absent value can
                            // be told apart from a real zero.
                            floatRect2.x = (float) object.getDouble("x", Double.NaN);
                            floatRect2.y = (float) object.getDouble("y", Double.NaN);
                            floatRect2.width = (float) object.getDouble("width", Double.NaN);
                            floatRect2.height = (float) object.getDouble("height", Double.NaN);
                            floatRect = floatRect2;
                        } catch (Exception e) {
                            DocumentReaderCore.getInstance().logger.logInfoException(e);
                        }
                        // floatRect is still null if building it threw, so that rectangle is
                        // skipped instead of being added half-filled.
                        if (floatRect != null) {
                            scanResults.extraItems.add(floatRect);
                        }
                    }
                }
            }
        }
        // TransactionInfo is read only for its two strings; when the object or its ID is absent,
        // cache keeps its initial value rather than being cleared.
        JsonObject object2 = jsonObject.getObject("TransactionInfo");
        // TransactionInfo is only created for a non-empty TransactionID. Tag falls back to "".
        if (object2 != null && !object2.getString("TransactionID", "").isEmpty()) {
            TransactionInfo transactionInfo = new TransactionInfo(19);
            transactionInfo.transactionId = object2.getString("TransactionID", "");
            transactionInfo.tag = object2.getString("Tag", "");
            scanResults.cache = transactionInfo;
        }
        JsonObject object3 = jsonObject.getObject("ContainerList");
        if (object3 == null) {
            // Missing container data is logged as an error but still returns the partly filled
            // result, so callers get the top-level fields and liveness rectangles with every
            // container-derived part at its initial value; the text-field sort at the end is
            // skipped too.
            DocumentReaderCore.getInstance().logger.logError("ContainerList is null");
            return scanResults;
        }
        JsonArray arrayOrNull2 = object3.getArrayOrNull("List");
        if (arrayOrNull2 == null) {
            DocumentReaderCore.getInstance().logger.logError("ContainerList doesn't have any List element");
            return scanResults;
        }
        // The logger is cast to LoggerBase only for this one line; by the rules of the language
        // the cast throws ClassCastException if the core's logger is of some other type.
        LoggerBase logger = (LoggerBase) DocumentReaderCore.getInstance().logger;
        ArrayList arrayList2 = arrayOrNull2.list;
        logger.logInfo("Process: Iterating Container List, count: " + arrayList2.size());
        // One pass in list order: each container is parsed by KeyCharacterMapper.fromJson only to
        // learn its type, and the raw JSON object4 is what every case below actually reads.
        for (int i2 = 0; i2 < arrayList2.size(); i2++) {
            JsonObject object4 = arrayOrNull2.getObject(i2);
            if (object4 == null) {
                continue;
            }
            // hashMap is the container's raw key map; cases 61, 62, 85, 36 and 37 test it with
            // containsKey before reading a sub-object from object4.
            HashMap hashMap = object4.map;
            if (hashMap.size() == 0) {
                continue;
            }
            // Entries that are null, empty or unparseable as a container are skipped without being
            // logged.
            KeyCharacterMapper container = KeyCharacterMapper.fromJson(object4);
            if (container == null) {
                continue;
            }
            // containerType is read once here; the position case later re-reads container.type,
            // which holds the same value.
            int containerType = container.type;
            // Each container type carries a different part of the result
            switch (containerType) {
                case 5: {
                    // The first container's result becomes sourceData, and later containers append
                    // their items to that same object. If the first result was null, sourceData
                    // stays null until a non-null result replaces it.
                    SourceData barcodeInfo = barcodeInfo(object4);
                    SourceData barcodeResults = scanResults.sourceData;
                    if (barcodeResults == null) {
                        scanResults.sourceData = barcodeInfo;
                    } else if (barcodeInfo != null) {
                        barcodeResults.items.addAll(barcodeInfo.items);
                    }
                    break;
                }
                case 9: {
                    DocumentType documentType;
                    try {
                        // If neither the candidate nor the container has page_idx, getInt falls
                        // back to 0 and the candidate is given page 0. A null candidate skips the
                        // copy and goes straight to DocumentType.fromJson.
                        JsonObject candidate = object4.getObject("OneCandidate");
                        // The candidate inherits the container's page_idx only when it has none.
                        // Any exception drops just this document type.
                        if (candidate != null && !candidate.map.containsKey("page_idx")) {
                            candidate.put(object4.getInt(0, "page_idx"), "page_idx");
                        }
                        // DocumentType.fromJson receives the candidate as it stands, including
                        // when it is null; anything it throws is caught just below.
                        documentType = DocumentType.fromJson(candidate);
                    } catch (Exception e) {
                        DocumentReaderCore.getInstance().logger.logInfoException(e);
                        documentType = null;
                    }
                    if (documentType != null) {
                        // Each type 9 container adds at most one DocumentType, so several
                        // candidates accumulate in textValues in container order rather than
                        // replacing one another.
                        scanResults.textValues.add(documentType);
                    }
                    break;
                }
                case 20:
                case 34: {
                    // Types 20 and 34 share one result object. It is created once, and checks from
                    // every such container are appended to it. A container with no
                    // AuthenticityCheckList still leaves a non-null, empty result behind.
                    if (scanResults.imageBuffer == null) {
                        scanResults.imageBuffer = new M1_2(2);
                    }
                    // The check list is taken from the container before the page copy, so the put
                    // below changes the very object that is parsed next.
                    JsonObject checkList = object4.getObject("AuthenticityCheckList");
                    // put takes the value first and the key second. The page_idx is only filled in
                    // when missing, so a page number already present in the JSON is kept. A failed
                    // put is logged, and the later getInt then falls back to 0.
                    if (checkList != null && !checkList.map.containsKey("page_idx")) {
                        try {
                            checkList.put(object4.getInt(0, "page_idx"), "page_idx");
                        } catch (JsonException e) {
                            DocumentReaderCore.getInstance().logger.logInfoException(e);
                        }
                    }
                    // authenticity collects this container's checks on their own and is merged
                    // into the shared result only after its list is fully read, so a container
                    // without AuthenticityCheckList contributes no checks.
                    M1_2 authenticity;
                    if (checkList != null) {
                        authenticity = new M1_2(2);
                        // A check list without a List array still gives a non-null, empty
                        // authenticity, which merges and adds nothing.
                        JsonArray checks = checkList.getArrayOrNull("List");
                        if (checks != null) {
                            // Checks are appended in list order, so the shared result keeps the
                            // core's order within each container; null entries are skipped without
                            // logging and produce no check.
                            for (int i3 = 0; i3 < checks.list.size(); i3++) {
                                JsonObject checkJson = checks.getObject(i3);
                                if (checkJson == null) {
                                    continue;
                                }
                                // Example: with container page_idx 2 and a check list without
                                // page_idx, the list gets 2; a check without page_idx then gets 2,
                                // while a check already at 5 keeps 5.
                                if (!checkJson.map.containsKey("page_idx")) {
                                    try {
                                        // This step depends on the container's page_idx having
                                        // been copied onto the list first. Each check then
                                        // inherits the container's page unless it carries its own.
                                        // Swapping the two steps would leave such checks on page
                                        // 0.
                                        checkJson.put(checkList.getInt(0, "page_idx"), "page_idx");
                                    } catch (JsonException e) {
                                        DocumentReaderCore.getInstance().logger.logInfoException(e);
                                    }
                                }
                                AuthenticityCheck check = new AuthenticityCheck();
                                check.elements = new ArrayList();
                                // Both keys fall back to 0. A check with no Type therefore reads
                                // as 0, which matches no case in the element switch below, so
                                // every element of that check is dropped.
                                check.type = checkJson.getInt(0, "Type");
                                check.pageIndex = checkJson.getInt(0, "page_idx");
                                JsonArray elements = checkJson.getArrayOrNull("List");
                                if (elements != null) {
                                    // Each element goes through the switch on its check's type;
                                    // nothing in the element's own JSON chooses the layout that is
                                    // read.
                                    for (int i4 = 0; i4 < elements.list.size(); i4++) {
                                        AuthenticityElement element;
                                        // The check type decides which element layout is read
                                        switch (check.type) {
                                            case 1:
                                            case 2:
                                            // Check types are single-bit values. Integer.MIN_VALUE
                                            // is the top bit, 1 << 31, so it belongs with the
                                            // others in this group.
                                            case Integer.MIN_VALUE:
                                            case 8:
                                            case 512:
                                            case 4096:
                                            case 8192:
                                            case 65536:
                                            case 4194304:
                                            case 8388608: {
                                                // Every layout reads the element by index and treats
                                                // a null entry as no element.
                                                JsonObject elementJson = elements.getObject(i4);
                                                if (elementJson != null) {
                                                    // AuthenticityElement.fromJson supplies status, type
                                                    // and diagnose; those three are copied onto a new
                                                    // GenericCheckElement, and that new object, not
                                                    // base, is what gets stored.
                                                    AuthenticityElement base = AuthenticityElement.fromJson(elementJson);
                                                    element = new GenericCheckElement();
                                                    element.status = base.status;
                                                    element.type = base.type;
                                                    element.diagnose = base.diagnose;
                                                    DocRect.fromJson(elementJson.getObject("ElementRect"));
                                                } else {
                                                    element = null;
                                                }
                                                break;
                                            }
                                            // This group also stores a GenericCheckElement
                                            // carrying only the three shared fields copied from
                                            // base, the same as the first group.
                                            case 4:
                                            case 32:
                                            case 1024:
                                            case 32768:
                                            case 131072:
                                            case 524288:
                                            case 2097152:
                                            case 16777216: {
                                                JsonObject elementJson = elements.getObject(i4);
                                                if (elementJson != null) {
                                                    AuthenticityElement base = AuthenticityElement.fromJson(elementJson);
                                                    element = new GenericCheckElement();
                                                    element.status = base.status;
                                                    element.type = base.type;
                                                    element.diagnose = base.diagnose;
                                                    elementJson.getInt(0, "PercentValue");
                                                    PageImage.fromJson(elementJson.getObject("EtalonImage"));
                                                    PageImage.fromJson(elementJson.getObject("Image"));
                                                    elementJson.getInt(0, "LightIndex");
                                                    DocRect.fromJson(elementJson.getObject("Area"));
                                                } else {
                                                    element = null;
                                                }
                                                break;
                                            }
                                            case 16: {
                                                JsonObject elementJson = elements.getObject(i4);
                                                if (elementJson != null) {
                                                    AuthenticityElement base = AuthenticityElement.fromJson(elementJson);
                                                    RectArrayElement rectElement = new RectArrayElement();
                                                    element = rectElement;
                                                    // rects is always non-null. The four int arrays
                                                    // below stay null unless their JSON array has at
                                                    // least one element, and entries that cannot be read
                                                    // as ints become 0.
                                                    rectElement.rects = new ArrayList();
                                                    element.status = base.status;
                                                    element.type = base.type;
                                                    element.diagnose = base.diagnose;
                                                    JsonArray rectArray = elementJson.getArrayOrNull("RectArray");
                                                    if (rectArray != null) {
                                                        for (int i5 = 0; i5 < rectArray.list.size(); i5++) {
                                                            // DocRect.fromJson can return null for an entry, and
                                                            // such entries are left out, so rects can hold fewer
                                                            // rectangles than RectArray has entries.
                                                            DocRect docRect = DocRect.fromJson(rectArray.getObject(i5));
                                                            if (docRect != null) {
                                                                rectElement.rects.add(docRect);
                                                            }
                                                        }
                                                    }
                                                    JsonArray widths = elementJson.getArrayOrNull("Width");
                                                    if (widths != null) {
                                                        ArrayList values = widths.list;
                                                        if (values.size() > 0) {
                                                            // Each int array is sized exactly to its JSON array
                                                            // and filled by index, so positions line up with the
                                                            // JSON; for example, Width [4, 6, 9] gives widths
                                                            // {4, 6, 9}. rects differs because it skips nulls.
                                                            rectElement.widths = new int[values.size()];
                                                            for (int i5 = 0; i5 < values.size(); i5++) {
                                                                rectElement.widths[i5] = widths.getIntAt(i5, 0);
                                                            }
                                                        }
                                                    }
                                                    JsonArray lengths = elementJson.getArrayOrNull("Length");
                                                    if (lengths != null) {
                                                        ArrayList values = lengths.list;
                                                        if (values.size() > 0) {
                                                            rectElement.lengths = new int[values.size()];
                                                            for (int i5 = 0; i5 < values.size(); i5++) {
                                                                rectElement.lengths[i5] = lengths.getIntAt(i5, 0);
                                                            }
                                                        }
                                                    }
                                                    JsonArray areas = elementJson.getArrayOrNull("Area");
                                                    if (areas != null) {
                                                        ArrayList values = areas.list;
                                                        if (values.size() > 0) {
                                                            rectElement.areas = new int[values.size()];
                                                            for (int i5 = 0; i5 < values.size(); i5++) {
                                                                rectElement.areas[i5] = areas.getIntAt(i5, 0);
                                                            }
                                                        }
                                                    }
                                                    JsonArray colorValues = elementJson.getArrayOrNull("ColorValues");
                                                    if (colorValues != null) {
                                                        ArrayList values = colorValues.list;
                                                        if (values.size() > 0) {
                                                            rectElement.colorValues = new int[values.size()];
                                                            for (int i5 = 0; i5 < values.size(); i5++) {
                                                                rectElement.colorValues[i5] = colorValues.getIntAt(i5, 0);
                                                            }
                                                        }
                                                    }
                                                    elementJson.getInt(0, "ExpectedCount");
                                                    elementJson.getInt(0, "RectCount");
                                                } else {
                                                    element = null;
                                                }
                                                break;
                                            }
                                            // Type 64 elements are again stored as a
                                            // GenericCheckElement with just the three shared
                                            // fields from base.
                                            case 64: {
                                                JsonObject elementJson = elements.getObject(i4);
                                                if (elementJson != null) {
                                                    AuthenticityElement base = AuthenticityElement.fromJson(elementJson);
                                                    element = new GenericCheckElement();
                                                    element.status = base.status;
                                                    element.type = base.type;
                                                    element.diagnose = base.diagnose;
                                                    DocRect.fromJson(elementJson.getObject("EtalonFieldRect"));
                                                    DocRect.fromJson(elementJson.getObject("FieldRect"));
                                                    elementJson.getInt(0, "EtalonFieldType");
                                                    elementJson.getInt(0, "EtalonLightType");
                                                    elementJson.getString("EtalonResultOCR", "");
                                                    elementJson.getInt(0, "EtalonResultType");
                                                    elementJson.getInt(0, "LightType");
                                                    elementJson.getInt(0, "Reserved1");
                                                    elementJson.getInt(0, "Reserved2");
                                                    elementJson.getString("SecurityTextResultOCR", "");
                                                } else {
                                                    element = null;
                                                }
                                                break;
                                            }
                                            // Type 128 elements are stored as ImageCheckElement,
                                            // which besides the type 16 layout is the only one
                                            // here that keeps more than the three shared fields.
                                            case 128: {
                                                JsonObject elementJson = elements.getObject(i4);
                                                if (elementJson != null) {
                                                    AuthenticityElement base = AuthenticityElement.fromJson(elementJson);
                                                    ImageCheckElement imageElement = new ImageCheckElement();
                                                    element = imageElement;
                                                    // Both image lists are always non-null. Images come
                                                    // only from the nested Images arrays, and entries
                                                    // that fail to parse are skipped.
                                                    imageElement.resultImages = new ArrayList();
                                                    imageElement.sourceImages = new ArrayList();
                                                    element.status = base.status;
                                                    element.type = base.type;
                                                    element.diagnose = base.diagnose;
                                                    elementJson.getInt(0, "Reserved1");
                                                    elementJson.getInt(0, "Reserved2");
                                                    elementJson.getInt(0, "Reserved3");
                                                    elementJson.getInt(0, "LightIndex");
                                                    elementJson.getInt(0, "Result");
                                                    DocRect.fromJson(elementJson.getObject("Area"));
                                                    imageElement.resultImages = new ArrayList();
                                                    HashMap elementMap = elementJson.map;
                                                    // Each image list is read only when its key is
                                                    // present on the element; an absent key leaves that
                                                    // list empty.
                                                    if (elementMap.containsKey("ResultImages")) {
                                                        JsonArray images = elementJson.getObject("ResultImages").getArrayOrNull("Images");
                                                        if (images != null) {
                                                            for (int i5 = 0; i5 < images.list.size(); i5++) {
                                                                // Entries that give a null PageImage are dropped and
                                                                // the rest keep their JSON order; the source-image
                                                                // loop below follows the same rule.
                                                                PageImage pageImage = PageImage.fromJson(images.getObject(i5));
                                                                if (pageImage != null) {
                                                                    imageElement.resultImages.add(pageImage);
                                                                }
                                                            }
                                                        }
                                                    }
                                                    imageElement.sourceImages = new ArrayList();
                                                    if (elementMap.containsKey("SourceImage")) {
                                                        JsonArray images = elementJson.getObject("SourceImage").getArrayOrNull("Images");
                                                        if (images != null) {
                                                            for (int i5 = 0; i5 < images.list.size(); i5++) {
                                                                PageImage pageImage = PageImage.fromJson(images.getObject(i5));
                                                                if (pageImage != null) {
                                                                    imageElement.sourceImages.add(pageImage);
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    element = null;
                                                }
                                                break;
                                            }
                                            // Element layouts not listed above are dropped, but
                                            // the enclosing check is still recorded.
                                            default:
                                                element = null;
                                                break;
                                        }
                                        // Null elements, from a null entry or an unlisted type,
                                        // are not added, so a check's elements can be shorter than
                                        // its List array.
                                        if (element != null) {
                                            check.elements.add(element);
                                        }
                                    }
                                }
                                // A check is added even when its element list is missing or its
                                // type matches no case; its elements list is then empty, not null.
                                authenticity.a.add(check);
                            }
                        }
                    } else {
                        authenticity = null;
                    }
                    // Example: a type 20 container with 3 checks and a later type 34 container
                    // with 2 leave 5 checks in the shared result, in container order.
                    if (authenticity != null) {
                        scanResults.imageBuffer.a.addAll(authenticity.a);
                    }
                    break;
                }
                case 30: {
                    ImageQualityCheckList qualityList;
                    try {
                        JsonObject qualityJson = object4.getObject("ImageQualityCheckList");
                        // The quality list inherits the container's page_idx only when it lacks
                        // one; for example, a container with page_idx 1 gives a list without
                        // page_idx the value 1, while a list already at 0 stays at 0.
                        if (qualityJson != null && !qualityJson.map.containsKey("page_idx")) {
                            qualityJson.put(object4.getInt(0, "page_idx"), "page_idx");
                        }
                        qualityList = ImageQualityCheckList.fromJson(qualityJson);
                    } catch (Exception e) {
                        DocumentReaderCore.getInstance().logger.logInfoException(e);
                        qualityList = null;
                    }
                    // One quality list is added per type 30 container. A parse failure drops only
                    // that container.
                    if (qualityList != null) {
                        scanResults.containerList.add(qualityList);
                    }
                    break;
                }
                case 61:
                case 62:
                case 85: {
                    // str picks the sub-object key for the three container types; since this case
                    // only admits 61, 62 and 85, one of the branches always sets it.
                    String str = "";
                    if (containerType == 61) {
                        str = "MrzPosition";
                    } else if (containerType == 62) {
                        str = "BarcodePosition";
                    } else if (containerType == 85) {
                        str = "DocumentPosition";
                    }
                    DocumentPosition fromJson3;
                    // An absent key skips the container without any log entry.
                    if (hashMap.containsKey(str)) {
                        try {
                            JsonObject positionJson = object4.getObject(str);
                            // Unlike the other containers, this always overwrites page_idx with
                            // the container's value. A key that is present but holds a non-object
                            // lands in the catch, and the container is skipped.
                            positionJson.put(object4.getInt(0, "page_idx"), "page_idx");
                            // Example: a type 62 container with page_idx 3 whose BarcodePosition
                            // carries page_idx 1 yields a DocumentPosition built with page_idx 3.
                            fromJson3 = DocumentPosition.fromJson(positionJson);
                        } catch (Exception e) {
                            DocumentReaderCore.getInstance().logger.logInfoException(e);
                            fromJson3 = null;
                        }
                    } else {
                        fromJson3 = null;
                    }
                    // Without a built position, none of the three lists changes.
                    if (fromJson3 != null) {
                        // 61 goes to graphicsList, 62 to barcodes and 85 to mainFields. Keep this
                        // routing in step with the key names chosen above.
                        int i4 = container.type;
                        if (i4 == 61) {
                            scanResults.graphicsList.add(fromJson3);
                        } else if (i4 == 62) {
                            scanResults.barcodes.add(fromJson3);
                        } else if (i4 == 85) {
                            scanResults.mainFields.add(fromJson3);
                        }
                    }
                    break;
                }
                case 101: {
                    JsonObject object9 = object4.getObject("TDocBinaryInfo");
                    // A type 101 container without TDocBinaryInfo or RFID_RAW_DATA leaves
                    // layoutData as it was, neither created nor cleared.
                    if (object9 == null) {
                        break;
                    }
                    JsonArray arrayOrNull3 = object9.getArrayOrNull("RFID_RAW_DATA");
                    if (arrayOrNull3 == null) {
                        break;
                    }
                    // layoutData is created lazily here, so it can exist holding only raw entries
                    // when no session data is ever parsed.
                    if (scanResults.layoutData == null) {
                        scanResults.layoutData = new CardInfo();
                    }
                    CardInfo cardInfo = scanResults.layoutData;
                    ArrayList rawList = arrayOrNull3.list;
                    ArrayList arrayList3;
                    // An empty RFID_RAW_DATA array still replaces entries, with an empty list
                    // rather than null.
                    if (rawList.size() == 0) {
                        arrayList3 = new ArrayList();
                    } else {
                        arrayList3 = new ArrayList();
                        for (int i5 = 0; i5 < rawList.size(); i5++) {
                            JsonObject object10 = arrayOrNull3.getObject(i5);
                            if (object10 != null) {
                                NamedValue namedValue = new NamedValue();
                                namedValue.label = "";
                                namedValue.label = object10.getString("Data", "");
                                // Each object entry becomes one NamedValue with Data as label (""
                                // if absent) and FieldType as value (0 if absent); null entries
                                // are dropped, so entries can be shorter than the array.
                                namedValue.value = object10.getInt(0, "FieldType");
                                arrayList3.add(namedValue);
                            }
                        }
                    }
                    // Entries are replaced, not appended, so only the last raw-data container's
                    // values survive.
                    cardInfo.entries = arrayList3;
                    break;
                }
                case 104: {
                    JsonObject object11 = object4.getObject("TDocBinaryInfo");
                    if (object11 == null) {
                        break;
                    }
                    JsonObject object12 = object11.getObject("RFID_BINARY_DATA");
                    if (object12 == null) {
                        break;
                    }
                    HashMap hashMap2 = object12.map;
                    // Session data takes precedence. A container that holds both RFID_Session_Data
                    // and dftVDS_NC yields only the session result.
                    if (hashMap2.containsKey("RFID_Session_Data")) {
                        CardInfo parse2;
                        if (hashMap2.containsKey("RFID_Session_Data")) {
                            // RFID_Session_Data present but not an object gives null here, which
                            // also replaces layoutData with null further down.
                            JsonObject sessionData = object12.getObject("RFID_Session_Data");
                            if (sessionData != null) {
                                try {
                                    // Status and directory are attached to the session object
                                    // before parsing, so CardInfo.parse sees all three parts in
                                    // one object.
                                    sessionData.put(object12.getObject("RFID_Session_Data_Status"), "RFID_Session_Data_Status");
                                    sessionData.put(object12.getArrayOrNull("RFID_ePassp_Directory"), "RFID_ePassp_Directory");
                                    // Any exception from the two puts or from CardInfo.parse is
                                    // logged and turns this container's result into null.
                                    parse2 = CardInfo.parse(sessionData);
                                } catch (Exception e) {
                                    DocumentReaderCore.getInstance().logger.logInfoException(e);
                                    parse2 = null;
                                }
                            } else {
                                parse2 = null;
                            }
                        } else {
                            parse2 = null;
                        }
                        // Raw entries gathered from an earlier type 101 container are carried over
                        // onto the freshly parsed CardInfo. If a 101 container arrives later
                        // instead, it writes its entries onto this object. When parsing fails,
                        // layoutData becomes null and entries gathered so far are dropped.
                        CardInfo cardInfo2 = scanResults.layoutData;
                        // Example: a type 101 container with 4 raw entries, then a type 104
                        // container with session data, leaves the newly parsed CardInfo holding
                        // those 4 entries.
                        if (cardInfo2 != null && parse2 != null) {
                            parse2.entries = cardInfo2.entries;
                        }
                        scanResults.layoutData = parse2;
                    } else if (hashMap2.containsKey("dftVDS_NC")) {
                        JsonObject object13 = object12.getObject("dftVDS_NC");
                        TransactionData vdsNcData = null;
                        if (object13 != null) {
                            // Every TransactionData built here starts with a non-null, empty
                            // certificate chain; absent strings become "", an absent Version
                            // becomes 0, and Message is kept as the raw JSON object.
                            vdsNcData = new TransactionData();
                            vdsNcData.certificateChain = new ArrayList();
                            vdsNcData.type = object13.getString("Type", "");
                            vdsNcData.version = object13.getInt(0, "Version");
                            vdsNcData.issuingCountry = object13.getString("IssuingCountry", "");
                            vdsNcData.message = object13.getObject("Message");
                            vdsNcData.signatureAlgorithm = object13.getString("SignatureAlg", "");
                            vdsNcData.signature = ImageResponse.fromJson(object13.getObject("Signature"));
                            vdsNcData.certificate = ImageResponse.fromJson(object13.getObject("Certificate"));
                            JsonArray arrayOrNull4 = object13.getArrayOrNull("Notifications");
                            long[] jArr = null;
                            // notifications stays null unless the array has at least one element.
                            // Unreadable entries become 0.
                            if (arrayOrNull4 != null && arrayOrNull4.list.size() > 0) {
                                jArr = new long[arrayOrNull4.list.size()];
                                for (int i6 = 0; i6 < arrayOrNull4.list.size(); i6++) {
                                    jArr[i6] = arrayOrNull4.getCompleted(0L, i6);
                                }
                            }
                            vdsNcData.notifications = jArr;
                            JsonArray arrayOrNull5 = object13.getArrayOrNull("CertificateChain");
                            if (arrayOrNull5 != null) {
                                ArrayList arrayList4 = arrayOrNull5.list;
                                if (arrayList4.size() > 0) {
                                    for (int i7 = 0; i7 < arrayList4.size(); i7++) {
                                        // Chain entries for which Certificate.parse gives null are
                                        // skipped, so the chain keeps the parsed certificates in
                                        // array order.
                                        Certificate fromJson4 = Certificate.parse(arrayOrNull5.getObject(i7));
                                        if (fromJson4 != null) {
                                            vdsNcData.certificateChain.add(fromJson4);
                                        }
                                    }
                                }
                            }
                        }
                        // Assigned even when dftVDS_NC is not an object, in which case the field
                        // is set to null.
                        scanResults.transactionInfo = vdsNcData;
                    }
                    break;
                }
                case 109:
                    // A later type 109 container overwrites this, with "" when ByteArray is
                    // absent.
                    scanResults.documentName = object4.getString("ByteArray", "");
                    break;
                case 33: {
                    JsonObject object6 = object4.getObject("Status");
                    // Both branches pass object6 through unchanged, so a missing Status still
                    // replaces scanStatus with the result of fromJson(null).
                    scanResults.scanStatus = object6 == null ? ScanStatus.fromJson(null) : ScanStatus.fromJson(object6);
                    break;
                }
                case 36: {
                    M_2 textResult;
                    JsonObject textJson;
                    // The container must have a Text key that holds an object; otherwise
                    // textResult is null.
                    if (hashMap.containsKey("Text") && (textJson = object4.getObject("Text")) != null) {
                        textResult = new M_2();
                        // Container-level statuses default to 2, not 0, when absent; the per-field
                        // status defaults to 0.
                        textResult.a = textJson.getInt(2, "status");
                        textResult.b = textJson.getInt(2, "comparisonStatus");
                        textResult.c = textJson.getInt(2, "validityStatus");
                        JsonArray sources = textJson.getArrayOrNull("availableSourceList");
                        if (sources != null) {
                            // Sources are kept in JSON order; this first pass keeps every non-null
                            // entry, including repeated source names, even though the map built
                            // below keeps only the last of each.
                            for (int i5 = 0; i5 < sources.list.size(); i5++) {
                                JsonObject sourceJson = sources.getObject(i5);
                                if (sourceJson != null) {
                                    TextSource textSource = new TextSource();
                                    textSource.containerType = sourceJson.getInt(0, "containerType");
                                    textSource.source = sourceJson.getString("source", "");
                                    textSource.validityStatus = sourceJson.getInt(0, "validityStatus");
                                    ((ArrayList) textResult.d).add(textSource);
                                }
                            }
                        }
                        // Maps each source name to its container type
                        JsonArray sourceTypes = textJson.getArrayOrNull("availableSourceList");
                        // A second pass over availableSourceList builds this map. Comparison and
                        // validity entries name their sources by string, and the map turns each
                        // name into its container type. If a source name repeats, the last entry
                        // wins.
                        HashMap sourceTypeMap = new HashMap();
                        if (sourceTypes != null) {
                            for (int i5 = 0; i5 < sourceTypes.list.size(); i5++) {
                                JsonObject sourceJson = sourceTypes.getObject(i5);
                                sourceTypeMap.put(sourceJson.getString("source", ""), sourceJson.getInt(0, "containerType"));
                            }
                        }
                        // fieldList is read only after the source map is complete, because the
                        // comparison and validity lookups below need every source name.
                        JsonArray fields = textJson.getArrayOrNull("fieldList");
                        if (fields != null) {
                            for (int i5 = 0; i5 < fields.list.size(); i5++) {
                                JsonObject fieldJson = fields.getObject(i5);
                                TextField textField;
                                if (fieldJson == null) {
                                    textField = null;
                                } else {
                                    textField = new TextField();
                                    textField.fieldType = fieldJson.getInt(0, "fieldType");
                                    textField.lcid = fieldJson.getInt(0, "lcid");
                                    textField.status = fieldJson.getInt(0, "status");
                                    // At field level, comparisonStatus and validityStatus also
                                    // fall back to 2 when absent, and value falls back to "".
                                    textField.comparisonStatus = fieldJson.getInt(2, "comparisonStatus");
                                    textField.validityStatus = fieldJson.getInt(2, "validityStatus");
                                    textField.value = fieldJson.getString("value", "");
                                    JsonArray comparisons = fieldJson.getArrayOrNull("comparisonList");
                                    if (comparisons != null) {
                                        for (int i6 = 0; i6 < comparisons.list.size(); i6++) {
                                            JsonObject comparisonJson = comparisons.getObject(i6);
                                            if (comparisonJson != null) {
                                                ComparisonItem comparisonItem = new ComparisonItem();
                                                String sourceRight = comparisonJson.getString("sourceRight", "");
                                                String sourceLeft = comparisonJson.getString("sourceLeft", "");
                                                comparisonItem.status = comparisonJson.getInt(0, "status");
                                                // A source name not found in the map leaves the
                                                // item's type at its initial value rather than
                                                // failing.
                                                Integer rightType = (Integer) sourceTypeMap.get(sourceRight);
                                                Integer leftType = (Integer) sourceTypeMap.get(sourceLeft);
                                                if (rightType != null) {
                                                    comparisonItem.sourceRightType = rightType;
                                                }
                                                if (leftType != null) {
                                                    comparisonItem.sourceLeftType = leftType;
                                                }
                                                // Comparison items collect in subValues in JSON
                                                // order; null entries never reach this line.
                                                textField.subValues.add(comparisonItem);
                                            }
                                        }
                                    }
                                    // Validity entries use the same source lookup as comparisons
                                    // and land in extra; null entries are skipped.
                                    JsonArray validities = fieldJson.getArrayOrNull("validityList");
                                    if (validities != null) {
                                        for (int i6 = 0; i6 < validities.list.size(); i6++) {
                                            JsonObject validityJson = validities.getObject(i6);
                                            if (validityJson != null) {
                                                ValidityItem validityItem = new ValidityItem();
                                                String source = validityJson.getString("source", "");
                                                validityItem.status = validityJson.getInt(0, "status");
                                                Integer sourceType = (Integer) sourceTypeMap.get(source);
                                                if (sourceType != null) {
                                                    validityItem.sourceType = sourceType;
                                                }
                                                textField.extra.add(validityItem);
                                            }
                                        }
                                    }
                                    JsonArray values = fieldJson.getArrayOrNull("valueList");
                                    if (values != null) {
                                        for (int i6 = 0; i6 < values.list.size(); i6++) {
                                            JsonObject valueJson = values.getObject(i6);
                                            if (valueJson != null) {
                                                TextValue textValue = new TextValue(0);
                                                textValue.text = valueJson.getString("originalValue", "");
                                                // index takes the value's containerType, not its
                                                // position in valueList.
                                                textValue.index = valueJson.getInt(0, "containerType");
                                                // Line breaks arrive encoded as '^'. For example,
                                                // "JOHN^SMITH" becomes "JOHN\nSMITH".
                                                textValue.name = valueJson.getString("value", "").replace("^", "\n");
                                                textValue.pageIndex = valueJson.getInt(0, "pageIndex");
                                                // probability defaults to 0; the page comes from the
                                                // pageIndex key here, not from page_idx as in the
                                                // other containers.
                                                textValue.probability = valueJson.getInt(0, "probability");
                                                JsonObject originJson = valueJson.getObject("rfidOrigin");
                                                RfidOrigin rfidOrigin;
                                                // rfidOrigin stays null when the value has no
                                                // rfidOrigin object; when present, each of its four
                                                // ints falls back to 0.
                                                if (originJson == null) {
                                                    rfidOrigin = null;
                                                } else {
                                                    rfidOrigin = new RfidOrigin();
                                                    rfidOrigin.dg = originJson.getInt(0, "dg");
                                                    rfidOrigin.dgTag = originJson.getInt(0, "dgTag");
                                                    rfidOrigin.entryView = originJson.getInt(0, "entryView");
                                                    rfidOrigin.tagEntry = originJson.getInt(0, "tagEntry");
                                                }
                                                textValue.rfidOrigin = rfidOrigin;
                                                textValue.fieldRect = DocRect.fromJson(valueJson.getObject("fieldRect"));
                                                JsonArray symbols = valueJson.getArrayOrNull("originalSymbols");
                                                if (symbols != null) {
                                                    for (int i7 = 0; i7 < symbols.list.size(); i7++) {
                                                        JsonObject symbolJson = symbols.getObject(i7);
                                                        // Symbols keep JSON order in children; null entries
                                                        // are skipped, and a symbol without rect gets
                                                        // whatever DocRect.fromJson returns for null.
                                                        if (symbolJson != null) {
                                                            OcrSymbol ocrSymbol = new OcrSymbol();
                                                            ocrSymbol.code = symbolJson.getInt(0, "code");
                                                            ocrSymbol.probability = symbolJson.getInt(0, "probability");
                                                            ocrSymbol.rect = DocRect.fromJson(symbolJson.getObject("rect"));
                                                            textValue.children.add(ocrSymbol);
                                                        }
                                                    }
                                                }
                                                // Only non-null value objects reach values; the
                                                // field itself is stored even when all three of its
                                                // lists are absent.
                                                textField.values.add(textValue);
                                            }
                                        }
                                    }
                                }
                                // A null entry in fieldList gives a null textField and is dropped;
                                // every other field is added in JSON order, and the sort after the
                                // container loop reorders them.
                                if (textField != null) {
                                    ((ArrayList) textResult.e).add(textField);
                                }
                            }
                        }
                    } else {
                        textResult = null;
                    }
                    // A later type 36 container replaces the whole text result, including with
                    // null when it has no Text object.
                    scanResults.textFieldHolder = textResult;
                    break;
                }
                case 37: {
                    JsonObject imagesJson;
                    ArrayList graphicList;
                    if (hashMap.containsKey("Images") && (imagesJson = object4.getObject("Images")) != null) {
                        // fieldList is walked twice: the first pass gives each field a page_idx,
                        // the second builds one GraphicField per value.
                        JsonArray fieldList = imagesJson.getArrayOrNull("fieldList");
                        if (fieldList != null) {
                            for (int i5 = 0; i5 < fieldList.list.size(); i5++) {
                                JsonObject fieldJson = fieldList.getObject(i5);
                                if (fieldJson != null) {
                                    try {
                                        if (!fieldJson.map.containsKey("page_idx")) {
                                            // First pass: every field gets the container's
                                            // page_idx unless it already has one.
                                            fieldJson.put(object4.getInt(0, "page_idx"), "page_idx");
                                        }
                                    } catch (JsonException e) {
                                        // A failed put is logged and that field keeps no page_idx;
                                        // the second pass still reads the field.
                                        DocumentReaderCore.getInstance().logger.logInfoException(e);
                                    }
                                }
                            }
                        }
                        new ArrayList();
                        // A fresh list per container collects this container's graphics before
                        // they are appended to the shared result.
                        graphicList = new ArrayList();
                        JsonArray fieldList2 = imagesJson.getArrayOrNull("fieldList");
                        if (fieldList2 != null) {
                            for (int i5 = 0; i5 < fieldList2.list.size(); i5++) {
                                JsonObject fieldJson = fieldList2.getObject(i5);
                                if (fieldJson == null) {
                                    continue;
                                }
                                // A field without valueList contributes nothing, so a field can
                                // add zero, one or several GraphicFields.
                                JsonArray valueList = fieldJson.getArrayOrNull("valueList");
                                if (valueList == null) {
                                    continue;
                                }
                                for (int i6 = 0; i6 < valueList.list.size(); i6++) {
                                    JsonObject valueJson = valueList.getObject(i6);
                                    if (valueJson != null) {
                                        try {
                                            if (!valueJson.map.containsKey("fieldType")) {
                                                // Second pass: each value inherits its field's
                                                // fieldType when missing, so GraphicField.fromJson
                                                // sees the type on the value itself.
                                                valueJson.put(fieldJson.getInt(0, "fieldType"), "fieldType");
                                            }
                                        } catch (JsonException e) {
                                            DocumentReaderCore.getInstance().logger.logInfoException(e);
                                        }
                                        // Values for which GraphicField.fromJson gives null are
                                        // dropped; the rest keep field order, then value order.
                                        GraphicField graphicField = GraphicField.fromJson(valueJson);
                                        if (graphicField != null) {
                                            graphicList.add(graphicField);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        graphicList = null;
                    }
                    if (graphicList != null) {
                        // Created once and appended to across type 37 containers. A container
                        // without Images leaves graphicFields untouched.
                        if (scanResults.graphicFields == null) {
                            scanResults.graphicFields = new M1_2(1);
                        }
                        // Example: two type 37 containers yielding 2 and 4 graphics leave 6 in
                        // graphicFields, the first container's first.
                        scanResults.graphicFields.a.addAll(graphicList);
                    }
                    break;
                }
                // Container types without a case are ignored without any log entry.
                default:
                    break;
            }
        }
        // Sorting happens once, after all containers, because any type 36 container may replace
        // textFieldHolder.
        M_2 textFieldHolder = scanResults.textFieldHolder;
        if (textFieldHolder != null) {
            // The list sorted here is the one the text fields were added to, sorted in place, so
            // nothing needs reassigning; Collections.sort is stable, so fields that compare equal
            // keep their JSON order.
            Collections.sort((ArrayList) textFieldHolder.e, new FieldTypeComparator());
        }
        // The duration covers everything from the first log line, including container parsing and
        // the sort.
        DocumentReaderCore.getInstance().logger.logInfo("Finished parsing raw results in " + (System.currentTimeMillis() - currentTimeMillis) + " ms");
        return scanResults;
    }


    /**
     * Copies page_idx from the container onto DocBarCodeInfo, and from there onto every field. Any
     * failure while reading the fields, including a missing pArrayFields, is logged and drops the
     * whole barcode result by returning null.
     */
    public static SourceData barcodeInfo(JsonObject jsonObject) {
        // With no DocBarCodeInfo, both blocks below are skipped and the method returns null
        // without logging.
        JsonObject object = jsonObject.getObject("DocBarCodeInfo");
        if (object != null && !object.map.containsKey("page_idx")) {
            try {
                // This copy only fills a missing page_idx; a failure here is logged but parsing
                // goes on, and the field loop may then find no page_idx to copy.
                object.put(jsonObject.getInt(0, "page_idx"), "page_idx");
            } catch (Exception e) {
                DocumentReaderCore.getInstance().logger.logInfoException(e);
            }
        }
        if (object != null) {
            try {
                SourceData barcodeResults = new SourceData();
                barcodeResults.items = new ArrayList();
                ArrayList arrayList = new ArrayList();
                JsonArray array = object.getArray("pArrayFields");
                for (int i = 0; i < array.list.size(); i++) {
                    JsonObject objectAt = array.getObjectAt(i);
                    // Example: a container with page_idx 2 and a DocBarCodeInfo without one gives
                    // DocBarCodeInfo page 2, and every field, even one already at page 5, ends up
                    // on page 2.
                    if (object.map.containsKey("page_idx")) {
                        // Unlike the container step above, this overwrites any page_idx the field
                        // already carries.
                        objectAt.put(object.getInt(0, "page_idx"), "page_idx");
                    }
                    // Whatever Barcode.fromJson returns is added, so items keeps one entry per
                    // field in array order.
                    arrayList.add(Barcode.fromJson(objectAt));
                }
                barcodeResults.items = arrayList;
                return barcodeResults;
            } catch (Exception e2) {
                DocumentReaderCore.getInstance().logger.logInfoException(e2);
            }
        }
        return null;
    }

    /**
     * The map always contains "action", and contains "error" when parsing fails or the core
     * reports a problem. A missing processCommandRes reads as 0 and counts as success. Unknown
     * nonzero codes give action 4 with no error. Null or empty input gives action 4 with "No
     * result".
     */
    public static HashMap parseCoreResults(String str) {
        DocumentReaderCore.getInstance().logger.logInfo("Start parse core results");
        HashMap hashMap = new HashMap();
        // Null and empty strings share one branch and never reach the JSON parser.
        if (str != null && !str.isEmpty()) {
            try {
                // Only processCommandRes is read; every other key in the reply is ignored.
                int completed = new JsonObject(str).getInt(0, "processCommandRes");
                // Example: processCommandRes 2 gives action 4 with "Wrong input Data", 4 gives
                // action 4 with "Currently Unavailable", 0 gives action 0 alone, and 7 gives
                // action 4 alone.
                if (completed == 2) {
                    hashMap.put("error", new ErrorInfo("Wrong input Data"));
                    hashMap.put("action", 4);
                    DocumentReaderCore.getInstance().logger.logError("Wrong input Data");
                } else if (completed == 4) {
                    hashMap.put("error", new ErrorInfo("Currently Unavailable"));
                    hashMap.put("action", 4);
                    DocumentReaderCore.getInstance().logger.logError("Currently Unavailable");
                } else if (completed == 0) {
                    hashMap.put("action", 0);
                } else {
                    hashMap.put("action", 4);
                }
            } catch (JsonException e) {
                DocumentReaderCore.getInstance().logger.logInfoException(e);
                hashMap.put("action", 4);
                hashMap.put("error", new ErrorInfo(e));
                DocumentReaderCore.getInstance().logger.logError("Error during convert raw results to json: " + e.getMessage());
            }
        } else {
            hashMap.put("error", new ErrorInfo("No result"));
            hashMap.put("action", 4);
            // Unlike the other failure paths, an empty reply is logged at info level rather than
            // as an error.
            DocumentReaderCore.getInstance().logger.logInfo("Result is null or empty");
        }
        return hashMap;
    }
}
