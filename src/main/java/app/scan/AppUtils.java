package app.scan;

import factory.ConfigFactory;
import host.ConfigRequest;

import app.imaging.LoggerBase;

import app.conversation.ContextHolder;

import collections.CollectionBuilders;
import collections.CollectionUtil;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptyMap;

import json.JsonArray;
import json.JsonException;
import json.JsonObject;

import containers.KeyCharacterMapper;
import containers.RectParser;

import app.util.Tracer;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import com.ralnevio.documentreader.api.K_2;
import com.ralnevio.documentreader.api.M_2;

import io.sentry.M1_2;

import app.docreader.model.Barcode;
import app.docreader.model.ComparisonItem;
import app.docreader.model.DocRect;
import app.docreader.model.DocumentType;
import app.docreader.model.FieldTypeComparator;
import app.docreader.model.FloatRect;
import app.docreader.model.GraphicField;
import app.docreader.model.ImageQualityCheckList;
import app.docreader.model.ImageResponse;
import app.docreader.model.OcrSymbol;
import app.docreader.model.PageImage;
import app.docreader.model.PositionInfo;
import app.docreader.model.RfidOrigin;
import app.docreader.model.ScanResults;
import app.docreader.model.ScanStatus;
import app.docreader.model.TextField;
import app.docreader.model.TextSource;
import app.docreader.model.TextValue;
import app.docreader.model.ValidityItem;
import app.docreader.model.VdsNcData;

import authenticity.AuthenticityCheck;
import authenticity.AuthenticityElement;
import authenticity.GenericCheckElement;
import authenticity.ImageCheckElement;
import authenticity.RectArrayElement;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;

import app.reader.model.Certificate;
import app.reader.model.NamedValue;
import app.reader.model.CardInfo;

import resources.ResourceDrawables;

import net.ConversationsLoadState;
import net.DatePatterns;

import actions.ActionModel;
import actions.ActionType;
import actions.ActionTypeMappings;
import actions.PurchaseState;

import barcodes.BarcodeResults;
import checks.ObjectChecks;
import dates.DateConstants;
import errors.UnmatchedBranchException;
import failures.ErrorInfo;
import function.AsyncCallback;
import futures.JsonFieldReader;
import jsonutil.JsonReaders;
import packages.PackageFlags;
import permissions.PermissionCompat;
import strings.StringUtil;
import text.TextFormat;
import theme.ColorTheme;
import app.delegate.TransactionInfo;
import work.TraceRunnable;

import zendesk.android.settings.internal.model.ColorThemeDto;
import zendesk.conversationkit.android.internal.rest.model.MessageActionDto;
import zendesk.conversationkit.android.model.MessageAction$Buy;
import zendesk.conversationkit.android.model.MessageAction$Link;
import zendesk.conversationkit.android.model.MessageAction$LocationRequest;
import zendesk.conversationkit.android.model.MessageAction$Postback;
import zendesk.conversationkit.android.model.MessageAction$Reply;
import zendesk.conversationkit.android.model.MessageAction$Share;
import zendesk.conversationkit.android.model.MessageAction$WebView;

/**
 * Abstract view and message hooks, plus static helpers for parsing scan results, file copying,
 * permission lookup, location maps and date parsing.
 */
public abstract class AppUtils {
    public static Context appContext;
    public static Boolean cachedFlag;
    public static boolean isEnabled;
    public static boolean isInitialized;
    public static ConfigFactory mainCallback;
    public abstract View findViewById(int i);

    public abstract boolean isActive();

    public abstract void onMessage(String str);

    /**
     * Accepts every request unless a subclass overrides it.
     */
    public boolean canHandle(ConfigRequest configRequest) {
        return true;
    }

