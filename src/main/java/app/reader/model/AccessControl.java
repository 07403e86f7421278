/*
 * Holds one access-control entry that CardInfo.parse reads from card JSON.
 */
package app.reader.model;

import java.util.ArrayList;

public final class AccessControl {
    public int activeOptionIndex;
    public ArrayList notifications;
    public long status;
    public int type;
}
