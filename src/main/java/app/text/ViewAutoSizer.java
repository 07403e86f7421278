package app.text;

import android.widget.TextView;

/** Turns a text view's auto-sizing off, so that a text size set afterwards holds. */
public final class ViewAutoSizer {
    private ViewAutoSizer() {
    }

    public static void reset(TextView textView) {
        textView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
    }
}
