package options;

import java.util.function.BiConsumer;

import rfid.DataGroups;

/** Sets a data group's flag from an option "DGn": true or false (kind 2). */
public class DataGroupOptionWriter implements BiConsumer<String, Object> {
    public final int kind;
    public final DataGroups target;

    public DataGroupOptionWriter(int kind, DataGroups target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(String key, Object value) {
        try {
            target.getClass().getField(key.toLowerCase(java.util.Locale.US)).setBoolean(target, Boolean.TRUE.equals(value));
        } catch (ReflectiveOperationException ignored) {
            // An option for a group this application does not have is left out.
        }
    }
}
