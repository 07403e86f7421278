/*
 * Reacts to global layout passes for five kinds of popup-related views, chosen by the
 * constructor's first argument. Kind 0 hands off to DeferredAction case 0, which removes this
 * listener after one pass. Kind 3 shows a spinner popup and removes itself. Kinds 1, 2 and 4 stay
 * registered, and on every layout they either re-show their popups to follow the anchor or dismiss
 * them once the anchor is gone.
 */
package app.ui;

import menu.PopupDialog;
import menu.PopupHelper;
import menu.PopupItem;

import popup.AutoSpinner;
import popup.DropDownPopup;

import viewutil.JsonFieldReader;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Iterator;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int $i;
    public final Object $this_applyToCompatibleViews;

    public LayoutListener(int i, Object obj) {
        this.$i = i;
        this.$this_applyToCompatibleViews = obj;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        switch (this.$i) {
            case 0:
                MaterialAutoCompleteTextView materialAutoCompleteTextView = (MaterialAutoCompleteTextView) this.$this_applyToCompatibleViews;
                JsonFieldReader.runOnLayout(materialAutoCompleteTextView, new DeferredAction(materialAutoCompleteTextView, 0, this));
                return;
            case 1:
                PopupHelper popupHelper = (PopupHelper) this.$this_applyToCompatibleViews;
                if (popupHelper.isShowing()) {
                    ArrayList arrayList = popupHelper.items;
                    // Nothing happens unless the helper is showing, has at least one item, and its
                    // first item's menu is not modal; the first item alone decides for the whole
                    // list.
                    if (arrayList.size() > 0 && !((PopupItem) arrayList.get(0)).menu.modal) {
                        View view = popupHelper.anchorView;
                        // A visible anchor makes every menu show again so it follows layout
                        // changes; a null or hidden anchor dismisses the helper.
                        if (view != null && view.isShown()) {
                            Iterator it = arrayList.iterator();
                            while (it.hasNext()) {
                                ((PopupItem) it.next()).menu.show();
                            }
                            return;
                        }
                        popupHelper.dismiss();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                PopupDialog popupDialog = (PopupDialog) this.$this_applyToCompatibleViews;
                // The same rule holds for a single popup: only a showing, non-modal popup is
                // re-shown or dismissed.
                if (popupDialog.isShowing() && !popupDialog.popup.modal) {
                    View view2 = popupDialog.anchorView;
                    if (view2 != null && view2.isShown()) {
                        popupDialog.popup.show();
                        return;
                    } else {
                        popupDialog.dismiss();
                        return;
                    }
                }
                return;
            case 3:
                AutoSpinner autoSpinner = (AutoSpinner) this.$this_applyToCompatibleViews;
                // The popup is shown with the spinner's text direction and alignment only if it is
                // not already showing. The listener is removed either way, so this runs once.
                if (!autoSpinner.getInternalPopup().isShowing()) {
                    int textDirection = autoSpinner.getTextDirection();
                    int textAlignment = autoSpinner.getTextAlignment();
                    autoSpinner.popup.show(textDirection, textAlignment);
                }
                ViewTreeObserver viewTreeObserver = autoSpinner.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                    return;
                }
                return;
            default:
                DropDownPopup dropDownPopup = (DropDownPopup) this.$this_applyToCompatibleViews;
                View view3 = dropDownPopup.anchorView;
                // The popup is dismissed when its anchor is detached or has no visible area.
                // Otherwise its layout is updated before show, so it uses the new anchor position.
                if (!view3.isAttachedToWindow() || !view3.getGlobalVisibleRect(dropDownPopup.visibleRect)) {
                    dropDownPopup.dismiss();
                    return;
                } else {
                    dropDownPopup.updateLayout();
                    dropDownPopup.show();
                    return;
                }
        }
    }
}
