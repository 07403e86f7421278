/*
 * Loads a compound button's drawable and tint from XML attributes, and reapplies a stored tint to
 * a button or check-mark drawable. It also builds a small result map from raw bytes. Callers set
 * tintInfo, tintMode and the matching hasTintList and hasTintMode flags; the apply methods read
 * only these fields. The view must be a CompoundButton for loadFromAttributes and applyButtonTint,
 * and a CheckedTextView for applyCheckMarkTint, or the cast throws.
 */
package app.bridge3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.HashMap;

import androidx.appcompat.widget.DrawableUtils;

/**
 * The same fields hold different types depending on the constructor. The TextView constructor uses
 * view, a ColorStateList and a PorterDuff.Mode for the apply methods. (The three-flag RFID request
 * role is app.bridge3.RfidRequest.)
 */
public final class CompoundButtonTintHelper {
    public Object tintInfo;
    public boolean hasTintList;
    public boolean hasTintMode;
    public boolean hasSupportTint;
    public Object view;
    public Object tintMode;

    /**
     * Returns a new map with "enabled" always true and "data" holding the given array reference,
     * null included.
     */
    public static HashMap buildBytesResult(byte[] data) {
        final HashMap<String, Object> result = new HashMap<String, Object>();
        result.put("enabled", true);
        result.put("data", data);
        return result;
    }

    /**
     * Leaves every field at its default of null or false, so the caller must assign view and the
     * tint fields.
     */
    public CompoundButtonTintHelper() {
    }

    /**
     * Starts with both flags false, so the apply methods do nothing until a tint and its flag are
     * set.
     */
    public CompoundButtonTintHelper(TextView textView) {
        tintInfo = null;
        tintMode = null;
        hasTintList = false;
        hasTintMode = false;
        this.view = textView;
    }

    /**
     * The view must be a CompoundButton. Attribute indices 0 to 3 refer to positions in androidx.appcompat.R.styleable.CompoundButton.
     */
    public void loadFromAttributes(AttributeSet set, int attributeSetStyleAttribute) {
        final CompoundButton compoundButton = (CompoundButton) this.view;
        final Context context = compoundButton.getContext();
        final int[] compoundButtonCompatWidgetatributes = androidx.appcompat.R.styleable.CompoundButton;
        // The wrapper's j field is the TypedArray read below. K() is called in finally, so it runs
        // even when a setter throws.
        g6.a_2 customInstance = g6.a_2.H(context, set, compoundButtonCompatWidgetatributes, attributeSetStyleAttribute, 0);
        final TypedArray typedArray = (TypedArray) customInstance.j;
        // Hands the same attributes to S.T_2.k before any of them are read here.
        S.T_2.k(compoundButton, compoundButton.getContext(), compoundButtonCompatWidgetatributes, set, (TypedArray) customInstance.j, attributeSetStyleAttribute);
        try {
            buttonDrawable: {
                // Index 1 takes priority. When it is absent, resolves to 0 or is not found,
                // control reaches the index 0 check.
                if (typedArray.hasValue(1)) {
                    int resourceById = typedArray.getResourceId(1, 0);
                    if (resourceById != 0) {
                        try {
                            compoundButton.setButtonDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(compoundButton.getContext(), resourceById));
                            // Leaves the labeled block, so index 0 cannot overwrite the drawable
                            // just set.
                            break buttonDrawable;
                        } catch (final Resources.NotFoundException ex) {
                            // Falls back to the attribute at index 0.
                        }
                    }
                }
                if (typedArray.hasValue(0)) {
                    int resourceById = typedArray.getResourceId(0, 0);
                    if (resourceById != 0) {
                        // Not wrapped in a try, so a Resources.NotFoundException here leaves the
                        // method after K() runs.
                        compoundButton.setButtonDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(compoundButton.getContext(), resourceById));
                    }
                }
            }
            if (typedArray.hasValue(2)) {
                // customInstance.q(2) supplies the tint list read from index 2.
                androidx.core.widget.CompoundButtonCompat.setButtonTintList(compoundButton, customInstance.q(2));
            }
            if (typedArray.hasValue(3)) {
                // parseTintMode returns the null default for any value it does not recognize.
                androidx.core.widget.CompoundButtonCompat.setButtonTintMode(compoundButton, DrawableUtils.parseTintMode(typedArray.getInt(3, -1), null));
            }
        }
        finally {
            customInstance.K();
        }
    }

    /**
     * Does nothing when there is no drawable or neither flag is set. Otherwise it tints a mutated
     * copy, so other users of the shared drawable state keep their look.
     */
    public void applyButtonTint() {
        final CompoundButton compoundButton = (CompoundButton)this.view;
        final Drawable drawable = androidx.core.widget.CompoundButtonCompat.getButtonDrawable(compoundButton);
        if (drawable != null && (this.hasTintList || this.hasTintMode)) {
            final Drawable mutate = drawable.mutate();
            if (this.hasTintList) {
                androidx.core.graphics.drawable.DrawableCompat.setTintList(mutate, (ColorStateList)this.tintInfo);
            }
            if (this.hasTintMode) {
                androidx.core.graphics.drawable.DrawableCompat.setTintMode(mutate, (PorterDuff.Mode)this.tintMode);
            }
            if (mutate.isStateful()) {
                // Copies the button's current state, so the tinted drawable shows the right state
                // color straight away.
                mutate.setState(compoundButton.getDrawableState());
            }
            compoundButton.setButtonDrawable(mutate);
        }
    }
    /**
     * Follows the same steps as applyButtonTint, but works on the check mark of a CheckedTextView.
     */
    public void applyCheckMarkTint() {
        final CheckedTextView checkedTextView = (CheckedTextView)this.view;
        final Drawable checkMarkDrawable = checkedTextView.getCheckMarkDrawable();
        if (checkMarkDrawable != null && (this.hasTintList || this.hasTintMode)) {
            final Drawable mutate = checkMarkDrawable.mutate();
            if (this.hasTintList) {
                androidx.core.graphics.drawable.DrawableCompat.setTintList(mutate, (ColorStateList)this.tintInfo);
            }
            if (this.hasTintMode) {
                androidx.core.graphics.drawable.DrawableCompat.setTintMode(mutate, (PorterDuff.Mode)this.tintMode);
            }
            if (mutate.isStateful()) {
                mutate.setState(checkedTextView.getDrawableState());
            }
            checkedTextView.setCheckMarkDrawable(mutate);
        }
    }
}
