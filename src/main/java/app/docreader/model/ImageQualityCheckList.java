package app.docreader.model;

import java.util.ArrayList;

import json.JsonArray;
import json.JsonObject;

/** The image quality checks of one page: the overall result and each check's type and result. */
public final class ImageQualityCheckList {
    public int result;
    public int pageIndex;
    public final ArrayList<int[]> checks = new ArrayList<>();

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
                list.checks.add(new int[] {item.getInt(0, "type"), item.getInt(0, "result")});
            }
        }
        return list;
    }
}
