/*
 * Lookup table filled once when the class loads, sized by the number of codes CoreErrorUtils
 * returns for 24. Ordinals 5 through 23 map to case indices 1 through 19 (ordinal minus 4; ordinal
 * 9 gives 5), and every other slot stays 0.
 */
package app.liveness;

import enums.CoreErrorUtils;

// Switch lookup table from status ordinals to case indices.
public abstract class StatusCodeMap {

    public static final int[] ordinalMap = new int[CoreErrorUtils.getCodes(24).length];

    static {
        // Writes reach index 23, so the array needs at least 24 slots; otherwise class
        // initialization fails with ArrayIndexOutOfBoundsException.
        try { ordinalMap[5] = 1; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[6] = 2; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[7] = 3; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[8] = 4; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[9] = 5; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[10] = 6; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[11] = 7; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[12] = 8; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[13] = 9; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[14] = 10; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[15] = 11; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[16] = 12; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[17] = 13; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[18] = 14; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[19] = 15; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[20] = 16; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[21] = 17; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[22] = 18; } catch (NoSuchFieldError ignored) {}
        try { ordinalMap[23] = 19; } catch (NoSuchFieldError ignored) {}
    }
}
