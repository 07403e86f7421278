/*
 * Holds appearance settings (drawables, colours, typefaces, sizes, scale types, matrices and
 * texts) as public mutable fields. Field initializers supply a few defaults: round stroke cap,
 * corner radius 10, dim alpha 0.3, both scales 1 and both tilts 0. The constructor body runs after
 * all of them, then fills resourceIds with default ids for the RFID processing screen's ColorKey
 * entries and creates empty colour, layout, dimension and style maps. Boxed Float and Integer
 * fields without an initializer start null, which keeps an unset value distinct from zero.
 */
package app.scan2;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.widget.ImageView;

import java.util.HashMap;

import json.JsonObject;
import theme.ColorKey;

public final class ThemeConfig {
    public Drawable drawableProgress;
    public Drawable drawableLogo;
    /**
     * Paint.Cap.ROUND gives drawn line ends a rounded shape.
     */
    public Paint.Cap strokeCap = Paint.Cap.ROUND;
    public Drawable drawableIcon;
    public Drawable drawableResult;
    public Drawable drawableTitle;
    public JsonObject fallbackStyle;
    public String imageType;
    public Drawable drawableBackground;
    public Drawable drawableWarning;
    public Drawable drawableClose;
    public Drawable drawableCheck;
    public Drawable drawableCancel;
    public Drawable drawableButton;
    public Drawable drawableHint;
    public boolean showShadow = true;
    public String fontFamily;
    public SpannableString styledTitle;
    /**
     * A raw HashMap without type parameters, so its keys and values go unchecked; the constructor
     * replaces the null with an empty map.
     */
    public HashMap dimenMap;
    public Float buttonTextSize;
    public Float tiltX;
    /**
     * Defaults are dim alpha 0.3 here and corner radius 10.0 below, while the other boxed sizes
     * start null.
     */
    public Float dimAlpha = 0.3f;
    public Float imageScale;
    public Float cornerRadius = 10.0f;
    public Float shadowRadius;
    public HashMap styleMap;
    public Integer padding;
    public Integer borderColor;
    public Float titleSize;
    public Float labelSize;
    public Float hintSize;
    public boolean flatStyle;
    public Integer hintColor;
    public boolean animate = true;
    /**
     * Chained assignment: this initializer also sets imageScale, which is declared earlier, so
     * both start at 1.0, and without it imageScale would stay null.
     */
    public Float iconScale = imageScale = 1.0f;
    public HashMap colorMap;
    public boolean roundCorners = true;
    public Typeface titleTypeface;
    public ImageView.ScaleType scaleTypeLogo;
    public ImageView.ScaleType scaleTypeHint;
    /**
     * Gets 25 in the constructor rather than from an initializer.
     */
    public Integer alphaLevel;
    public Typeface textTypeface;
    public String languageCode;
    public ImageView.ScaleType scaleTypeResult;
    public ImageView.ScaleType scaleTypeProgress;
    public ImageView.ScaleType scaleTypeIcon;
    public String footerText;
    public HashMap layoutMap;
    public String buttonText;
    public Integer progressColor;
    public String resultText;
    public Float subtitleSize;
    public Integer backgroundColor;
    /**
     * Chained assignment as with iconScale: tiltX has no initializer of its own, so this line
     * starts both tiltX and tiltY at 0.0.
     */
    public Float tiltY = tiltX = 0.0f;
    public Integer textColor;
    public Matrix matrixLogo;
    public boolean showBorder = true;
    public String progressText;
    public Matrix matrixResult;
    public String warningText;
    public Matrix matrixProgress;
    public String closeText;
    public Matrix matrixHint;
    public String titleText;
    /**
     * Maps ColorKey entries to resource ids held as boxed Long values; it is created and filled in
     * the constructor.
     */
    public HashMap resourceIds;
    /**
     * The only map created by a field initializer, so it already exists, empty, before the
     * constructor body runs.
     */
    public HashMap customDrawables = new HashMap();
    public String cancelText;
    public Matrix matrixIcon;
    public String checkText;
    public String hintText;

