// Stand-in for the UI engine's platform channel decoders of sound and haptic feedback types, under the
// name the code uses: a sound type (1 click, 2 alert) and a HapticFeedbackConstants value.
package app.embedding;

import android.view.HapticFeedbackConstants;

public final class TextBuilder {
    public static int parseSoundType(String encoded) throws NoSuchFieldException {
        int type = java.util.Arrays.asList("SystemSoundType.click", "SystemSoundType.alert").indexOf(encoded) + 1;
        if (type == 0) {
            throw new NoSuchFieldException("No such SoundType: " + encoded);
        }
        return type;
    }

    /** No name is the standard vibration. */
    public static int parseHapticType(String encoded) throws NoSuchFieldException {
        if (encoded == null) {
            return HapticFeedbackConstants.LONG_PRESS;
        }
        switch (encoded) {
            case "HapticFeedbackType.lightImpact": return HapticFeedbackConstants.VIRTUAL_KEY;
            case "HapticFeedbackType.mediumImpact": return HapticFeedbackConstants.KEYBOARD_TAP;
            case "HapticFeedbackType.heavyImpact": return HapticFeedbackConstants.CONTEXT_CLICK;
            case "HapticFeedbackType.selectionClick": return HapticFeedbackConstants.CLOCK_TICK;
            default: throw new NoSuchFieldException("No such HapticFeedbackType: " + encoded);
        }
    }
}
