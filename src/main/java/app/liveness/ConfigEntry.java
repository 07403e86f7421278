/*
 * Named entries with enabled and visible flags, kept in one static list. findByName walks the list
 * in order and matches case-insensitively, so with duplicate names the earliest wins; a null name
 * or no match gives null.
 */
package app.liveness;

import java.util.ArrayList;
import java.util.Iterator;

public final class ConfigEntry {
    public static final ArrayList entries = new ArrayList();
    public String name;
    public boolean enabled = false;
    public boolean visible = false;

    public static ConfigEntry findByName(String name) {
        if (name == null) {
            return null;
        }
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            ConfigEntry entry = (ConfigEntry) it.next();
            if (entry.name.equalsIgnoreCase(name)) {
                return entry;
            }
        }
        return null;
    }
}
