/*
 * Applies theme overrides to Android views from seven maps keyed by ColorKey, LabelStyle or
 * ButtonStyle. Each apply method first uses a ready object (a Typeface or Drawable) if one is
 * stored for the key, and only otherwise resolves a stored resource id through Resources or
 * ResourcesCompat; with neither, the view is left unchanged. The maps are never created here, so
 * they must be assigned before any call. A null view, context or resources argument makes
 * getBackground and the apply methods return without doing anything.
 */
package app.settings;

import androidx.core.content.res.ResourcesCompat;
import theme.ButtonStyle;
import theme.ColorKey;
import theme.LabelStyle;
import app.text.ViewAutoSizer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

public final class ViewStyler {
    public HashMap typefaces;
    public HashMap fontIds;
    public HashMap textSizes;
    public HashMap imageDrawables;
    public HashMap imageResIds;
    /**
     * Values are Long ids that may name a color resource or a drawable resource, or hold a raw
     * color value; only their low 32 bits are used.
     */
    public HashMap colorIds;
    public HashMap backgroundDrawables;

    /**
     * Returns 0 when there is no entry. Otherwise a color resource id is resolved to its color,
     * and an id that Resources cannot find is returned unchanged as a raw color value.
     */
    public final int getColor(ColorKey colorKey, Resources resources) {
        Long colorRef = (Long) this.colorIds.get(colorKey);
        if (colorRef == null) return 0;
        // The stored id is either a color resource or a raw color value.
        int colorRes = colorRef.intValue();
        try {
            if (resources.getResourceTypeName(colorRes).equals("color")) {
                colorRes = resources.getColor(colorRes);
            }
        } catch (Resources.NotFoundException unused) {
        }
        return colorRes;
    }

    /**
     * A cached background for the key wins outright, and with no color entry the given drawable
     * comes back untouched. A drawable resource yields a freshly loaded drawable instead of the
     * input, while a color resource or raw value tints the input in place and returns it.
     */
    public final Drawable getBackground(Drawable view, Resources resources, ColorKey colorKey) {
        if (view == null || resources == null) return null;

        Drawable cached = (Drawable) this.backgroundDrawables.get(colorKey);
        if (cached != null) return cached;

        Long colorRes = (Long) this.colorIds.get(colorKey);
        if (colorRes == null) return view;

        int color = colorRes.intValue();
        try {
            String type = resources.getResourceTypeName(color);
            if (type.equals("color")) {
                color = resources.getColor(color);
            } else if (type.equals("drawable")) {
                return ResourcesCompat.getDrawable(resources, color, null);
            }
        } catch (Resources.NotFoundException ignored) {
        }

        androidx.core.graphics.drawable.DrawableCompat.setTint(view, color);
        return view;
    }

    public final void applyButtonText(LabelStyle textKey, Context context, Button button) {
        if (button == null || context == null) return;

        // The stored number is passed straight to setTextSize, which treats it as scaled pixels;
        // zero or negative values are skipped.
        Integer sizeRes = (Integer) this.textSizes.get(textKey);
        if (sizeRes != null && sizeRes.intValue() > 0) {
            button.setTextSize(sizeRes.intValue());
        }

        // A stored Typeface takes precedence and ends the method, so any font id for the same key
        // is then ignored.
        Object typefaceHandle = (Typeface) this.typefaces.get(textKey);
        if (typefaceHandle != null) {
            button.setTypeface((Typeface) typefaceHandle);
            return;
        }

        Object fontIdRef = (Integer) this.fontIds.get(textKey);
        if (fontIdRef == null || ((Integer) fontIdRef).intValue() == 0) return;

        // Unlike in applyTextStyle, a failure while loading the font here is not caught and
        // reaches the caller.
        Typeface font = ResourcesCompat.getFont(context, ((Integer) fontIdRef).intValue());
        button.setTypeface(font);
    }

