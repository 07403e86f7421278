/*
 * A text view shows a hint by fading in to full opacity over 250 ms and running a
 * NotificationRunnable with the text once the fade ends, while a null or empty hint hides the view
 * at once. Repeating the current hint does nothing. The constructor reads one boolean styled
 * attribute and passes it to setShowBlinkingAnimation.
 */
package com.ralnevio.facesdk.view;

import app.dispatch.NotificationRunnable;

import app.facesdk.FaceViewStyleIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class NotificationTextView extends AppCompatTextView {
    public static final int defaultFlag = 0;
    public String hint = "";

    public NotificationTextView(Context contex, AttributeSet attr) {
        super(contex, attr);
        // Attribute 0 of livenessAttrs defaults to false, and the array is recycled in finally
        // even if the read throws.
        TypedArray typedArray =
                contex.getTheme().obtainStyledAttributes(
                        attr,
                        FaceViewStyleIds.livenessAttrs,
                        0, 0);

        try {
            this.setShowBlinkingAnimation(typedArray.getBoolean(0, false));
        } finally {
            typedArray.recycle();
        }

    }

    public void setHintText(String value) {
        // Repeating the current text is ignored; when hint is null the check is skipped and the
        // new value is always applied.
        if (this.hint != null && this.hint.equals(value)) {
            return;
        }

        this.hint = value;
        if (value != null && !value.isEmpty()) {
            this.animate()
                    .withEndAction(new NotificationRunnable(this, 0, value)).alpha(1.0f).setDuration(250).start();
            return;
        }

        // Null or empty text hides the view immediately, with alpha 0 and GONE, and no animation.
        this.setAlpha(0.0f);
        this.setVisibility(GONE);
    }

    public void setShowBlinkingAnimation(boolean value) {
    }


}
