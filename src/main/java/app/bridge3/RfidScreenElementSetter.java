/*
 * Each call matches one key, first by hashCode and then by equals, and on a match writes into the
 * ThemeConfig given at construction. Unknown keys are ignored, and the call always returns Unit.
 * Mode 0 converts the value before matching and stores it in colorMap. Other modes pass the raw
 * value, the target config and a LabelStyle to e_2.Q. Apart from mode and customization, no state
 * is kept between calls.
 */
package app.bridge3;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback that applies one customization entry (key, value) to the reader's screen
 * restyling (DocumentReaderCore.imageConfig; the RFID screen reads it through DrawableUtils). The
 * mode chooses which group of RFID processing screen keys it recognises.
 */
public final class RfidScreenElementSetter extends b7.h_2 implements Function2 {
    public final int mode;
    /**
     * Changed in place, so every holder of this same config instance sees the new values.
     */
    public final app.scan2.ThemeConfig customization;

    public RfidScreenElementSetter(app.scan2.ThemeConfig customization, int mode) {
        // Arity 2 is passed to b7.h_2 to match Function2.
        super(2);
        this.mode = mode;
        this.customization = customization;
    }

    @Override
    public final Object d(Object rawKey, Object rawValue) {
        // A non-String key throws ClassCastException here, before the null check below.
        final String key = (String) rawKey;
        app.scan2.ThemeConfig target = null;
        // Mode 0 maps keys to ColorKey entries and a long value. Every other mode maps keys to
        // LabelStyle entries and passes the raw value on unconverted.
        switch (mode) {
            case 0:
                // A null key fails here rather than in hashCode.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
                // Runs before the key is matched, so every key is converted, whether it is
                // recognized or not.
                final long value = android.support.v4.media.session.e_2.a0(rawValue);
                // hashCode narrows the key to one candidate, and equals rules out other strings
                // with the same hash. For example, a string hashing to 501018012 that is not
                // rfidProcessingScreenBackground reaches the inner break and writes nothing.
                switch (key.hashCode()) {
                    case -2053611099:
                        if (key.equals("rfidProcessingScreenLoadingBar")) {
                            target = this.customization;
                            // Stores the converted long under the ColorKey that matches this key
                            // name.
                            target.colorMap.put(theme.ColorKey.RFID_PROCESSING_SCREEN_LOADING_BAR, value);
                            break;
                        }
                        // Reached on a hash match with a different string; nothing is written.
                        break;
                    case -1386041268:
                        if (key.equals("rfidProcessingScreenHintLabelText")) {
                            target = this.customization;
                            target.colorMap.put(theme.ColorKey.RFID_PROCESSING_SCREEN_HINT_LABEL_TEXT, value);
                            break;
                        }
                        break;
                    case -1324513466:
                        if (key.equals("rfidProcessingScreenProgressBarBackground")) {
                            target = this.customization;
                            target.colorMap.put(theme.ColorKey.RFID_PROCESSING_SCREEN_PROGRESS_BAR_BACKGROUND, value);
                            break;
                        }
                        break;
                    case -137542922:
                        if (key.equals("rfidProcessingScreenResultLabelText")) {
                            target = this.customization;
                            target.colorMap.put(theme.ColorKey.RFID_PROCESSING_SCREEN_RESULT_LABEL_TEXT, value);
                            break;
                        }
                        break;
                    case -106377626:
                        if (key.equals("rfidProcessingScreenProgressLabelText")) {
                            target = this.customization;
                            target.colorMap.put(theme.ColorKey.RFID_PROCESSING_SCREEN_PROGRESS_LABEL_TEXT, value);
                            break;
                        }
                        break;
                    case 501018012:
                        if (key.equals("rfidProcessingScreenBackground")) {
                            target = this.customization;
                            target.colorMap.put(theme.ColorKey.RFID_PROCESSING_SCREEN_BACKGROUND, value);
                            break;
                        }
                        break;
                    case 1869196557:
                        if (key.equals("rfidProcessingScreenHintLabelBackground")) {
                            target = this.customization;
                            target.colorMap.put(theme.ColorKey.RFID_PROCESSING_SCREEN_HINT_LABEL_BACKGROUND, value);
                            break;
                        }
                        break;
                    case 2126507000:
                        if (key.equals("rfidProcessingScreenProgressBar")) {
                            target = this.customization;
                            target.colorMap.put(theme.ColorKey.RFID_PROCESSING_SCREEN_PROGRESS_BAR, value);
                            break;
                        }
                        break;
                }
                // Returned for matched and unmatched keys alike, so the caller cannot tell whether
                // a key was applied.
                return kotlin.Unit.INSTANCE;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
                // Only three label keys are recognized here; color keys such as
                // rfidProcessingScreenBackground are ignored in this mode.
                switch (key.hashCode()) {
                    case -821982823:
                        if (key.equals("rfidProcessingScreenProgressLabel")) {
                            target = this.customization;
                            // e_2.Q gets the value unconverted, so any parsing of rawValue happens
                            // there.
                            android.support.v4.media.session.e_2.Q(theme.LabelStyle.RFID_PROCESSING_SCREEN_PROGRESS_LABEL, target, rawValue);
                            break;
                        }
                        break;
                    case 85216895:
                        if (key.equals("rfidProcessingScreenHintLabel")) {
                            target = this.customization;
                            android.support.v4.media.session.e_2.Q(theme.LabelStyle.RFID_PROCESSING_SCREEN_HINT_LABEL, target, rawValue);
                            break;
                        }
                        break;
                    case 439797289:
                        if (key.equals("rfidProcessingScreenResultLabel")) {
                            target = this.customization;
                            android.support.v4.media.session.e_2.Q(theme.LabelStyle.RFID_PROCESSING_SCREEN_RESULT_LABEL, target, rawValue);
                            break;
                        }
                        break;
                }
                // Unit is returned again whatever the key.
                return kotlin.Unit.INSTANCE;
        }
    }
}
