/*
 * Builds a certificate name from its JSON form. Each object in the "Attributes" array becomes a
 * NamedBlob, with its Type as the name and its Value parsed as BinaryData.
 */
package pki;

import java.util.ArrayList;

import json.JsonArray;
import json.JsonObject;

/** A certificate's issuer or subject name: its attributes (NamedBlob: Type, and Value as BinaryData). */
public final class ComponentCopy {
    public Object attributes;

    public static ComponentCopy parse(JsonObject json) {
        // A null JSON object gives null, not an empty name.
        if (json == null) {
            return null;
        }
        ComponentCopy name = new ComponentCopy();
        ArrayList attributes = new ArrayList();
        JsonArray array = json.optJsonArray("Attributes");
        // A missing Attributes array gives an empty list. Entries that are not objects are
        // skipped, and a missing Type defaults to an empty name.
        for (int i = 0; array != null && i < array.items.size(); i++) {
            JsonObject item = array.optObject(i);
            if (item != null) {
                app.reader.model.NamedBlob attribute = new app.reader.model.NamedBlob();
                attribute.name = item.optString("Type", "");
                attribute.data = app.reader.model.BinaryData.parse(item.optObject("Value"));
                attributes.add(attribute);
            }
        }
        name.attributes = attributes;
        return name;
    }
}
