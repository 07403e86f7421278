// appcompat's spinner with its drop-down popup.
package popup;

public class AutoSpinner extends android.widget.Spinner {
    public DropDownPopup popup;

    public AutoSpinner(android.content.Context context) {
        super(context);
    }

    public DropDownPopup getInternalPopup() {
        return popup;
    }
}
