/*
 * Builds two static lookup tables at class load. Each is indexed by an ordinal and holds a small
 * positive code, with 0 in any slot left unset. responseCodeMap has nine slots, and resultCodeMap
 * is sized by CoreErrorUtils.values(24).
 */
package app.liveness;

import enums.CoreErrorUtils;

public abstract class ResponseCodeTables {
    public static final int[] responseCodeMap;
    public static final int[] resultCodeMap;

    static {
        // The nine values of the source kind.
        int[] sourceCopy = new int[9];
        System.arraycopy(CoreErrorUtils.values(9), 0, sourceCopy, 0, 9);
        // Slots 0 and 2 to 6 map to 1 and 2 to 6, slot 1 maps to 7, and slots 7 and 8 stay 0.
        int[] responseTable = new int[9];
        responseCodeMap = responseTable;
        try {
            responseTable[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            responseCodeMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            responseCodeMap[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            responseCodeMap[4] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            responseCodeMap[5] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            responseCodeMap[6] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            responseCodeMap[1] = 7;
        } catch (NoSuchFieldError e) {
        }
        // Slot 0 maps to 2, slot 1 to 1, and slots 2 to 4 to 3 to 5; every higher slot stays 0.
        int[] resultTable = new int[CoreErrorUtils.values(24).length];
        resultCodeMap = resultTable;
        try {
            resultTable[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            resultCodeMap[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            resultCodeMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            resultCodeMap[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            resultCodeMap[4] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
