/*
 * Reads and writes the ePassport data-group flags. load first lets the base class collect every
 * boolean entry, then sets nine named fields, each false when its key is absent. toJson writes the
 * base entries first and the nine fields after them.
 */
package app.rfid;

import json.JsonObject;

/** The ePassport application's data groups; the ones the reading pass switches on by name. */
public class EPassportConfig extends DataGroups {
    public boolean dg1;
    public boolean dg2;
    public boolean dg5;
    public boolean dg7;
    public boolean dg11;
    public boolean dg12;
    public boolean dg13;
    public boolean dg14;
    public boolean dg15;

    @Override
    public void load(JsonObject json) {
        super.load(json);
        dg1 = json.optBoolean("DG1", false);
        dg2 = json.optBoolean("DG2", false);
        dg5 = json.optBoolean("DG5", false);
        dg7 = json.optBoolean("DG7", false);
        dg11 = json.optBoolean("DG11", false);
        dg12 = json.optBoolean("DG12", false);
        dg13 = json.optBoolean("DG13", false);
        dg14 = json.optBoolean("DG14", false);
        dg15 = json.optBoolean("DG15", false);
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        // The fields are put after super.toJson has copied the groups map, so for these nine keys
        // the field's current value is the one written last.
        json.put(dg1, "DG1");
        json.put(dg2, "DG2");
        json.put(dg5, "DG5");
        json.put(dg7, "DG7");
        json.put(dg11, "DG11");
        json.put(dg12, "DG12");
        json.put(dg13, "DG13");
        json.put(dg14, "DG14");
        json.put(dg15, "DG15");
        return json;
    }
}
