package authenticity;

import json.JsonObject;

/** One element of an authenticity check: its status, element type and diagnosis. */
public class AuthenticityElement {
    public int status;
    public int type;
    public int diagnose;

    public static AuthenticityElement fromJson(JsonObject json) {
        AuthenticityElement element = new AuthenticityElement();
        element.status = json.getInt(0, "ElementResult");
        element.type = json.getInt(0, "ElementType");
        element.diagnose = json.getInt(0, "ElementDiagnose");
        return element;
    }
}
