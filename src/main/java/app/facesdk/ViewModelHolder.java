/*
 * Holds the face screens' LiveData: the style store and the customization layer. initStyleStore
 * creates the store on first use and, while its value is null, fills it with a ViewStyler. The
 * ViewStyler is built by filling a StyleMapBuilder's colour and image maps, leaving its font,
 * string, size, dimension and style maps empty, and copying each map into a ViewStyler field. Once
 * the store holds a value, later calls leave that value alone, so a customization set later is
 * kept. uiLayerData is not created here; BaseLivenessActivity creates it when it is missing.
 */
package app.facesdk;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

import app.settings.ViewStyler;
import builder.StyleMapBuilder;
import theme.ButtonStyle;
import theme.ColorKey;

/**
 * The face screens' UI state (the role app.delegate.MultiRoleHolder played as kind 20): the style
 * store the screens observe (a ViewStyler with the default colours and images, which the app's
 * customization changes) and the customization layer.
 */
public final class ViewModelHolder {
    /**
     * Created by the first initStyleStore call; its value is a ViewStyler once that call returns.
     */
    public MutableLiveData styleStore;
    /** The face screens' customization layer (JSON), set by CustomizationSetter. */
    public MutableLiveData<Object> uiLayerData;

    /**
     * setValue must run on the main thread, so this method must be called there whenever the store
     * is still empty.
     */
    public MutableLiveData initStyleStore() {
      if (this.styleStore == null) {
        this.styleStore = new MutableLiveData();
      }
      // The style config is installed only once. Later calls return the same store unchanged.
      if (this.styleStore.getValue() == null) {
        MutableLiveData viewStyle = this.styleStore;
        StyleMapBuilder styleSheet = new StyleMapBuilder();
        // Every install builds new maps, so no map is shared with an earlier ViewStyler.
        styleSheet.colors = new HashMap();
        styleSheet.fonts = new HashMap();
        HashMap buttonStyles = new HashMap();
        // The ButtonStyle entries below go into this map, so they end up in StyleConfig.images.
        styleSheet.images = buttonStyles;
        styleSheet.strings = new HashMap();
        styleSheet.textSizes = new HashMap();
        styleSheet.dimensions = new HashMap();
        styleSheet.styles = new HashMap();
        ColorKey color1 = ColorKey.ONBOARDING_SCREEN_BACKGROUND;
        styleSheet.putColor(color1, 2131034244);

        // onboarding
        styleSheet.putColor(ColorKey.ONBOARDING_SCREEN_BACKGROUND, 2131034244);
        styleSheet.putColor(ColorKey.ONBOARDING_SCREEN_START_BUTTON_BACKGROUND, 2131165374);
        styleSheet.putColor(ColorKey.ONBOARDING_SCREEN_START_BUTTON_TITLE, android.R.color.white);
        styleSheet.putColor(ColorKey.ONBOARDING_SCREEN_TITLE_LABEL_TEXT, 2131034260);
        styleSheet.putColor(ColorKey.ONBOARDING_SCREEN_SUBTITLE_LABEL_TEXT, 2131034260);
        styleSheet.putColor(ColorKey.ONBOARDING_SCREEN_MESSAGE_LABELS_TEXT, 2131034260);

        // camera
        styleSheet.putColor(ColorKey.CAMERA_SCREEN_STROKE_NORMAL, 2131034254);
        styleSheet.putColor(ColorKey.CAMERA_SCREEN_STROKE_ACTIVE, 2131034253);
        styleSheet.putColor(ColorKey.CAMERA_SCREEN_SECTOR_TARGET, 2131034259);
        styleSheet.putColor(ColorKey.CAMERA_SCREEN_SECTOR_ACTIVE, 2131034258);

        styleSheet.putColor(ColorKey.CAMERA_SCREEN_FRONT_HINT_LABEL_BACKGROUND, 2131165385);
        styleSheet.putColor(ColorKey.CAMERA_SCREEN_FRONT_HINT_LABEL_TEXT, 2131034250);
        styleSheet.putColor(ColorKey.CAMERA_SCREEN_BACK_HINT_LABEL_BACKGROUND, 2131165386);
        styleSheet.putColor(ColorKey.CAMERA_SCREEN_BACK_HINT_LABEL_TEXT, 2131034249);
        styleSheet.putColor(ColorKey.CAMERA_SCREEN_LIGHT_TOOLBAR_TINT, 2131034239);
        styleSheet.putColor(ColorKey.CAMERA_SCREEN_DARK_TOOLBAR_TINT, android.R.color.white);

        // retry
        styleSheet.putColor(ColorKey.RETRY_SCREEN_BACKGROUND, 2131034244);
        styleSheet.putColor(ColorKey.RETRY_SCREEN_RETRY_BUTTON_BACKGROUND, 2131165374);
        styleSheet.putColor(ColorKey.RETRY_SCREEN_RETRY_BUTTON_TITLE, android.R.color.white);
        styleSheet.putColor(ColorKey.RETRY_SCREEN_TITLE_LABEL_TEXT, 2131034260);
        styleSheet.putColor(ColorKey.RETRY_SCREEN_SUBTITLE_LABEL_TEXT, 2131034260);
        styleSheet.putColor(ColorKey.RETRY_SCREEN_HINT_LABELS_TEXT, 2131034260);

        styleSheet.putColor(ColorKey.PROCESSING_SCREEN_BACKGROUND, 2131034244);
        styleSheet.putColor(ColorKey.PROCESSING_SCREEN_PROGRESS, 2131034256);
        styleSheet.putColor(ColorKey.PROCESSING_SCREEN_TITLE, 2131034260);

        styleSheet.putColor(ColorKey.SUCCESS_SCREEN_BACKGROUND, 2131034244);


        buttonStyles.put(ButtonStyle.ONBOARDING_SCREEN_CLOSE_BUTTON, 2131165380);
        buttonStyles.put(ButtonStyle.ONBOARDING_SCREEN_ILLUMINATION, 2131165390);
        buttonStyles.put(ButtonStyle.ONBOARDING_SCREEN_ACCESSORIES, 2131165388);
        buttonStyles.put(ButtonStyle.ONBOARDING_SCREEN_CAMERA_LEVEL, 2131165389);
        buttonStyles.put(ButtonStyle.PROCESSING_SCREEN_CLOSE_BUTTON, 2131165380);
        buttonStyles.put(ButtonStyle.RETRY_SCREEN_CLOSE_BUTTON, 2131165380);
        buttonStyles.put(ButtonStyle.RETRY_SCREEN_HINT_ENVIRONMENT, 2131165384);
        buttonStyles.put(ButtonStyle.RETRY_SCREEN_HINT_SUBJECT, 2131165377);
        buttonStyles.put(ButtonStyle.SUCCESS_SCREEN_IMAGE, 2131165391);

        // The fields are matched to maps by position, not by name: strings go to typefaces,
        // dimensions to imageDrawables and styles to backgroundDrawables. The casts hold because
        // every map was created above as a HashMap.
        ViewStyler styleConfig = new ViewStyler();
        styleConfig.colorIds = (HashMap) styleSheet.colors;
        styleConfig.fontIds = (HashMap) styleSheet.fonts;
        styleConfig.imageResIds = (HashMap) styleSheet.images;
        styleConfig.typefaces = (HashMap) styleSheet.strings;
        styleConfig.textSizes = (HashMap) styleSheet.textSizes;
        styleConfig.imageDrawables = (HashMap) styleSheet.dimensions;
        styleConfig.backgroundDrawables = (HashMap) styleSheet.styles;
        // Observers that are already attached, such as the capture screen's, receive this default
        // ViewStyler immediately.
        viewStyle.setValue(styleConfig);
      }
      return this.styleStore;
    }
}
