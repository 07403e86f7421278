/*
 * Concrete capture screen. Each finder looks up a fixed view ID, caches the view in its own field
 * and returns it to BaseHintFragment. setCameraLight lets the base class switch the host's screen
 * light, then restyles the close button for the new state. applyToolbarTint picks one tint and
 * applies it to whichever of the back, flash and close views are ImageButtons. It then styles the
 * hint label's text and posts a new background for it. Those label steps are skipped while
 * colorProvider is null, but the tint is still applied.
 */
package liveness.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import app.settings.ViewStyler;
import theme.ButtonStyle;
import theme.ColorKey;
import theme.LabelStyle;

public class CameraScreenFragment extends BaseHintFragment {
    public View backButton;
    public View closeButton;
    public View flashButton;
    public TextView hintLabel;

    @Override
    public final View findBackButton(View view) {
        // ResultFragment.findBackButton looks up this same ID.
        View findViewById = view.findViewById(2131230968);
        this.backButton = findViewById;
        return findViewById;
    }

    @Override
    public final View findCloseButton(View view) {
        View findViewById = view.findViewById(2131231065);
        this.closeButton = findViewById;
        return findViewById;
    }

    @Override
    public final TextView findHintView(View view) {
        TextView findViewById = (TextView) view.findViewById(2131231170);
        this.hintLabel = findViewById;
        return findViewById;
    }

    @Override
    public final View findFlashButton(View view) {
        View findViewById = view.findViewById(2131231337);
        this.flashButton = findViewById;
        return findViewById;
    }

    @Override
    public final void setCameraLight(boolean z) {
        // The base call may only log and return when no listener is attached, but the close button
        // is still restyled below.
        super.setCameraLight(z);
        View view = this.closeButton;
        // Only an ImageButton close button is restyled, and only when a styler exists and getContext() is
        // non-null.
        if (!(view == null || this.colorProvider == null || !(view instanceof ImageButton) || getContext() == null)) {
            this.colorProvider.applyImageButton((ImageButton) this.closeButton, getResources(), z ? ButtonStyle.CAMERA_SCREEN_LIGHT_ON_BUTTON : ButtonStyle.CAMERA_SCREEN_LIGHT_OFF_BUTTON);
        }
    }

    @Override
    public final void applyToolbarTint(boolean z) {
        int tint;
        Drawable drawable;
        Resources resources;
        ColorKey colorKey;
        ViewStyler viewStyler = this.colorProvider;
        if (viewStyler == null) {
            // Without a styler, z=false keeps -1 and z=true reads a resource colour;
            // getResources() needs the fragment to be attached.
            int defaultTint = -1;
            if (z) {
                defaultTint = getResources().getColor(2131034239);
            }
            tint = defaultTint;
        } else {
            ColorKey tintKey;
            // With a styler, z picks the light or dark toolbar key and the styler resolves it.
            if (z) {
                tintKey = ColorKey.CAMERA_SCREEN_LIGHT_TOOLBAR_TINT;
            } else {
                tintKey = ColorKey.CAMERA_SCREEN_DARK_TOOLBAR_TINT;
            }
            tint = viewStyler.getColor(tintKey, getResources());
        }
        View backView = this.backButton;
        // Views that are not ImageButtons are skipped; SRC_ATOP paints the tint only where the
        // icon has pixels, keeping its transparent areas.
        if (!(backView == null || !(backView instanceof ImageButton))) {
            ((ImageButton) backView).setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
        }
        View flashView = this.flashButton;
        if (!(flashView == null || !(flashView instanceof ImageButton))) {
            ((ImageButton) flashView).setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
        }
        View closeView = this.closeButton;
        if (!(closeView == null || !(closeView instanceof ImageButton))) {
            ((ImageButton) closeView).setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
        }
        Context context = getContext();
        // z=true selects the FRONT keys for both text and background below, z=false the BACK keys.
        ColorKey textKey = z ? ColorKey.CAMERA_SCREEN_FRONT_HINT_LABEL_TEXT : ColorKey.CAMERA_SCREEN_BACK_HINT_LABEL_TEXT;
        int color = this.colorProvider == null ? 0 : this.colorProvider.getColor(textKey, getResources());
        // The text style is applied before setTextColor, so the keyed colour overrides any colour
        // the style sets.
        if (!(this.hintLabel == null || this.colorProvider == null)) {
            ViewStyler textStyler = this.colorProvider;
            textStyler.applyTextStyle(LabelStyle.CAMERA_SCREEN_HINT_LABEL, getContext(), this.hintLabel);
            this.hintLabel.setTextColor(color);
        }
        // The background is built only when getContext() returned a context. z selects the drawable and the
        // color key together.
        if (context != null && this.colorProvider != null) {
            ViewStyler backgroundStyler = this.colorProvider;
            if (z) {
                drawable = ContextCompat.getDrawable(context, 2131165385);
            } else {
                drawable = ContextCompat.getDrawable(context, 2131165386);
            }
            if (z) {
                resources = getResources();
                colorKey = ColorKey.CAMERA_SCREEN_FRONT_HINT_LABEL_BACKGROUND;
            } else {
                resources = getResources();
                colorKey = ColorKey.CAMERA_SCREEN_BACK_HINT_LABEL_BACKGROUND;
            }
            final Drawable background = backgroundStyler.getBackground(drawable, resources, colorKey);
            View label = this.hintLabel;
            if (label != null) {
                // The background is applied by a posted runnable, so it takes effect when the
                // label's message queue runs it, not during this call.
                label.post(new io.sentry.cache.f_2(this, 27, background));
            }
        }
    }

}
