// Stand-in for the face SDK's person entry under its obfuscated name (a: id, b: metadata, d: name, i: as JSON).
package y5;

import json.JsonObject;

public class b_2 {
    public Object a;
    public JsonObject b;
    public String d;

    public JsonObject i() {
        return null;
    }
}
