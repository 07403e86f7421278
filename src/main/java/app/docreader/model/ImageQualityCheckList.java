package app.docreader.model;

import java.util.ArrayList;

import json.JsonArray;
import json.JsonObject;

/**
 * The image quality checks of one page: the overall result and each check (a ContainerField with its
 * type and result). It is the ResultContainer that ScanResults' containerList holds.
 */
public final class ImageQualityCheckList extends ResultContainer {
    public int result;
    public int pageIndex;
    public final ArrayList<ContainerField> checks = fields;

    public static ImageQualityCheckList fromJson(JsonObject json) {
        if (json == null) {
            return null;
        }
        ImageQualityCheckList list = new ImageQualityCheckList();
        list.result = json.getInt(0, "result");
        list.pageIndex = json.getInt(0, "page_idx");
        JsonArray items = json.getArrayOrNull("List");
        for (int i = 0; items != null && i < items.list.size(); i++) {
            JsonObject item = items.getObject(i);
            if (item != null) {
                ContainerField check = new ContainerField();
                check.type = item.getInt(0, "type");
                check.result = item.getInt(0, "result");
                list.checks.add(check);
            }
        }
        return list;
    }
}
