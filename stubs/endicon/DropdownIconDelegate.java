// Stand-in for Material's text field drop-down end icon.
package endicon;

import android.widget.AutoCompleteTextView;

public class DropdownIconDelegate {
    public AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;

    public void setIconChecked(boolean checked) {
    }
}