    public final void applyButtonBackground(Button button, Resources resources, ColorKey buttonKey) {
        if (button == null || resources == null) return;

        Drawable bg = (Drawable) this.backgroundDrawables.get(buttonKey);
        if (bg != null) {
            button.setBackground(bg);
            return;
        }

        Long colorRes = (Long) this.colorIds.get(buttonKey);
        // A zero id is treated as no entry, so the background is neither replaced nor tinted.
        if (colorRes == null || colorRes.longValue() == 0L) return;

        int color = colorRes.intValue();
        try {
            String type = resources.getResourceTypeName(color);
            if (type.equals("color")) {
                color = resources.getColor(color);
            } else if (type.equals("drawable")) {
                Drawable loaded = ResourcesCompat.getDrawable(resources, color, null);
                button.setBackground(loaded);
                return;
            }
        } catch (Resources.NotFoundException ignored) {
        }

        // Color resources and raw values tint the button's current background rather than
        // replacing it.
        androidx.core.graphics.drawable.DrawableCompat.setTint(button.getBackground(), color);
    }

    public final void applyTextStyle(LabelStyle textKey, Context context, TextView textView) {
        if (textView == null || context == null) return;

        Integer sizeRef = (Integer) this.textSizes.get(textKey);
        if (sizeRef != null && sizeRef.intValue() > 0) {
            // ViewAutoSizer.reset runs only on API 26 and later, and only when a size is about to
            // be set.
            if (Build.VERSION.SDK_INT >= 26) {
                ViewAutoSizer.reset(textView);
            }
            textView.setTextSize(sizeRef.intValue());
        }

        Object typefaceRef = (Typeface) this.typefaces.get(textKey);
        if (typefaceRef != null) {
            textView.setTypeface((Typeface) typefaceRef);
            return;
        }

        Object fontIdRef = (Integer) this.fontIds.get(textKey);
        if (fontIdRef == null || ((Integer) fontIdRef).intValue() == 0) return;

        // Font loading failures are swallowed, leaving the previous typeface in place.
        try {
            Typeface loaded = ResourcesCompat.getFont(context, ((Integer) fontIdRef).intValue());
            textView.setTypeface(loaded);
        } catch (Exception ignored) {
        }
    }

    public final void applyCompoundDrawables(TextView textView, Resources resources, ButtonStyle iconKey) {
        if (textView == null || resources == null) return;

        Drawable drawable = (Drawable) this.imageDrawables.get(iconKey);
        if (drawable != null) {
            // The icon goes in the top position, and the left, right and bottom drawables are set
            // to null.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            return;
        }

        Integer resIdRef = (Integer) this.imageResIds.get(iconKey);
        // A zero resource id means no icon, and load failures below are swallowed, so the view
        // keeps its current drawables.
        if (resIdRef == null || resIdRef.intValue() == 0) return;

        try {
            Drawable loaded = ResourcesCompat.getDrawable(resources, resIdRef.intValue(), null);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, loaded, null, null);
        } catch (Exception ignored) {
        }
    }

    /**
     * Follows the same order as applyImageView: a stored Drawable first, then a nonzero resource
     * id, with load errors ignored.
     */
    public final void applyImageButton(ImageButton imageButton, Resources resources, ButtonStyle iconKey) {
        if (imageButton == null || resources == null) return;

        Drawable drawable = (Drawable) this.imageDrawables.get(iconKey);
        if (drawable != null) {
            imageButton.setImageDrawable(drawable);
            return;
        }

        Integer resIdRef = (Integer) this.imageResIds.get(iconKey);
        if (resIdRef == null || resIdRef.intValue() == 0) return;

        try {
            Drawable loaded = ResourcesCompat.getDrawable(resources, resIdRef.intValue(), null);
            imageButton.setImageDrawable(loaded);
        } catch (Exception ignored) {
        }
    }

    public final void applyImageView(ImageView imageView, Resources resources, ButtonStyle iconKey) {
        if (imageView == null || resources == null) return;

        Drawable drawable = (Drawable) this.imageDrawables.get(iconKey);
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            return;
        }

        Integer resIdRef = (Integer) this.imageResIds.get(iconKey);
        if (resIdRef == null || resIdRef.intValue() == 0) return;

        try {
            Drawable loaded = ResourcesCompat.getDrawable(resources, resIdRef.intValue(), null);
            imageView.setImageDrawable(loaded);
        } catch (Exception ignored) {
        }
    }
}
