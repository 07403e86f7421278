// Stand-in for the UI engine's key character combiner under the name the code uses: a dead key (an
// accent) is kept and combined with the next character; other characters pass through.
package util;

import android.view.KeyCharacterMap;

public final class KeyCharacterMapper {
    private int combiningCharacter;

    public Character map(int codePoint) {
        char character = (char) codePoint;
        if ((codePoint & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            combiningCharacter = codePoint & KeyCharacterMap.COMBINING_ACCENT_MASK;
            return (char) combiningCharacter;
        }
        if (combiningCharacter != 0) {
            int combined = KeyCharacterMap.getDeadChar(combiningCharacter, codePoint);
            combiningCharacter = 0;
            if (combined > 0) {
                character = (char) combined;
            }
        }
        return character;
    }
}
