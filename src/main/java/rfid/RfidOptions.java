package rfid;

import java.io.Serializable;

/** What the RFID screen is started with; brightness -1 keeps the screen's own. */
public final class RfidOptions implements Serializable {
    public float brightness;
}
