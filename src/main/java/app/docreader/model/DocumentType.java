/*
 * Parses one document-type description from JSON. The ID and DocumentName sit at the top level,
 * while type, MRZ flag, country, year, format, ICAO code, description, deprecation flag and an
 * integer list come from the nested FDSIDList object. Any exception is logged and yields null
 * instead of a partly filled result.
 */
package app.docreader.model;

import json.JsonArray;
import json.JsonObject;
import com.ralnevio.documentreader.api.DocumentReaderCore;

import java.util.ArrayList;

public final class DocumentType {
    public int id;
    public int type;
    public boolean mrz;
    public String description;
    public String countryName;
    public String year;
    public String icaoCode;
    public int format;
    public String name;
    public boolean deprecated;
    public int[] values;
    public int pageIndex;

    public static DocumentType fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        DocumentType result = null;
        try {
            result = new DocumentType();
            result.id = jsonObject.optInt(0, "ID");
            result.name = jsonObject.optString("DocumentName", "");
            JsonObject fdsIdList = jsonObject.optJsonObject("FDSIDList");
            // Without FDSIDList only id and name are set: type, format and pageIndex stay 0, mrz
            // and deprecated stay false, and the strings and values stay null.
            if (fdsIdList != null) {
                result.type = fdsIdList.optInt(0, "dType");
                result.mrz = fdsIdList.optBoolean("dMRZ", false);
                result.countryName = fdsIdList.optString("dCountryName", "");
                result.year = fdsIdList.optString("dYear", "");
                result.format = fdsIdList.optInt(0, "dFormat");
                result.icaoCode = fdsIdList.optString("ICAOCode", "");
                // description falls back to null, where the other strings fall back to "".
                result.description = fdsIdList.optString("dDescription", null);
                result.deprecated = fdsIdList.optBoolean("isDeprecated", false);
                // page_idx is read from the outer object, yet only when FDSIDList exists.
                result.pageIndex = jsonObject.optInt(0, "page_idx");
                
                JsonArray listArray = fdsIdList.optJsonArray("List");
                if (listArray != null) {
                    ArrayList listObjects = listArray.values;
                    // values stays null for an empty List rather than becoming a zero-length
                    // array; a List of [3, 7] gives {3, 7}.
                    if (listObjects.size() > 0) {
                        result.values = new int[listObjects.size()];
                        for (int i = 0; i < listObjects.size(); i++) {
                            result.values[i] = listArray.optInt(i, 0);
                        }
                    }
                }
            }
        } catch (Exception e) {
            DocumentReaderCore.getInstance().logger.logInfoException(e);
            return null;
        }
        return result;
    }
}
