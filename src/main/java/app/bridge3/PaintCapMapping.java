/*
 * Holds a lookup from Paint.Cap ordinal to switch case number: BUTT is 1, ROUND is 2 and SQUARE is
 * 3. A constant missing at run time is skipped, and its slot stays 0.
 */
package app.bridge3;

import android.graphics.Paint;

public abstract class PaintCapMapping {
    public static final int[] $SwitchMap$android$graphics$Paint$Cap;

    static {
        int[] ordinals = new int[Paint.Cap.values().length];
        try {
            ordinals[Paint.Cap.BUTT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Paint.Cap.ROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Paint.Cap.SQUARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$graphics$Paint$Cap = ordinals;
    }
}