    // The capture screen's customisation (null, or false, where the app gave none).
    public String topHintMessage;
    public String bottomHintMessage;
    /**
     * Every boolean in this group starts true, and every other field in it starts null.
     */
    public boolean showTopHint = true;
    public boolean showBottomHint = true;
    /**
     * Colours in this group are held as Strings, unlike the Integer colours earlier such as
     * textColor.
     */
    public String topHintColor;
    public String bottomHintColor;
    public Typeface topHintTypeface;
    public Typeface bottomHintTypeface;
    public Integer topHintTextSize;
    public Integer bottomHintTextSize;
    public String topHintBackgroundColor;
    public String bottomHintBackgroundColor;
    public String headerHighlightColor;
    public String previewBackgroundColor;
    public SpannableString statusMessage;
    public JsonObject containerCustomization;
    public boolean showBackgroundMask = true;
    public Float backgroundMaskAlpha;
    public String backgroundMaskColor;
    public Drawable backgroundDrawable;
    public ImageView.ScaleType backgroundScaleType;
    public Matrix backgroundMatrix;
    /**
     * Landscape and portrait ratios are kept as separate fields for both the frame and the camera
     * frame.
     */
    public Float frameLandscapeRatio;
    public Float framePortraitRatio;
    public Float cameraFrameLandscapeAspectRatio;
    public Float cameraFramePortraitAspectRatio;
    public Float frameVerticalPosition;
    public Float frameStrokeWidth;
    public Integer frameOffset;
    public Float frameWidthMultiplier;
    public Integer frameCornerRadius;
    public Integer frameShapeType;
    public Integer frameLineLength;
    public Drawable frameMaxDrawable;
    public Drawable frameMinDrawable;
    public boolean showExample = true;
    public Drawable exampleDrawable;
    public ImageView.ScaleType exampleScaleType;
    public Matrix exampleMatrix;
    public boolean showPageAnimation = true;
    public Float pageAnimationStartDelay;
    public Float pageAnimationEndDelay;
    public Drawable pageFrontDrawable;
    public ImageView.ScaleType pageFrontScaleType;
    public Matrix pageFrontMatrix;
    public Drawable pageBackDrawable;
    public ImageView.ScaleType pageBackScaleType;
    public Matrix pageBackMatrix;
    public Drawable hologramDrawable;
    public Float hologramScale;
    public ImageView.ScaleType hologramScaleType;
    public Matrix hologramMatrix;
    public Drawable galleryButtonDrawable;
    public Drawable switchCameraButtonDrawable;
    public Drawable helpButtonDrawable;
    public Drawable torchOnDrawable;
    public Drawable torchOffDrawable;
    public Float buttonSize;
    public String frameActiveColor;

    public ThemeConfig() {
        // Each ColorKey gets a default id here, and a later put with the same key replaces that
        // one entry.
        resourceIds = new HashMap();
        // The (long) casts box these ids as Long, matching the L literals, so the raw map holds
        // only Long values rather than a mix of Integer and Long.
        resourceIds.put(ColorKey.RFID_PROCESSING_SCREEN_BACKGROUND, (long) 2131034906);
        resourceIds.put(ColorKey.RFID_PROCESSING_SCREEN_HINT_LABEL_BACKGROUND, 17170443L);
        resourceIds.put(ColorKey.RFID_PROCESSING_SCREEN_HINT_LABEL_TEXT, 17170444L);
        // Progress label text, progress bar and loading bar all share this one id.
        resourceIds.put(ColorKey.RFID_PROCESSING_SCREEN_PROGRESS_LABEL_TEXT, (long) 2131034145);
        resourceIds.put(ColorKey.RFID_PROCESSING_SCREEN_PROGRESS_BAR, (long) 2131034145);
        resourceIds.put(ColorKey.RFID_PROCESSING_SCREEN_LOADING_BAR, (long) 2131034145);
        resourceIds.put(ColorKey.RFID_PROCESSING_SCREEN_PROGRESS_BAR_BACKGROUND, 17170445L);
        resourceIds.put(ColorKey.RFID_PROCESSING_SCREEN_RESULT_LABEL_TEXT, (long) 2131034908);
        // Assigned after every field initializer has run, so alphaLevel becomes 25 and padding 0
        // instead of null.
        alphaLevel = 25;
        padding = 0;
        // These four maps start empty rather than null, so lookups on them need no null check.
        colorMap = new HashMap();
        layoutMap = new HashMap();
        dimenMap = new HashMap();
        styleMap = new HashMap();
    }
}
