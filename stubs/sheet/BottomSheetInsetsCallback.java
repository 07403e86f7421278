// Stand-in for Material's bottom sheet window insets callback: its behavior and gesture insets flag.
package sheet;

public class BottomSheetInsetsCallback {
    public Object behavior;
    public boolean handleGestureInsets;
}
