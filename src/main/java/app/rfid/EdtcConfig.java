package app.rfid;

/** The eDTC application's data groups. */
public class EdtcConfig extends DataGroups {
    /** No group set: the core reads its own choice. */
    public static EdtcConfig defaults() {
        return new EdtcConfig();
    }
}
