package app.collections;

import java.util.LinkedHashMap;

/** Request headers, kept in the order they are put. */
public final class HeaderMap extends LinkedHashMap<String, String> {
    public final int kind;

    public HeaderMap(int kind) {
        this.kind = kind;
    }
}
