/*
 * Builds a lookup from ConnectionStatus ordinal to branch number: ordinal 0 gives 1, 2 gives 2, 3
 * gives 3, and every other ordinal keeps the array default of 0.
 */
package app.conversation;

import app.conversation2.ConnectionStatus;

// Maps connection status ordinals to the branch numbers used by ConversationScreenStateMapper.
public abstract class ConnectionStatusMapping {
    public static final int[] ORDINALS;

    static {
        // Sized to the enum's constant count, so any ordinal indexes in range.
        int[] ordinals = new int[ConnectionStatus.values().length];
        try {
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[3] = 3;
        } catch (NoSuchFieldError e) {}
        ORDINALS = ordinals;
    }
}
