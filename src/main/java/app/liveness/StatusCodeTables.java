/*
 * Builds two static lookup tables at class load, indexed by ordinals, with 0 in every slot left
 * unset. errorCodeMap is sized by CoreErrorUtils.values(6), and statusCodeMap has nine slots.
 */
package app.liveness;

import enums.CoreErrorUtils;

public abstract class StatusCodeTables {
    public static final int[] errorCodeMap = new int[CoreErrorUtils.values(6).length];
    public static final int[] statusCodeMap;

    static {
        // Slots 0 to 4 map to 1 to 5; any higher slot stays 0.
        try {
            errorCodeMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorCodeMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorCodeMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorCodeMap[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorCodeMap[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        // The nine values of the source kind.
        int[] sourceCopy = new int[9];
        System.arraycopy(CoreErrorUtils.values(9), 0, sourceCopy, 0, 9);
        int[] statusTable = new int[9];
        statusCodeMap = statusTable;
        try {
            statusTable[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusCodeMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusCodeMap[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusCodeMap[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        // Unlike ResponseCodeTables.responseCodeMap, slot 6 maps to 5 and slot 5 to 6 here; slot 1
        // maps to 7, and slots 7 and 8 stay 0.
        try {
            statusCodeMap[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusCodeMap[5] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            statusCodeMap[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