    /**
     * Builds ScanResults from one processing-result JSON. Any int key that is absent reads as 0.
     * Containers are handled in list order, so for single-valued fields a later container
     * overwrites an earlier one. If ContainerList or its List is missing, the result is returned
     * with only the top-level fields filled.
     */
    public static ScanResults parseRawResults(JsonObject jsonObject) {
        ((LoggerBase) K_2.n().b).logInfo("Start parse raw results");
        long currentTimeMillis = System.currentTimeMillis();
        ScanResults scanResults = new ScanResults();
        // This value is logged and then stored in containerCount below.
        int completed = jsonObject.getInt(0, "ProcessingFinished");
        ((LoggerBase) K_2.n().b).logInfo("Process: Completed from JSON = " + completed);
        // processingStatus is only overwritten when ppmIn is present; otherwise it keeps its
        // initial value.
        if (jsonObject.map.containsKey("ppmIn")) {
            scanResults.processingStatus = jsonObject.getInt(0, "ppmIn");
        }
        scanResults.containerCount = completed;
        scanResults.rotation = jsonObject.getInt(0, "hologramTiltType");
        scanResults.status = jsonObject.getInt(0, "ChipPage");
        scanResults.dataType = jsonObject.getInt(0, "elapsedTime");
        scanResults.flags = jsonObject.getInt(0, "elapsedTimeRFID");
        scanResults.pageIndex = jsonObject.getInt(0, "morePagesAvailable");
        scanResults.mode = jsonObject.getInt(0, "livenessAnimationImage");
        scanResults.containerTypes = JsonReaders.getIntArray(jsonObject, "multipageAnimationImage");
        scanResults.version = jsonObject.getInt(0, "resultRfid");
        // True only for exactly 1. An absent key reads as 0 and gives false.
        scanResults.complete = jsonObject.getInt(0, "resolutionType") == 1;
        JsonArray arrayOrNull = jsonObject.getArrayOrNull("docLivenessRects");
        if (arrayOrNull != null) {
            ArrayList arrayList = arrayOrNull.list;
            if (arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    JsonObject object = arrayOrNull.getObject(i);
                    if (object != null && object.map.size() != 0) {
                        FloatRect floatRect = null;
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
                            ((LoggerBase) K_2.n().b).logInfoException(e);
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
            ((LoggerBase) K_2.n().b).logError("ContainerList is null");
            return scanResults;
        }
        JsonArray arrayOrNull2 = object3.getArrayOrNull("List");
        if (arrayOrNull2 == null) {
            ((LoggerBase) K_2.n().b).logError("ContainerList doesn't have any List element");
            return scanResults;
        }
        LoggerBase logger = (LoggerBase) K_2.n().b;
        ArrayList arrayList2 = arrayOrNull2.list;
        logger.logInfo("Process: Iterating Container List, count: " + arrayList2.size());
        for (int i2 = 0; i2 < arrayList2.size(); i2++) {
            JsonObject object4 = arrayOrNull2.getObject(i2);
            if (object4 == null) {
                continue;
            }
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
            int containerType = container.containerType;
            // Each container type carries a different part of the result
            switch (containerType) {
                case 5: {
                    // The first container's result becomes sourceData, and later containers append
                    // their items to that same object. If the first result was null, sourceData
                    // stays null until a non-null result replaces it.
                    BarcodeResults barcodeInfo = barcodeInfo(object4);
                    BarcodeResults barcodeResults = scanResults.sourceData;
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
                        JsonObject candidate = object4.getObject("OneCandidate");
                        // The candidate inherits the container's page_idx only when it has none.
                        // Any exception drops just this document type.
                        if (candidate != null && !candidate.map.containsKey("page_idx")) {
                            candidate.put(object4.getInt(0, "page_idx"), "page_idx");
                        }
                        documentType = DocumentType.fromJson(candidate);
                    } catch (Exception e) {
                        ((LoggerBase) K_2.n().b).logInfoException(e);
                        documentType = null;
                    }
                    if (documentType != null) {
                        scanResults.documentTypes.add(documentType);
                    }
                    break;
                }
                case 20:
                case 34: {
                    // Types 20 and 34 share one result object. It is created once, and checks from
                    // every such container are appended to it. A container with no
                    // AuthenticityCheckList still leaves a non-null, empty result behind.
                    if (scanResults.authenticityResults == null) {
                        scanResults.authenticityResults = new M1_2(2);
                    }
                    JsonObject checkList = object4.getObject("AuthenticityCheckList");
                    // put takes the value first and the key second. The page_idx is only filled in
                    // when missing, so a page number already present in the JSON is kept. A failed
                    // put is logged, and the later getInt then falls back to 0.
                    if (checkList != null && !checkList.map.containsKey("page_idx")) {
                        try {
                            checkList.put(object4.getInt(0, "page_idx"), "page_idx");
                        } catch (JsonException e) {
                            ((LoggerBase) K_2.n().b).logException(e);
                        }
                    }
                    M1_2 authenticity;
                    if (checkList != null) {
                        authenticity = new M1_2(2);
                        JsonArray checks = checkList.getArrayOrNull("List");
                        if (checks != null) {
                            for (int i3 = 0; i3 < checks.list.size(); i3++) {
                                JsonObject checkJson = checks.getObject(i3);
                                if (checkJson == null) {
                                    continue;
                                }
                                if (!checkJson.map.containsKey("page_idx")) {
                                    try {
                                        // This step depends on the container's page_idx having
                                        // been copied onto the list first. Each check then
                                        // inherits the container's page unless it carries its own.
                                        // Swapping the two steps would leave such checks on page
                                        // 0.
                                        checkJson.put(checkList.getInt(0, "page_idx"), "page_idx");
                                    } catch (JsonException e) {
                                        ((LoggerBase) K_2.n().b).logException(e);
                                    }
                                }
                                AuthenticityCheck check = new AuthenticityCheck();
                                check.elements = new ArrayList();
                                check.type = checkJson.getInt(0, "Type");
                                check.pageIndex = checkJson.getInt(0, "page_idx");
                                JsonArray elements = checkJson.getArrayOrNull("List");
                                if (elements != null) {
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
                                                JsonObject elementJson = elements.getObject(i4);
                                                if (elementJson != null) {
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
                                                    if (elementMap.containsKey("ResultImages")) {
                                                        JsonArray images = elementJson.getObject("ResultImages").getArrayOrNull("Images");
                                                        if (images != null) {
                                                            for (int i5 = 0; i5 < images.list.size(); i5++) {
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
                    if (authenticity != null) {
                        scanResults.authenticityResults.a.addAll(authenticity.a);
                    }
                    break;
                }
                case 30: {
                    ImageQualityCheckList qualityList;
                    try {
                        JsonObject qualityJson = object4.getObject("ImageQualityCheckList");
                        if (qualityJson != null && !qualityJson.map.containsKey("page_idx")) {
                            qualityJson.put(object4.getInt(0, "page_idx"), "page_idx");
                        }
                        qualityList = ImageQualityCheckList.fromJson(qualityJson);
                    } catch (Exception e) {
                        ((LoggerBase) K_2.n().b).logInfoException(e);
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
                    String str = "";
                    if (containerType == 61) {
                        str = "MrzPosition";
                    } else if (containerType == 62) {
                        str = "BarcodePosition";
                    } else if (containerType == 85) {
                        str = "DocumentPosition";
                    }
                    PositionInfo fromJson3;
                    if (hashMap.containsKey(str)) {
                        try {
                            JsonObject positionJson = object4.getObject(str);
                            // Unlike the other containers, this always overwrites page_idx with
                            // the container's value. A key that is present but holds a non-object
                            // lands in the catch, and the container is skipped.
                            positionJson.put(object4.getInt(0, "page_idx"), "page_idx");
                            fromJson3 = PositionInfo.fromJson(positionJson);
                        } catch (Exception e) {
                            ((LoggerBase) K_2.n().b).logInfoException(e);
                            fromJson3 = null;
                        }
                    } else {
                        fromJson3 = null;
                    }
                    if (fromJson3 != null) {
                        // 61 goes to graphicsList, 62 to barcodes and 85 to mainFields. Keep this
                        // routing in step with the key names chosen above.
                        int i4 = container.containerType;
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
                    if (object9 == null) {
                        break;
                    }
                    JsonArray arrayOrNull3 = object9.getArrayOrNull("RFID_RAW_DATA");
                    if (arrayOrNull3 == null) {
                        break;
                    }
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
                            JsonObject sessionData = object12.getObject("RFID_Session_Data");
                            if (sessionData != null) {
                                try {
                                    // Status and directory are attached to the session object
                                    // before parsing, so CardInfo.parse sees all three parts in
                                    // one object.
                                    sessionData.put(object12.getObject("RFID_Session_Data_Status"), "RFID_Session_Data_Status");
                                    sessionData.put(object12.getArrayOrNull("RFID_ePassp_Directory"), "RFID_ePassp_Directory");
                                    parse2 = CardInfo.parse(sessionData);
                                } catch (Exception e) {
                                    ((LoggerBase) K_2.n().b).logInfoException(e);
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
                        if (cardInfo2 != null && parse2 != null) {
                            parse2.entries = cardInfo2.entries;
                        }
                        scanResults.layoutData = parse2;
                    } else if (hashMap2.containsKey("dftVDS_NC")) {
                        JsonObject object13 = object12.getObject("dftVDS_NC");
                        VdsNcData vdsNcData = null;
                        if (object13 != null) {
                            vdsNcData = new VdsNcData();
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
                                        Certificate fromJson4 = Certificate.fromJson(arrayOrNull5.getObject(i7));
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
                    if (hashMap.containsKey("Text") && (textJson = object4.getObject("Text")) != null) {
                        textResult = new M_2();
                        // Container-level statuses default to 2, not 0, when absent; the per-field
                        // status defaults to 0.
                        textResult.a = textJson.getInt(2, "status");
                        textResult.b = textJson.getInt(2, "comparisonStatus");
                        textResult.c = textJson.getInt(2, "validityStatus");
                        JsonArray sources = textJson.getArrayOrNull("availableSourceList");
                        if (sources != null) {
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
                                                textField.comparisonList.add(comparisonItem);
                                            }
                                        }
                                    }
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
                                                textField.validityList.add(validityItem);
                                            }
                                        }
                                    }
                                    JsonArray values = fieldJson.getArrayOrNull("valueList");
                                    if (values != null) {
                                        for (int i6 = 0; i6 < values.list.size(); i6++) {
                                            JsonObject valueJson = values.getObject(i6);
                                            if (valueJson != null) {
                                                TextValue textValue = new TextValue(0);
                                                textValue.originalValue = valueJson.getString("originalValue", "");
                                                textValue.containerType = valueJson.getInt(0, "containerType");
                                                // Line breaks arrive encoded as '^'. For example,
                                                // "JOHN^SMITH" becomes "JOHN\nSMITH".
                                                textValue.value = valueJson.getString("value", "").replace("^", "\n");
                                                textValue.pageIndex = valueJson.getInt(0, "pageIndex");
                                                textValue.probability = valueJson.getInt(0, "probability");
                                                JsonObject originJson = valueJson.getObject("rfidOrigin");
                                                RfidOrigin rfidOrigin;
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
                                                textValue.fieldRect = RectParser.parseRect(valueJson.getObject("fieldRect"));
                                                JsonArray symbols = valueJson.getArrayOrNull("originalSymbols");
                                                if (symbols != null) {
                                                    for (int i7 = 0; i7 < symbols.list.size(); i7++) {
                                                        JsonObject symbolJson = symbols.getObject(i7);
                                                        if (symbolJson != null) {
                                                            OcrSymbol ocrSymbol = new OcrSymbol();
                                                            ocrSymbol.code = symbolJson.getInt(0, "code");
                                                            ocrSymbol.probability = symbolJson.getInt(0, "probability");
                                                            ocrSymbol.rect = RectParser.parseRect(symbolJson.getObject("rect"));
                                                            textValue.originalSymbols.add(ocrSymbol);
                                                        }
                                                    }
                                                }
                                                textField.valueList.add(textValue);
                                            }
                                        }
                                    }
                                }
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
                                        ((LoggerBase) K_2.n().b).logException(e);
                                    }
                                }
                            }
                        }
                        new ArrayList();
                        graphicList = new ArrayList();
                        JsonArray fieldList2 = imagesJson.getArrayOrNull("fieldList");
                        if (fieldList2 != null) {
                            for (int i5 = 0; i5 < fieldList2.list.size(); i5++) {
                                JsonObject fieldJson = fieldList2.getObject(i5);
                                if (fieldJson == null) {
                                    continue;
                                }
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
                                            ((LoggerBase) K_2.n().b).logException(e);
                                        }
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
                        scanResults.graphicFields.a.addAll(graphicList);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // Sorting happens once, after all containers, because any type 36 container may replace
        // textFieldHolder.
        M_2 textFieldHolder = scanResults.textFieldHolder;
        if (textFieldHolder != null) {
            Collections.sort((ArrayList) textFieldHolder.e, new FieldTypeComparator());
        }
        ((LoggerBase) K_2.n().b).logInfo("Finished parsing raw results in " + (System.currentTimeMillis() - currentTimeMillis) + " ms");
        return scanResults;
    }

    /**
     * The checks run before anything is read, and a file larger than maxSize is refused up front.
     * The data is copied in 1024-byte chunks, and all three streams are closed even if a read
     * throws.
     */
    public static byte[] readFileBytes(String str, long maxSize) throws IOException {
        File file = new File(str);
        if (!file.exists()) {
            throw new IOException(TextFormat.concat("File '", file.getName(), "' doesn't exists"));
        }
        if (!file.isFile()) {
            throw new IOException(TextFormat.concat("Reading path ", str, " failed, because it's not a file."));
        }
        if (!file.canRead()) {
            throw new IOException(TextFormat.concat("Reading the item ", str, " failed, because can't read the file."));
        }
        if (file.length() > maxSize) {
            throw new IOException(String.format("Reading file failed, because size located at '%s' with %d bytes is bigger than the maximum allowed size of %d bytes.", str, Long.valueOf(file.length()), Long.valueOf(maxSize)));
        }
        try (FileInputStream fileInputStream = new FileInputStream(str);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            byte[] bArr = new byte[1024];
            while (true) {
                int read = bufferedInputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
            return byteArrayOutputStream.toByteArray();
        }
    }

    /**
     * Joins the lines with "\n" and adds no trailing newline, so "\r\n" endings come back as "\n".
     * An empty file gives "". A null, missing, non-regular or unreadable file gives null. The
     * default charset is used.
     */
    public static String readFileText(File file) throws IOException {
        if (file != null && file.exists() && file.isFile() && file.canRead()) {
            StringBuilder sb2 = new StringBuilder();
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
                String readLine = bufferedReader.readLine();
                if (readLine != null) {
                    sb2.append(readLine);
                }
                while (true) {
                    String readLine2 = bufferedReader.readLine();
                    if (readLine2 == null) {
                        break;
                    }
                    sb2.append("\n");
                    sb2.append(readLine2);
                }
            }
            return sb2.toString();
        }
        return null;
    }

    /**
     * Picks the highest-ranked value present, in the order 4, 2, 0, 3, 1. For example, {0, 3}
     * gives 0. An empty set, or one with only other values, gives 1.
     */
    public static Integer choosePriority(HashSet priorities) {
        if (priorities.contains(4)) {
            return 4;
        }
        if (priorities.contains(2)) {
            return 2;
        }
        if (priorities.contains(0)) {
            return 0;
        }
        return priorities.contains(3) ? 3 : 1;
    }

    /**
     * Looks up the action type by its wire string with a linear scan. An unknown or null type
     * returns null. Indexes 1 to 7 map to Buy, Link, LocationRequest, Postback, Reply, Share and
     * WebView, and any other index throws.
     */
    public static final ActionModel toMessageAction(MessageActionDto messageActionDto) {
        String str = messageActionDto.b;
        ActionType[] values = ActionType.values();
        ActionType actionType = null;
        int i = 0;
        int length = values.length;
        while (true) {
            if (i < length) {
                ActionType candidate = values[i];
                if (ObjectChecks.areEqual(candidate.getValue$zendesk_conversationkit_conversationkit_android(), str)) {
                    actionType = candidate;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        int index = actionType == null ? -1 : ActionTypeMappings.$SwitchMap$actions$ActionType[actionType.ordinal()];
        if (index != -1) {
            ActionModel messageAction;
            // str2 starts as the "" fallback. Branches 3 and 4 overwrite it in place, so it cannot
            // be read as "" after that inside those branches.
            String str2 = "";
            if (index == 1) {
                String str3 = messageActionDto.c;
                if (str3 == null) {
                    str3 = str2;
                }
                String str4 = messageActionDto.d;
                if (str4 == null) {
                    str4 = str2;
                }
                Long l = messageActionDto.j;
                long longValue = l != null ? l.longValue() : 0L;
                String str5 = messageActionDto.k;
                // A missing amount becomes 0. The state is PAID only for exactly "paid"; anything
                // else, including null, is OFFERED.
                messageAction = new MessageAction$Buy(messageActionDto.a, messageActionDto.i, str3, str4, longValue, str5 != null ? str5 : str2, ObjectChecks.areEqual(messageActionDto.l, "paid") ? PurchaseState.PAID : PurchaseState.OFFERED);
            } else if (index == 2) {
                String str6 = messageActionDto.c;
                if (str6 == null) {
                    str6 = str2;
                }
                String str7 = messageActionDto.d;
                if (str7 == null) {
                    str7 = str2;
                }
                Boolean bool = messageActionDto.e;
                messageAction = new MessageAction$Link(messageActionDto.a, messageActionDto.i, str6, str7, bool != null ? bool.booleanValue() : false);
            } else if (index == 3) {
                String str8 = messageActionDto.a;
                String str9 = messageActionDto.c;
                if (str9 != null) {
                    str2 = str9;
                }
                messageAction = new MessageAction$LocationRequest(str8, str2, messageActionDto.i);
            } else if (index == 4) {
                String str10 = messageActionDto.c;
                if (str10 == null) {
                    str10 = str2;
                }
                String str11 = messageActionDto.h;
                if (str11 != null) {
                    str2 = str11;
                }
                // Postback always passes false for its last argument, whatever the DTO holds.
                messageAction = new MessageAction$Postback(messageActionDto.a, messageActionDto.i, str10, str2, false);
            } else if (index == 5) {
                String str12 = messageActionDto.c;
                if (str12 == null) {
                    str12 = str2;
                }
                String str13 = messageActionDto.h;
                if (str13 == null) {
                    str13 = str2;
                }
                // f is passed through without a null fallback, unlike the other strings.
                messageAction = new MessageAction$Reply(messageActionDto.a, messageActionDto.i, str12, messageActionDto.f, str13);
            } else if (index == 6) {
                messageAction = new MessageAction$Share(messageActionDto.a, messageActionDto.i);
            } else if (index == 7) {
                String str14 = messageActionDto.c;
                if (str14 == null) {
                    str14 = str2;
                }
                String str15 = messageActionDto.d;
                if (str15 == null) {
                    str15 = str2;
                }
                String str16 = messageActionDto.g;
                if (str16 == null) {
                    str16 = str2;
                }
                Boolean bool2 = messageActionDto.e;
                messageAction = new MessageAction$WebView(messageActionDto.a, messageActionDto.i, str14, str15, str16, bool2 != null ? bool2.booleanValue() : false);
            } else {
                throw new UnmatchedBranchException(0);
            }
            return messageAction;
        }
        return null;
    }

    public static final ColorTheme toColorTheme(ColorThemeDto colorThemeDto) {
        // The arguments are positional, a through s, and their order must match the ColorTheme
        // constructor exactly.
        return new ColorTheme(colorThemeDto.a, colorThemeDto.b, colorThemeDto.c, colorThemeDto.d, colorThemeDto.e, colorThemeDto.f, colorThemeDto.g, colorThemeDto.h, colorThemeDto.i, colorThemeDto.j, colorThemeDto.k, colorThemeDto.l, colorThemeDto.m, colorThemeDto.n, colorThemeDto.o, colorThemeDto.p, colorThemeDto.q, colorThemeDto.r, colorThemeDto.s);
    }

    /**
     * Returns null for a null location. Accuracy, heading and speed are boxed as Double, while
     * altitude_accuracy and heading_accuracy can be Float, so readers must handle both types.
     */
    public static HashMap locationToMap(Location location) {
        if (location == null) {
            return null;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("latitude", Double.valueOf(location.getLatitude()));
        hashMap.put("longitude", Double.valueOf(location.getLongitude()));
        hashMap.put("timestamp", Long.valueOf(location.getTime()));
        // isMock replaces isFromMockProvider from API 31 onward.
        hashMap.put("is_mocked", Build.VERSION.SDK_INT >= 31 ? Boolean.valueOf(location.isMock()) : Boolean.valueOf(location.isFromMockProvider()));
        if (location.hasAltitude()) {
            hashMap.put("altitude", Double.valueOf(location.getAltitude()));
        }
        if (Build.VERSION.SDK_INT >= 26 && location.hasVerticalAccuracy()) {
            hashMap.put("altitude_accuracy", Float.valueOf(location.getVerticalAccuracyMeters()));
        }
        if (location.hasAccuracy()) {
            hashMap.put("accuracy", Double.valueOf((double) location.getAccuracy()));
        }
        if (location.hasBearing()) {
            hashMap.put("heading", Double.valueOf((double) location.getBearing()));
        }
        if (Build.VERSION.SDK_INT >= 26 && location.hasBearingAccuracy()) {
            hashMap.put("heading_accuracy", Float.valueOf(location.getBearingAccuracyDegrees()));
        }
        if (location.hasSpeed()) {
            hashMap.put("speed", Double.valueOf((double) location.getSpeed()));
        }
        if (Build.VERSION.SDK_INT >= 26 && location.hasSpeedAccuracy()) {
            hashMap.put("speed_accuracy", Double.valueOf((double) location.getSpeedAccuracyMetersPerSecond()));
        }
        // altitude and altitude_accuracy can be written up to three times, and the last write
        // wins. The order is raw altitude, then the MSL value from extras, then the platform's MSL
        // value on API 34 and above. The platform MSL check only runs when the location has
        // extras.
        if (location.getExtras() != null) {
            if (location.getExtras().containsKey("geolocator_mslAltitude")) {
                hashMap.put("altitude", Double.valueOf(location.getExtras().getDouble("geolocator_mslAltitude")));
            }
            if (location.getExtras().containsKey("geolocator_mslSatelliteCount")) {
                hashMap.put("gnss_satellite_count", Double.valueOf(location.getExtras().getDouble("geolocator_mslSatelliteCount")));
            }
            if (location.getExtras().containsKey("geolocator_mslSatellitesUsedInFix")) {
                hashMap.put("gnss_satellites_used_in_fix", Double.valueOf(location.getExtras().getDouble("geolocator_mslSatellitesUsedInFix")));
            }
            if (Build.VERSION.SDK_INT >= 34 && location.hasMslAltitude()) {
                hashMap.put("altitude", Double.valueOf(location.getMslAltitudeMeters()));
                if (location.hasMslAltitudeAccuracy()) {
                    hashMap.put("altitude_accuracy", Float.valueOf(location.getMslAltitudeAccuracyMeters()));
                }
            }
        }
        return hashMap;
    }

    /**
     * Empty input returns the shared empty list, and a single element returns a singleton.
     * Anything larger is copied first, so later changes to the argument do not show through.
     */
    public static final List toUnmodifiableList(List list) {
        int size = list.size();
        return size != 0 ? size != 1 ? Collections.unmodifiableList(new ArrayList(list)) : Collections.singletonList(CollectionUtil.firstInList(list)) : EmptyList.INSTANCE;
    }

    public static final Map toUnmodifiableMap(Map map) {
        int size = map.size();
        if (size == 0) {
            return EmptyMap.INSTANCE;
        }
        if (size != 1) {
            // LinkedHashMap keeps the source map's iteration order in the copy.
            return Collections.unmodifiableMap(new LinkedHashMap(map));
        }
        Map.Entry entry = (Map.Entry) CollectionUtil.firstInIterable(map.entrySet());
        return Collections.singletonMap(entry.getKey(), entry.getValue());
    }

    public static int checkPermissionResult(Activity activity, String str, int i) {
        // -1 equals PackageManager.PERMISSION_DENIED. Any other result is reported as 1.
        return i == -1 ? getPermissionDeniedState(activity, str) : 1;
    }

    public static final List describeThrowable(Throwable th) {
        // The list always has three strings: the simple class name, toString(), and the cause
        // followed by the full stack trace.
        return CollectionBuilders.listOf(new String[]{th.getClass().getSimpleName(), th.toString(), "Cause: " + th.getCause() + ", Stacktrace: " + Log.getStackTraceString(th)});
    }

    public static void requireNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * A null argument is ignored. Only IOException is swallowed, so runtime exceptions from close
     * still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    public static final void checkToIndex(int i, int i2) {
        // Equal values pass, because toIndex is an exclusive end and may equal the size.
        if (i > i2) {
            throw new IndexOutOfBoundsException("toIndex (" + i + ") is greater than size (" + i2 + ").");
        }
    }

    public static boolean copyRawResourceToFile(File file, Resources resources, int i) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(i);
            return copyStreamToFile(file, inputStream);
        } finally {
            // The resource stream is closed even when the copy fails. An invalid resource id
            // throws from openRawResource before any file is touched.
            closeQuietly(inputStream);
        }
    }

    // Returns the first index in [i, i2) whose delimiter state equals invert, or i2
    public static int findDelimiterIndex(String str, int i, int i2, boolean invert) {
        while (i < i2) {
            int i3 = i + 1;
            char charAt = str.charAt(i);
            // Tab is the only control character that is not treated as one. Characters at or above
            // 127 are never delimiters.
            boolean notControl = charAt >= ' ' || charAt == '\t';
            boolean printable = notControl && charAt < 127;
            boolean printableNonAlphanumeric = printable && ((charAt > '9' || '0' > charAt) && ((charAt > 'z' || 'a' > charAt) && ((charAt > 'Z' || 'A' > charAt))));
            // The colon is excluded so that a time such as "08:49:37" stays a single token. For
            // "Tue, 01", searching with invert true from 0 returns 3 (the comma), and searching
            // with invert false from 3 returns 5 (the '0').
            boolean isDelimiter = printableNonAlphanumeric && charAt != ':';
            if (isDelimiter == invert) {
                return i;
            }
            i = i3;
        }
        return i2;
    }

    /**
     * Deletes depth-first, because a directory can only be removed once it is empty. It stops at
     * the first failure, leaving the remaining entries in place. A null or missing file counts as
     * success, and so does a directory that cannot be listed, which is left undeleted.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return true;
        }
        for (File file2 : listFiles) {
            if (!deleteRecursively(file2)) {
                return false;
            }
        }
        return file.delete();
    }

    /**
     * Overwrites the file rather than appending. The input stream is left open for the caller to
     * close, and a failed copy can leave a partly written file behind.
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // Disk writes are allowed for the duration of the copy. The previous policy is restored in
        // finally, so it is reinstated on both success and failure.
        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    return true;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(threadPolicy);
        }
    }

    /**
     * On API 31 and above, the given permission is returned if it is declared. Otherwise a
     * declared location permission is used instead: API 29 and above accept only fine location,
     * while older releases also fall back to coarse.
     */
    public static String resolveLocationPermission(Context context, String str) {
        if (Build.VERSION.SDK_INT >= 31 && hasPermission(context, null, str)) {
            return str;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            if (hasPermission(context, null, "android.permission.ACCESS_FINE_LOCATION")) {
                return "android.permission.ACCESS_FINE_LOCATION";
            }
            return null;
        } else if (hasPermission(context, null, "android.permission.ACCESS_FINE_LOCATION")) {
            return "android.permission.ACCESS_FINE_LOCATION";
        } else {
            if (hasPermission(context, null, "android.permission.ACCESS_COARSE_LOCATION")) {
                return "android.permission.ACCESS_COARSE_LOCATION";
            }
            return null;
        }
    }

    /**
     * Returns 4 only when the permission was denied before and no rationale is shown now; every
     * other case returns 0. A null activity returns 0.
     */
    public static int getPermissionDeniedState(Activity activity, String str) {
        boolean z = false;
        if (activity == null) {
            return 0;
        }
        // The flag is kept in a preferences file named after the permission itself, so each
        // permission has its own record.
        boolean z2 = activity.getSharedPreferences(str, 0).getBoolean("sp_permission_handler_permission_was_denied_before", false);
        boolean h = PermissionCompat.shouldShowRationale(activity, str);
        // z is true when exactly one of "denied before" and "show rationale" holds.
        if ((z2 && !h) || (!z2 && h)) {
            z = true;
        }
        // The first denial that shows a rationale records the flag. Nothing here ever clears it
        // again.
        if (!z2 && z) {
            activity.getSharedPreferences(str, 0).edit().putBoolean("sp_permission_handler_permission_was_denied_before", true).apply();
        }
        return (!z2 || !z) ? 0 : 4;
    }

    /**
     * Eases from 0 to f2 over f3 time units. For f2 = 10 and f3 = 2: t = 0 gives 0, t = 1 gives 5,
     * and t = 2 gives 10. A duration of 0 yields Infinity or NaN instead of throwing.
     */
    public static float easeInOutCubic(float f, float f2, float f3) {
        float f4;
        float f5 = f / (f3 / 2.0f);
        float f6 = 0.0f;
        float f7 = f2 / 2.0f;
        if (f5 < 1.0f) {
            f4 = f6 + (f5 * f5 * f5 * f7);
        } else {
            float f8 = f5 - 2.0f;
            f4 = f6 + (((f8 * f8 * f8) + 2.0f) * f7);
        }
        return f4;
    }

    public static boolean equalsNullable(Object obj, Object obj2) {
        // Two nulls count as equal; a null against a non-null value does not.
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    public static Drawable getDrawableById(Context context, int i) {
        return ResourceDrawables.getInstance().getDrawable(context, i);
    }

    /**
     * Lists the declared permissions for one request code. Codes 6, 11 and 20, and codes 18 and 19
     * below API 29, return null rather than a list. Codes not listed give an empty list.
     */
    public static ArrayList getPermissionsForRequest(Context context, int i) {
        ArrayList arrayList = new ArrayList();
        switch (i) {
            case 0:
            case 37:
                if (hasPermission(context, arrayList, "android.permission.WRITE_CALENDAR")) {
                    arrayList.add("android.permission.WRITE_CALENDAR");
                }
                if (hasPermission(context, arrayList, "android.permission.READ_CALENDAR")) {
                    arrayList.add("android.permission.READ_CALENDAR");
                }
                break;
            case 1:
                if (hasPermission(context, arrayList, "android.permission.CAMERA")) {
                    arrayList.add("android.permission.CAMERA");
                }
                break;
            case 2:
                if (hasPermission(context, arrayList, "android.permission.READ_CONTACTS")) {
                    arrayList.add("android.permission.READ_CONTACTS");
                }
                if (hasPermission(context, arrayList, "android.permission.WRITE_CONTACTS")) {
                    arrayList.add("android.permission.WRITE_CONTACTS");
                }
                if (hasPermission(context, arrayList, "android.permission.GET_ACCOUNTS")) {
                    arrayList.add("android.permission.GET_ACCOUNTS");
                }
                break;
            case 3:
            case 4:
            case 5:
                // On API 29 and above, code 4 asks only for background location. Codes 3 and 5,
                // and code 4 on older releases, ask for coarse and then fine location.
                if (i == 4 && Build.VERSION.SDK_INT >= 29) {
                    if (hasPermission(context, arrayList, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                        arrayList.add("android.permission.ACCESS_BACKGROUND_LOCATION");
                    }
                    break;
                }
                if (hasPermission(context, arrayList, "android.permission.ACCESS_COARSE_LOCATION")) {
                    arrayList.add("android.permission.ACCESS_COARSE_LOCATION");
                }
                if (hasPermission(context, arrayList, "android.permission.ACCESS_FINE_LOCATION")) {
                    arrayList.add("android.permission.ACCESS_FINE_LOCATION");
                }
                break;
            case 6:
            case 11:
            case 20:
                return null;
            case 7:
            case 14:
                if (hasPermission(context, arrayList, "android.permission.RECORD_AUDIO")) {
                    arrayList.add("android.permission.RECORD_AUDIO");
                }
                break;
            case 8:
                if (hasPermission(context, arrayList, "android.permission.READ_PHONE_STATE")) {
                    arrayList.add("android.permission.READ_PHONE_STATE");
                }
                // The check is strictly greater than 29, so this permission is only requested from
                // API 30.
                if (Build.VERSION.SDK_INT > 29 && hasPermission(context, arrayList, "android.permission.READ_PHONE_NUMBERS")) {
                    arrayList.add("android.permission.READ_PHONE_NUMBERS");
                }
                if (hasPermission(context, arrayList, "android.permission.CALL_PHONE")) {
                    arrayList.add("android.permission.CALL_PHONE");
                }
                if (hasPermission(context, arrayList, "android.permission.READ_CALL_LOG")) {
                    arrayList.add("android.permission.READ_CALL_LOG");
                }
                if (hasPermission(context, arrayList, "android.permission.WRITE_CALL_LOG")) {
                    arrayList.add("android.permission.WRITE_CALL_LOG");
                }
                if (hasPermission(context, arrayList, "com.android.voicemail.permission.ADD_VOICEMAIL")) {
                    arrayList.add("com.android.voicemail.permission.ADD_VOICEMAIL");
                }
                if (hasPermission(context, arrayList, "android.permission.USE_SIP")) {
                    arrayList.add("android.permission.USE_SIP");
                }
                if (Build.VERSION.SDK_INT >= 26 && hasPermission(context, arrayList, "android.permission.ANSWER_PHONE_CALLS")) {
                    arrayList.add("android.permission.ANSWER_PHONE_CALLS");
                }
                break;
            case 9:
                if (Build.VERSION.SDK_INT >= 33 && hasPermission(context, arrayList, "android.permission.READ_MEDIA_IMAGES")) {
                    arrayList.add("android.permission.READ_MEDIA_IMAGES");
                }
                break;
            case 12:
                if (hasPermission(context, arrayList, "android.permission.BODY_SENSORS")) {
                    arrayList.add("android.permission.BODY_SENSORS");
                }
                break;
            case 13:
                if (hasPermission(context, arrayList, "android.permission.SEND_SMS")) {
                    arrayList.add("android.permission.SEND_SMS");
                }
                if (hasPermission(context, arrayList, "android.permission.RECEIVE_SMS")) {
                    arrayList.add("android.permission.RECEIVE_SMS");
                }
                if (hasPermission(context, arrayList, "android.permission.READ_SMS")) {
                    arrayList.add("android.permission.READ_SMS");
                }
                if (hasPermission(context, arrayList, "android.permission.RECEIVE_WAP_PUSH")) {
                    arrayList.add("android.permission.RECEIVE_WAP_PUSH");
                }
                if (hasPermission(context, arrayList, "android.permission.RECEIVE_MMS")) {
                    arrayList.add("android.permission.RECEIVE_MMS");
                }
                break;
            case 15:
                if (hasPermission(context, arrayList, "android.permission.READ_EXTERNAL_STORAGE")) {
                    arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
                }
                // Write access is requested below API 29, and on API 29 only while legacy external
                // storage is in effect.
                if ((Build.VERSION.SDK_INT < 29 || (Build.VERSION.SDK_INT == 29 && Environment.isExternalStorageLegacy())) && hasPermission(context, arrayList, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                break;
            case 16:
                if (hasPermission(context, arrayList, "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")) {
                    arrayList.add("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                }
                break;
            case 17:
                if (Build.VERSION.SDK_INT >= 33 && hasPermission(context, arrayList, "android.permission.POST_NOTIFICATIONS")) {
                    arrayList.add("android.permission.POST_NOTIFICATIONS");
                }
                break;
            case 18:
                if (Build.VERSION.SDK_INT < 29) {
                    return null;
                }
                if (hasPermission(context, arrayList, "android.permission.ACCESS_MEDIA_LOCATION")) {
                    arrayList.add("android.permission.ACCESS_MEDIA_LOCATION");
                }
                break;
            case 19:
                if (Build.VERSION.SDK_INT < 29) {
                    return null;
                }
                if (hasPermission(context, arrayList, "android.permission.ACTIVITY_RECOGNITION")) {
                    arrayList.add("android.permission.ACTIVITY_RECOGNITION");
                }
                break;
            case 21:
                if (hasPermission(context, arrayList, "android.permission.BLUETOOTH")) {
                    arrayList.add("android.permission.BLUETOOTH");
                }
                break;
            case 22:
                if (Build.VERSION.SDK_INT >= 30 && hasPermission(context, arrayList, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    arrayList.add("android.permission.MANAGE_EXTERNAL_STORAGE");
                }
                break;
            case 23:
                if (hasPermission(context, arrayList, "android.permission.SYSTEM_ALERT_WINDOW")) {
                    arrayList.add("android.permission.SYSTEM_ALERT_WINDOW");
                }
                break;
            case 24:
                if (hasPermission(context, arrayList, "android.permission.REQUEST_INSTALL_PACKAGES")) {
                    arrayList.add("android.permission.REQUEST_INSTALL_PACKAGES");
                }
                break;
            case 27:
                if (hasPermission(context, arrayList, "android.permission.ACCESS_NOTIFICATION_POLICY")) {
                    arrayList.add("android.permission.ACCESS_NOTIFICATION_POLICY");
                }
                break;
            case 28:
                // Below API 31 this code adds nothing, so the result is an empty list. On API 31
                // and above, resolveLocationPermission may add a location permission in place of
                // the Bluetooth one.
                if (Build.VERSION.SDK_INT >= 31) {
                    String resolveLocationPermission = resolveLocationPermission(context, "android.permission.BLUETOOTH_SCAN");
                    if (resolveLocationPermission != null) {
                        arrayList.add(resolveLocationPermission);
                    }
                }
                break;
            case 29:
                if (Build.VERSION.SDK_INT >= 31) {
                    String resolveLocationPermission2 = resolveLocationPermission(context, "android.permission.BLUETOOTH_ADVERTISE");
                    if (resolveLocationPermission2 != null) {
                        arrayList.add(resolveLocationPermission2);
                    }
                }
                break;
            case 30:
                if (Build.VERSION.SDK_INT >= 31) {
                    String resolveLocationPermission3 = resolveLocationPermission(context, "android.permission.BLUETOOTH_CONNECT");
                    if (resolveLocationPermission3 != null) {
                        arrayList.add(resolveLocationPermission3);
                    }
                }
                break;
            case 31:
                if (Build.VERSION.SDK_INT >= 33 && hasPermission(context, arrayList, "android.permission.NEARBY_WIFI_DEVICES")) {
                    arrayList.add("android.permission.NEARBY_WIFI_DEVICES");
                }
                break;
            case 32:
                if (Build.VERSION.SDK_INT >= 33 && hasPermission(context, arrayList, "android.permission.READ_MEDIA_VIDEO")) {
                    arrayList.add("android.permission.READ_MEDIA_VIDEO");
                }
                break;
            case 33:
                if (Build.VERSION.SDK_INT >= 33 && hasPermission(context, arrayList, "android.permission.READ_MEDIA_AUDIO")) {
                    arrayList.add("android.permission.READ_MEDIA_AUDIO");
                }
                break;
            case 34:
                if (hasPermission(context, arrayList, "android.permission.SCHEDULE_EXACT_ALARM")) {
                    arrayList.add("android.permission.SCHEDULE_EXACT_ALARM");
                }
                break;
            case 35:
                if (Build.VERSION.SDK_INT >= 33 && hasPermission(context, arrayList, "android.permission.BODY_SENSORS_BACKGROUND")) {
                    arrayList.add("android.permission.BODY_SENSORS_BACKGROUND");
                }
                break;
            case 36:
                if (hasPermission(context, arrayList, "android.permission.WRITE_CALENDAR")) {
                    arrayList.add("android.permission.WRITE_CALENDAR");
                }
                break;
            default:
                break;
        }
        return arrayList;
    }

    /**
     * Names look like ".font1234-5678-0", built from process id, thread id and attempt number.
     * createNewFile only succeeds for a name that did not exist, so concurrent callers never share
     * a file. Null is returned when there is no cache directory or all 100 names fail. The caller
     * owns and deletes the file.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String concat = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, concat + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException unused) {
            }
        }
        return null;
    }

    /**
     * Reports whether str is already in arrayList or is declared in this app's manifest. Whether
     * the permission has been granted is not checked here. Any exception is logged and reported as
     * false.
     */
    public static boolean hasPermission(Context context, ArrayList arrayList, String str) {
        try {
            if (arrayList != null) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    if (((String) it.next()).equals(str)) {
                        return true;
                    }
                }
            }
            if (context == null) {
                Log.d("permissions_handler", "Unable to detect current Activity or App Context.");
                return false;
            }
            PackageManager packageManager = context.getPackageManager();
            // On API 33 and above the flags come from PackageFlags. Below that, 4096 is
            // PackageManager.GET_PERMISSIONS, which fills requestedPermissions.
            PackageInfo packageInfo = Build.VERSION.SDK_INT >= 33 ? packageManager.getPackageInfo(context.getPackageName(), PackageFlags.permissionFlags()) : packageManager.getPackageInfo(context.getPackageName(), 4096);
            if (packageInfo == null) {
                Log.d("permissions_handler", "Unable to get Package info, will not be able to determine permissions to request.");
                return false;
            }
            // requestedPermissions is null when the manifest declares no permissions.
            // Arrays.asList then throws, and the catch returns false.
            Iterator it2 = new ArrayList(Arrays.asList(packageInfo.requestedPermissions)).iterator();
            while (it2.hasNext()) {
                if (((String) it2.next()).equals(str)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Log.d("permissions_handler", "Unable to check manifest for permission: ", e);
            return false;
        }
    }

    /**
     * Status codes 200, 203, 204, 300, 301, 308, 404, 405, 410, 414 and 501 are cacheable unless
     * either cacheControl() says no-store. 302 and 307 also need an Expires header, a max-age, or
     * public or private. Every other code is not cacheable.
     */
    public static boolean isCacheableResponse(ConversationsLoadState conversationsLoadState, ContextHolder contextHolder) {
        int i = conversationsLoadState.code;
        if (i == 200 || i == 410 || i == 414 || i == 501 || i == 203 || i == 204) {
            return (conversationsLoadState.cacheControl().noStore || contextHolder.cacheControl().noStore) ? false : true;
        } else if (i != 307) {
            if (i == 308 || i == 404 || i == 405) {
                return (conversationsLoadState.cacheControl().noStore || contextHolder.cacheControl().noStore) ? false : true;
            }
            switch (i) {
                case 300:
                case 301:
                    return (conversationsLoadState.cacheControl().noStore || contextHolder.cacheControl().noStore) ? false : true;
                case 302:
                    // A maxAgeSeconds of -1 means no max-age was given.
                    if (ConversationsLoadState.header("Expires", conversationsLoadState) != null || conversationsLoadState.cacheControl().maxAgeSeconds != -1 || conversationsLoadState.cacheControl().isPublic || conversationsLoadState.cacheControl().isPrivate) {
                        return (conversationsLoadState.cacheControl().noStore || contextHolder.cacheControl().noStore) ? false : true;
                    }
                    return false;
                default:
                    return false;
            }
        } else if (ConversationsLoadState.header("Expires", conversationsLoadState) != null || conversationsLoadState.cacheControl().maxAgeSeconds != -1 || conversationsLoadState.cacheControl().isPublic || conversationsLoadState.cacheControl().isPrivate) {
            return (conversationsLoadState.cacheControl().noStore || contextHolder.cacheControl().noStore) ? false : true;
        } else {
            return false;
        }
    }

    public static final Tracer traceAsync(Tracer tracer, String str, Executor executor, AsyncCallback asyncCallback) {
        androidx.lifecycle.K_2 stateHolder = new androidx.lifecycle.K_2(Tracer.INITIAL_STATE);
        JsonFieldReader.execute(new TraceRunnable(executor, tracer, str, asyncCallback, stateHolder));
        // The call returns a fresh Tracer(0) rather than the tracer passed in. The work itself
        // runs later through the runnable.
        return new Tracer(0);
    }

    /**
     * Maps the whole content read-only. The mapping stays valid after the channel and descriptor
     * are closed on return. A missing descriptor or any IOException yields null.
     */
    public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        try (ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
            if (openFileDescriptor == null) {
                return null;
            }
            try (FileInputStream fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor())) {
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException unused) {
            return null;
        }
    }

    /**
     * Copies page_idx from the container onto DocBarCodeInfo, and from there onto every field. Any
     * failure while reading the fields, including a missing pArrayFields, is logged and drops the
     * whole barcode result by returning null.
     */
    public static BarcodeResults barcodeInfo(JsonObject jsonObject) {
        JsonObject object = jsonObject.getObject("DocBarCodeInfo");
        if (object != null && !object.map.containsKey("page_idx")) {
            try {
                object.put(jsonObject.getInt(0, "page_idx"), "page_idx");
            } catch (Exception e) {
                ((LoggerBase) K_2.n().b).logInfoException(e);
            }
        }
        if (object != null) {
            try {
                BarcodeResults barcodeResults = new BarcodeResults();
                barcodeResults.items = new ArrayList();
                ArrayList arrayList = new ArrayList();
                JsonArray array = object.getArray("pArrayFields");
                for (int i = 0; i < array.list.size(); i++) {
                    JsonObject objectAt = array.getObjectAt(i);
                    if (object.map.containsKey("page_idx")) {
                        // Unlike the container step above, this overwrites any page_idx the field
                        // already carries.
                        objectAt.put(object.getInt(0, "page_idx"), "page_idx");
                    }
                    arrayList.add(Barcode.fromJson(objectAt));
                }
                barcodeResults.items = arrayList;
                return barcodeResults;
            } catch (Exception e2) {
                ((LoggerBase) K_2.n().b).logInfoException(e2);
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
        ((LoggerBase) K_2.n().b).logInfo("Start parse core results");
        HashMap hashMap = new HashMap();
        if (str != null && !str.isEmpty()) {
            try {
                int completed = new JsonObject(str).getInt(0, "processCommandRes");
                if (completed == 2) {
                    hashMap.put("error", new ErrorInfo("Wrong input Data"));
                    hashMap.put("action", 4);
                    ((LoggerBase) K_2.n().b).logError("Wrong input Data");
                } else if (completed == 4) {
                    hashMap.put("error", new ErrorInfo("Currently Unavailable"));
                    hashMap.put("action", 4);
                    ((LoggerBase) K_2.n().b).logError("Currently Unavailable");
                } else if (completed == 0) {
                    hashMap.put("action", 0);
                } else {
                    hashMap.put("action", 4);
                }
            } catch (JsonException e) {
                ((LoggerBase) K_2.n().b).logInfoException(e);
                hashMap.put("action", 4);
                hashMap.put("error", new ErrorInfo(e));
                ((LoggerBase) K_2.n().b).logError("Error during convert raw results to json: " + e.getMessage());
            }
        } else {
            hashMap.put("error", new ErrorInfo("No result"));
            hashMap.put("action", 4);
            ((LoggerBase) K_2.n().b).logInfo("Result is null or empty");
        }
        return hashMap;
    }

    // Parses a date from the first i characters of str, token by token
    public static long parseDateToMillis(int i, String str) {
        // position starts at the first non-delimiter character. With i == 0, or a string made only
        // of delimiters, the loop never runs and the year check below throws.
        int position = findDelimiterIndex(str, 0, i, false);
        Matcher matcher = DatePatterns.TIME_PATTERN.matcher(str);
        int year = -1;
        int hour = -1;
        int dayOfMonth = -1;
        int month = -1;
        int minute = -1;
        int second = -1;
        while (position < i) {
            // The search starts at position + 1 because the character at position is already known
            // not to be a delimiter.
            int tokenEnd = findDelimiterIndex(str, position + 1, i, true);
            // The region limits matching to the current token, and matches() needs the whole token
            // to fit. For example, "12:30:05" is tried as a time but "12:30:05GMT" is not.
            matcher.region(position, tokenEnd);
            // Patterns are tried in the order time, day, month, year, and each field keeps the
            // first token that fits. A token that fits an earlier pattern whose field is still
            // empty is used there and never reaches the later tests.
            if (hour == -1 && matcher.usePattern(DatePatterns.TIME_PATTERN).matches()) {
                hour = Integer.parseInt(matcher.group(1));
                minute = Integer.parseInt(matcher.group(2));
                second = Integer.parseInt(matcher.group(3));
            } else if (dayOfMonth == -1 && matcher.usePattern(DatePatterns.DAY_OF_MONTH_PATTERN).matches()) {
                dayOfMonth = Integer.parseInt(matcher.group(1));
            } else if (month == -1 && matcher.usePattern(DatePatterns.MONTH_PATTERN).matches()) {
                String lowerCase = matcher.group(1).toLowerCase(Locale.US);
                String monthPattern = DatePatterns.MONTH_PATTERN.pattern();
                // Month names sit in the pattern four characters apart
                month = StringUtil.indexOf(monthPattern, lowerCase, 0, false, 6) / 4;
            } else if (year == -1 && matcher.usePattern(DatePatterns.YEAR_PATTERN).matches()) {
                year = Integer.parseInt(matcher.group(1));
            }
            // tokenEnd is either a delimiter, which is skipped, or i. When tokenEnd is i, the
            // search range is empty, i is returned, and the loop ends.
            position = findDelimiterIndex(str, tokenEnd + 1, i, false);
        }
        // Two-digit years: 70-99 are 19xx, 00-69 are 20xx
        if (70 <= year && year < 100) {
            // A missing year stays -1. It is not shifted here and fails the 1601 check below.
            year += 1900;
        }
        if (year >= 0 && year < 70) {
            year += 2000;
        }
        // This also rejects three-digit years, since 100 to 999 are left unchanged by the shifts
        // above.
        if (year < 1601) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (month == -1) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // The day only has to be between 1 and 31 here. An impossible date such as 31 February is
        // rejected later, because the calendar is not lenient.
        if (1 > dayOfMonth || dayOfMonth >= 32) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // A missing time token leaves hour, minute and second at -1, so the date fails here.
        // Seconds stop at 59, so a leap second of 60 is rejected.
        if (hour < 0 || hour >= 24) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (minute < 0 || minute >= 60) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (second < 0 || second >= 60) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        Calendar calendar = new GregorianCalendar(DateConstants.CALENDAR_ZONE);
        // With leniency off, getTimeInMillis throws IllegalArgumentException for out-of-range
        // combinations instead of rolling them into the next month.
        calendar.setLenient(false);
        // The field numbers are Calendar constants: 1 YEAR, 2 MONTH, 5 DAY_OF_MONTH, 11
        // HOUR_OF_DAY, 12 MINUTE, 13 SECOND and 14 MILLISECOND.
        calendar.set(1, year);
        // Calendar.MONTH is zero-based, so month 1 maps to January.
        calendar.set(2, month - 1);
        calendar.set(5, dayOfMonth);
        calendar.set(11, hour);
        calendar.set(12, minute);
        calendar.set(13, second);
        // The calendar starts at the current time, so milliseconds are cleared to make the same
        // input always give the same result.
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }
}
