package pki;

import java.util.ArrayList;

import json.JsonArray;
import json.JsonObject;

/** A certificate's issuer or subject name: its attributes as the core reports them. */
public final class ComponentCopy {
    public Object attributes;

    public static ComponentCopy parse(JsonObject json) {
        if (json == null) {
            return null;
        }
        ComponentCopy name = new ComponentCopy();
        ArrayList attributes = new ArrayList();
        JsonArray array = json.optJsonArray("Attributes");
        if (array != null) {
            attributes.addAll(array.items);
        }
        name.attributes = attributes;
        return name;
    }
}
