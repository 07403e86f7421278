// Stand-in for the UI kit's bottom sheet state (the denied permission's rationale): its texts, whether it shows, colours.
package bottomsheet;

/**
 * Bottom sheet state; its copy ignores s and builds the result only from its other arguments.
 */
public final class BottomSheetState {
    public final String message;
    public final String actionText;
    public final boolean showBottomSheet;
    public final int iconAttr;
    public final int iconTintAttr;
    public final int fontAttr;

    public BottomSheetState(String message, String actionText, boolean showBottomSheet, int iconAttr, int iconTintAttr, int fontAttr) {
        this.message = message;
        this.actionText = actionText;
        this.showBottomSheet = showBottomSheet;
        this.iconAttr = iconAttr;
        this.iconTintAttr = iconTintAttr;
        this.fontAttr = fontAttr;
    }

    public static BottomSheetState copy(BottomSheetState s, String message, String actionText, boolean showBottomSheet, int iconAttr,
            int iconTintAttr, int fontAttr) {
        return new BottomSheetState(message, actionText, showBottomSheet, iconAttr, iconTintAttr, fontAttr);
    }
}
