/*
 * Builds images, labels and buttons inside one or two ConstraintLayouts from a JSON description.
 * applyCustomization turns the JSON into a JsonCustomization through the reflective parseObject
 * and parseObjectList, which call setters named after each declared field, then clears the layouts
 * with removeUnmatchedViews. For each parsed object it creates a view, or reuses a Button found by
 * tag. It styles the view with applyBackground, applyPadding, applyFontStyle and
 * createLayoutParams, adds it, and pins it with the ConstraintSet from applyPosition. Sizes,
 * margins, paddings and radii are read as dp and converted by dpToPx.
 */
package com.ralnevio.common.customization;


import androidx.core.content.res.ResourcesCompat;

import json.JsonArray;
import json.JsonObject;

import app.imaging.AppLog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.Base64;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

/**
 * Every member is static, and because the class is abstract it cannot be instantiated directly.
 */
public abstract class CustomizationViewBuilder {

    /**
     * extraLayout may be null, in which case every object goes into constraintLayout. A null or
     * unparsable customizationJson still runs the clearing step, so both layouts end up with no
     * children. A parse exception is logged, not rethrown. Objects are handled in list order.
     */
    public static void applyCustomization(final ConstraintLayout constraintLayout, final ConstraintLayout extraLayout, final JsonObject customizationJson, final View.OnClickListener buttonsListener) {
        Context context;
        ConstraintLayout layout;
        // Stays null if parsing throws, and the rest of the method treats that the same as absent
        // JSON.
        JsonCustomization customization = null;

        try {
            customization = (customizationJson == null ? null : (JsonCustomization) parseObject(customizationJson, JsonCustomization.class));
        } catch (Exception e) {
            AppLog.logException(e);
        }

        // Runs before anything is added, so views from the previous call are removed before new
        // ones are built. With customization null, every child of both layouts is removed.
        removeUnmatchedViews(constraintLayout, customization);
        removeUnmatchedViews(extraLayout, customization);

        if (customization != null) {
            // An object with more than one of image, label and button set yields only the first of
            // them in that order, because the branches are chained with else-if.
            for (ViewObject obj : customization.getObjects()) {
                if (obj.getImage() != null) {
                    Image image = obj.getImage();
                    // back layer 1 goes to the extra layout when there is one
                    layout = (extraLayout != null && image.getBackLayer() == 1) ? extraLayout : constraintLayout;
                    context = layout.getContext();
                    ImageView imageView = new ImageView(context);

                    // ConstraintSet.clone in applyPosition needs every child of the layout to have
                    // an id, and constraints are keyed by that id, so the id is set before the
                    // view is added.
                    imageView.setId(View.generateViewId());
                    applyBackground(context, image.getBackground(), image.getBorderRadius(), imageView);
                    applyPadding(context, image.getPadding(), imageView);
                    imageView.setAlpha(image.getAlpha());

                    // See createLayoutParams for how size and margin choose between fixed pixels,
                    // wrap content and 0 on each axis.
                    imageView.setLayoutParams(createLayoutParams(context, image.getSize(), image.getMargin()));

                    // A null or unrecognised mode leaves the ImageView's default scale type.
                    // "center" also lets the view resize its bounds to the bitmap's aspect ratio.
                    String contentMode = image.getContentMode();
                    if (contentMode != null) {
                        switch (contentMode) {
                            case "fill":
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                break;
                            case "crop":
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                break;
                            case "center":
                                imageView.setScaleType(ImageView.ScaleType.CENTER);
                                imageView.setAdjustViewBounds(true);
                                break;
                        }
                    }
                    // Added before applyPosition runs, because the cloned ConstraintSet only
                    // covers views that are already children.
                    layout.addView(imageView);

                    // Inline Base64 data takes precedence over a drawable name. Malformed Base64
                    // makes Base64.decode throw IllegalArgumentException out of this method. Bytes
                    // that are not an image make decodeByteArray return null and leave the view
                    // empty.
                    if (image.getData() != null) {
                        byte[] imageBytes = Base64.decode(image.getData(), Base64.NO_WRAP);
                        imageView.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
                    } else if (image.getName() != null) {
                        // getIdentifier returns 0 when the app package has no drawable of that
                        // name, and the view is then left without an image.
                        int drawableId = layout.getResources().getIdentifier(image.getName(), "drawable", context.getPackageName());
                        if (drawableId != 0) {
                            imageView.setImageResource(drawableId);
                        }
                    }
                    imageView.requestLayout();

                    final Position pos = image.getPosition();
                    final Margin margin = image.getMargin();
                    // applyTo writes the cloned constraints, including the new ones for this view,
                    // back onto the layout's children.
                    applyPosition(context, layout, imageView, pos, margin).applyTo(layout);
                    layout.setConstraintSet(null);
                    layout.requestLayout();
                } else if (obj.getLabel() != null) {
                    Label label = obj.getLabel();
                    layout = (extraLayout != null && label.getBackLayer() == 1) ? extraLayout : constraintLayout;
                    context = layout.getContext();
                    TextView textView = new TextView(context);

                    textView.setId(View.generateViewId());
                    textView.setText(label.getText());

                    // A font size of 0 or less keeps the default. Positive values are in sp, so
                    // they scale with the user's font size setting.
                    if (label.getFontSize() > 0)
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, label.getFontSize());

                    // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB; for example,
                    // #80FF0000 is half-transparent red. An unrecognised string throws
                    // IllegalArgumentException, which is not caught here.
                    if (label.getFontColor() != null)
                        textView.setTextColor(Color.parseColor(label.getFontColor()));

                    applyBackground(context, label.getBackground(), label.getBorderRadius(), textView);
                    applyPadding(context, label.getPadding(), textView);

                    // Only left, right and center are recognised. Null and unknown values both
                    // fall back to left, vertically centred.
                    final String alignment = label.getAlignment();
                    if (alignment != null) {
                        switch (alignment) {
                            case "left":
                                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                break;
                            case "right":
                                textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                                break;
                            case "center":
                                textView.setGravity(Gravity.CENTER);
                                break;
                            default:
                                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                break;
                        }
                    } else {
                        textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    }

                    // Must run before the named font is set: applyFontStyle passes a null family,
                    // which selects the default typeface and would replace a custom font applied
                    // earlier.
                    applyFontStyle(textView, label.getFontStyle());

                    textView.setAlpha(label.getAlpha());
                    if (label.getFontName() != null) {
                        int fontId = layout.getResources().getIdentifier(label.getFontName(), "font", context.getPackageName());
                        if (fontId != 0) {
                            // Resources.getFont exists only from API 26, so older devices go
                            // through ResourcesCompat. A name with no matching font resource
                            // leaves the typeface as set above.
                            textView.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? layout.getResources().getFont(fontId) : ResourcesCompat.getFont(context, fontId));
                        }
                    }

                    textView.setLayoutParams(createLayoutParams(context, label.getSize(), label.getMargin()));

                    // Unlike buttons, labels are always new views, since removeUnmatchedViews
                    // removed every earlier label.
                    layout.addView(textView);

                    final Position pos = label.getPosition();
                    final Margin margin = label.getMargin();
                    applyPosition(context, layout, textView, pos, margin).applyTo(layout);
                    layout.setConstraintSet(null);
                    layout.requestLayout();
                } else if (obj.getButton() != null) {
                    android.widget.Button btnView;
                    final boolean exists;
                    final Button button = obj.getButton();

                    layout = (extraLayout != null && button.getBackLayer() == 1) ? extraLayout : constraintLayout;
                    context = layout.getContext();

                    // A Button already in the chosen layout with an equal tag is reused, keeping
                    // its id, click listener and style. Only buttons kept by removeUnmatchedViews
                    // can be found here.
                    final View viewWithTag = layout.findViewWithTag(button.getTag());
                    if (exists = (viewWithTag instanceof android.widget.Button)) {
                        btnView = (android.widget.Button) viewWithTag;
                    } else {
                        int styleId;
                        // A style name that resolves to a style resource is applied as a theme
                        // overlay. A defStyleAttr of 0 stops the platform's default button style
                        // attribute from being looked up. A null or unknown style name gives a
                        // plain Button.
                        if (button.getStyle() != null && (styleId = layout.getResources().getIdentifier(button.getStyle(), "style", context.getPackageName())) != 0) {
                            btnView = new android.widget.Button(new ContextThemeWrapper(context, styleId), null, 0);
                        } else {
                            btnView = new android.widget.Button(context);
                        }

                        // The listener, id and tag are set only on new buttons. A reused button
                        // therefore keeps the listener from the call that created it, even if a
                        // different buttonsListener is passed now.
                        btnView.setOnClickListener(buttonsListener);
                        btnView.setId(View.generateViewId());
                        // removeUnmatchedViews and findViewWithTag match on this tag during the
                        // next call.
                        btnView.setTag(button.getTag());
                    }

                    // From here on, settings apply to new and reused buttons alike, so changed
                    // titles, enabled state and colours take effect on existing buttons.
                    btnView.setText(button.getTitle());
                    btnView.setEnabled(button.getEnabled());

                    if (button.getFontSize() > 0)
                        btnView.setTextSize(TypedValue.COMPLEX_UNIT_SP, button.getFontSize());

                    if (button.getFontColor() != null)
                        btnView.setTextColor(Color.parseColor(button.getFontColor()));

                    // An image padding of 0 leaves the compound drawable padding as it was rather
                    // than resetting it.
                    if (button.getImage() != null) {
                        final ButtonImage img = button.getImage();
                        if (img.getPadding() != 0) {
                            btnView.setCompoundDrawablePadding(dpToPx(context, img.getPadding()));
                        }
                        // As with images, inline data takes precedence over a drawable name.
                        // Relative placement means start and end swap sides in right-to-left
                        // layouts. A null or unknown placement puts the image at the start.
                        if (img.getData() != null) {
                            byte[] imageBytes = Base64.decode(img.getData(), Base64.NO_WRAP);
                            Bitmap btnImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            final BitmapDrawable drawableImage = new BitmapDrawable(context.getResources(), btnImage);

                            final String placement = img.getPlacement();
                            if (placement == null) {
                                //if placement is null, just add image at the start
                                btnView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableImage, null, null, null);
                            } else {
                                switch (placement) {
                                    case "start":
                                        btnView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableImage, null, null, null);
                                        break;
                                    case "end":
                                        btnView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableImage, null);
                                        break;
                                    case "top":
                                        btnView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawableImage, null, null);
                                        break;
                                    case "bottom":
                                        btnView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawableImage);
                                        break;
                                    default:
                                        //if placement has an illegal value, just add image at the start
                                        btnView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableImage, null, null, null);
                                        break;
                                }
                            }
                        } else if (img.getName() != null) {
                            // If no drawable of that name exists, the button's compound drawables
                            // are left as they were, so a reused button keeps any earlier image.
                            int drawableId = layout.getResources().getIdentifier(img.getName(), "drawable", context.getPackageName());
                            if (drawableId != 0) {
                                final String placement = img.getPlacement();
                                if (placement == null) {
                                    //if placement is null, just add image at the start
                                    btnView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0);
                                } else {
                                    switch (placement) {
                                        case "start":
                                            btnView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0);
                                            break;
                                        case "end":
                                            btnView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableId, 0);
                                            break;
                                        case "top":
                                            btnView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, drawableId, 0, 0);
                                            break;
                                        case "bottom":
                                            btnView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, drawableId);
                                            break;
                                        default:
                                            //if placement has an illegal value, just add image at the start
                                            btnView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0);
                                            break;
                                    }
                                }
                            }
                        }
                    }

                    // A null background or padding leaves the current one, so a reused button
                    // keeps an earlier custom background when the JSON no longer gives one.
                    applyBackground(context, button.getBackground(), button.getBorderRadius(), btnView);
                    applyPadding(context, button.getPadding(), btnView);

                    final String alignment = button.getAlignment();
                    if (alignment != null) {
                        switch (alignment) {
                            case "left":
                                btnView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                break;
                            case "right":
                                btnView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                                break;
                            case "center":
                                btnView.setGravity(Gravity.CENTER);
                                break;
                            default:
                                btnView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                break;
                        }
                    } else {
                        btnView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    }

                    applyFontStyle(btnView, button.getFontStyle());

                    btnView.setAlpha(button.getAlpha());

                    // Layout params are replaced on every call, so a reused button picks up new
                    // size and margin values.
                    btnView.setLayoutParams(createLayoutParams(context, button.getSize(), button.getMargin()));

                    // Reused buttons are already children of this layout, and adding a view that
                    // already has a parent throws IllegalStateException.
                    if (!exists)
                        layout.addView(btnView);

                    final Position pos = button.getPosition();
                    final Margin margin = button.getMargin();
                    // Cloning keeps a reused button's earlier constraints. connect overwrites only
                    // the sides it sets again.
                    applyPosition(context, layout, btnView, pos, margin).applyTo(layout);
                    layout.setConstraintSet(null);
                    layout.requestLayout();
                }
            }
        }
    }

    /**
     * Without a size object, an axis whose two opposite margins are both non-null gets 0, which
     * ConstraintLayout treats as match-constraint, so the view stretches between the margins;
     * otherwise that axis wraps content. With a size object, each positive dimension becomes
     * pixels and 0 or less wraps content, whatever the margins. Example: no size, with start and
     * end margins of 16 and a null top margin, gives width 0 and height WRAP_CONTENT.
     */
    public static ConstraintLayout.LayoutParams createLayoutParams(Context context, Size size, Margin margin) {
        if (size == null) {
            return new ConstraintLayout.LayoutParams(margin == null || margin.getStart() == null || margin.getEnd() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : 0,
                    margin == null || margin.getTop() == null || margin.getBottom() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
        } else {
            return new ConstraintLayout.LayoutParams(size.getWidth() > 0 ? dpToPx(context, size.getWidth()) : ViewGroup.LayoutParams.WRAP_CONTENT,
                    size.getHeight() > 0 ? dpToPx(context, size.getHeight()) : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * A null layout is a no-op. Every child that is not a Button is removed. A Button stays only
     * if some button object carries an equal tag, so a null customization empties the layout.
     */
    public static void removeUnmatchedViews(ConstraintLayout layout, final JsonCustomization customization) {
        if (layout == null) {
            return;
        }

        // the index only advances for kept views, removal shifts the rest down
        outerLoop:
        for (int i = 0; i < layout.getChildCount(); ) {
            final View child = layout.getChildAt(i);
            if (child instanceof android.widget.Button) {
                // The cast unboxes the tag, so a Button child whose tag is null or not an Integer
                // throws here. Buttons built by applyCustomization carry their object's tag.
                int buttonTag = (int) child.getTag();
                if (customization != null) {
                    for (ViewObject obj : customization.getObjects()) {
                        // Checks every object for each Button and skips images and labels. The
                        // first match keeps the child and moves on to the next index.
                        if (obj.getButton() != null && obj.getButton().getTag() == buttonTag) {
                            ++i;
                            continue outerLoop;
                        }
                    }
                }
            }

            // Images and labels always land here, which is why applyCustomization rebuilds them on
            // every call.
            layout.removeView(child);
        }
    }

    /**
     * Creates clazz through its no-arg constructor and fills fields through setters named "set"
     * plus the capitalised field name, taking the field's own type. A field with no such setter
     * throws NoSuchMethodException, and a value of the wrong type makes invoke throw.
     * applyCustomization catches both and logs them.
     */
    public static Object parseObject(JsonObject json, Class clazz) throws IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        final Object obj = clazz.newInstance();
        // Inherited fields are not visited, since getDeclaredFields lists only the class's own
        // fields.
        for (Field field : obj.getClass().getDeclaredFields()) {
            final Field declaredField = obj.getClass().getDeclaredField(field.getName());
            // Interface-typed fields are treated as generic collections whose element class is the
            // first type argument. For example, a field declared as List<ViewObject> is filled
            // with ViewObject instances built by parseObjectList.
            if (declaredField.getType().isInterface()) {
                JsonArray jsonList = json.q(field.getName());
                // The cast needs the field to be declared with a type argument; a raw interface
                // type fails here with ClassCastException.
                ParameterizedType genericType = (ParameterizedType) declaredField.getGenericType();
                Class<?> listType = (Class<?>) genericType.getActualTypeArguments()[0];

                ArrayList value = parseObjectList(jsonList, listType);
                // The resulting ArrayList is passed to a setter whose parameter is the field's
                // declared interface type.
                obj.getClass().getDeclaredMethod("set" + capitalize(field.getName()), field.getType()).invoke(obj, value);
            } else {
                // Other fields are set only when u(name, "") gives a non-empty result; otherwise
                // the field keeps its constructor default.
                if (json.u(field.getName(), "").length() > 0) {
                    final Method declaredMethod = obj.getClass().getDeclaredMethod("set" + capitalize(field.getName()), field.getType());
                    // When r(name) is null, the value is taken directly: through e for setters
                    // taking Double and through m for all others. Otherwise r's result is parsed
                    // recursively into an instance of the field's type.
                    if (json.r(field.getName()) == null) {
                        if (declaredMethod.getParameterTypes()[0] == Double.class)
                            declaredMethod.invoke(obj, json.e(field.getName()));
                        else
                            declaredMethod.invoke(obj, json.m(field.getName()));
                    } else {
                        declaredMethod.invoke(obj, parseObject(json.r(field.getName()), field.getType()));
                    }
                }
            }
        }
        return obj;
    }

    /**
     * Builds one clazz instance per element, in order, for indices below json.h.size(). A size of
     * 0 gives an empty ArrayList. Each instance is filled by the same "set" plus capitalised name
     * rule as parseObject.
     */
    public static ArrayList parseObjectList(JsonArray json, Class clazz) throws IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        ArrayList list = new ArrayList<>();
        for (int i = 0; i < json.h.size(); i++) {
            final JsonObject jsonObj = json.i(i);
            Object obj = clazz.newInstance();
            for (Field field : obj.getClass().getDeclaredFields()) {
                if (field.getType().isArray()) {
                    JsonArray jsonList = jsonObj.q(field.getName());
                    ParameterizedType genericType = (ParameterizedType) field.getGenericType();
                    Class<?> listType = (Class<?>) genericType.getActualTypeArguments()[0];

                    ArrayList value = parseObjectList(jsonList, listType);
                    obj.getClass().getDeclaredMethod("set" + capitalize(field.getName()), field.getType()).invoke(obj, value);
                } else {
                    // A field is set only when u(name, "") gives a non-empty result, and otherwise
                    // keeps its constructor default.
                    if (jsonObj.u(field.getName(), "").length() > 0) {
                        final Method declaredMethod = obj.getClass().getDeclaredMethod("set" + capitalize(field.getName()), field.getType());
                        // A null r(name) means the value comes from m. Otherwise, the object from
                        // h(name) is built by parseObject, so nested objects inside list elements
                        // get parseObject's handling, including its list fields.
                        if (jsonObj.r(field.getName()) == null) {
                            declaredMethod.invoke(obj, jsonObj.m(field.getName()));
                        } else {
                            declaredMethod.invoke(obj, parseObject(jsonObj.h(field.getName()), field.getType()));
                        }
                    }
                }
            }
            list.add(obj);
        }
        return list;
    }

    /**
     * Upper-cases only the first char, so "objects" becomes "Objects". An empty string would throw
     * from charAt(0), but Java field names are never empty.
     */
    public static String capitalize(String str) {
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }

    /**
     * A null background leaves the view's current background untouched. RoundRectShape takes eight
     * values, an x and a y radius for each of the four corners, so every corner gets the same
     * radius. For example, a radius of 8 at density 2.0 becomes 16 px, and 0 gives square corners.
     */
    public static void applyBackground(Context context, final String background, int radius, View view) {
        if (background != null) {
            final float radiusPx = dpToPx(context, radius);
            final ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(new float[]{radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx, radiusPx}, null, null));
            // An unrecognised colour string throws IllegalArgumentException from Color.parseColor.
            shape.getPaint().setColor(Color.parseColor(background));
            view.setBackground(shape);
        }
    }

    /**
     * A null style leaves the typeface as it is. Bold and italic are the only other recognised
     * styles, so any unknown value resets to normal. The null family means the default typeface is
     * used.
     */
    public static void applyFontStyle(TextView textView, final String fontStyle) {
        if (fontStyle != null) {
            switch (fontStyle) {
                case "bold":
                    textView.setTypeface(null, Typeface.BOLD);
                    break;
                case "italic":
                    textView.setTypeface(null, Typeface.ITALIC);
                    break;
                case "normal":
                default:
                    textView.setTypeface(null, Typeface.NORMAL);
                    break;
            }
        }
    }

    /**
     * A null padding leaves the existing padding. Relative padding maps start and end to left or
     * right according to layout direction, so they swap in right-to-left layouts.
     */
    public static void applyPadding(Context context, Padding padding, View view) {
        if (padding != null) {
            view.setPaddingRelative(dpToPx(context, padding.getStart()),
                    dpToPx(context, padding.getTop()),
                    dpToPx(context, padding.getEnd()),
                    dpToPx(context, padding.getBottom()));
        }
    }

    // sides: 3 = top, 4 = bottom, 6 = start, 7 = end
    public static androidx.constraintlayout.widget.ConstraintSet applyPosition(Context context, ConstraintLayout layout, View targetView, Position pos, Margin margin) {
        // Starts from a copy of every child's current constraints, so views placed by earlier
        // objects keep their positions when the caller writes this set back with applyTo.
        final androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        constraintSet.clone(layout);

        // With a Position, each axis is handled on its own. A non-null H or V places the view on a
        // guideline and ignores that axis's margins. A null one falls back to margins against the
        // layout's edges.
        if (pos != null) {
            if (pos.getH() == null) {
                final int targetViewId = targetView.getId();
                final int layoutId = layout.getId();
                if (margin != null) {
                    // A side whose margin is null gets no constraint from this path.
                    if (margin.getStart() != null) constraintSet.connect(targetViewId, 6, layoutId, 6, dpToPx(context, margin.getStart()));
                    if (margin.getEnd() != null) constraintSet.connect(targetViewId, 7, layoutId, 7, dpToPx(context, margin.getEnd()));
                }
            } else {
                // vertical guideline at the given horizontal percentage
                final int guideId = View.generateViewId();
                constraintSet.create(guideId, 1);
                // The value is halved: an H of 60 puts the guideline at 0.3 of the layout's width,
                // and an H of 100 puts it at the middle.
                constraintSet.setGuidelinePercent(guideId, (float) (pos.getH() * 50.0 / 100.0));

                // Linking both start and end to the same zero-width guideline centres the view on
                // it, so the view's middle, not its start edge, sits at that fraction.
                constraintSet.connect(targetView.getId(), 6, guideId, 6);
                constraintSet.connect(targetView.getId(), 7, guideId, 7);
            }

            if (pos.getV() == null) {
                final int targetViewId = targetView.getId();
                final int layoutId = layout.getId();
                if (margin != null) {
                    if (margin.getTop() != null) constraintSet.connect(targetViewId, 3, layoutId, 3, dpToPx(context, margin.getTop()));
                    if (margin.getBottom() != null) constraintSet.connect(targetViewId, 4, layoutId, 4, dpToPx(context, margin.getBottom()));
                }
            } else {
                // horizontal guideline at the given vertical percentage
                final int guideId = View.generateViewId();
                constraintSet.create(guideId, 0);
                // Halved as for H: a V of 100 puts the guideline at half the height, and a V of 40
                // puts it at 0.2.
                constraintSet.setGuidelinePercent(guideId, (float) (pos.getV() * 50.0 / 100.0));

                // Top and bottom both tie to the guideline, which centres the view vertically on
                // it.
                constraintSet.connect(targetView.getId(), 3, guideId, 3);
                constraintSet.connect(targetView.getId(), 4, guideId, 4);
            }
        } else if (margin != null) {
            final int targetViewId = targetView.getId();
            final int layoutId = layout.getId();
            if (margin.getTop() != null) constraintSet.connect(targetViewId, 3, layoutId, 3, dpToPx(context, margin.getTop()));
            if (margin.getBottom() != null) constraintSet.connect(targetViewId, 4, layoutId, 4, dpToPx(context, margin.getBottom()));
            if (margin.getStart() != null) constraintSet.connect(targetViewId, 6, layoutId, 6, dpToPx(context, margin.getStart()));
            if (margin.getEnd() != null) constraintSet.connect(targetViewId, 7, layoutId, 7, dpToPx(context, margin.getEnd()));
        }
        // Returned unapplied; applyCustomization calls applyTo on it.
        return constraintSet;
    }

    public static int dpToPx(Context context, int dp) {
        // applyDimension multiplies by the display density, and the cast truncates: 10 dp at
        // density 2.625 gives 26.25, which is returned as 26 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
