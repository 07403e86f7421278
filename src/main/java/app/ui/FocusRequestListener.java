/*
 * Waits once for the window to gain focus, then posts a FocusRunnable of kind 1 for the edit text
 * if it already holds focus.
 */
package app.ui;

import focus.FocusRunnable;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

public final class FocusRequestListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final View editText;

    public FocusRequestListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    // android.view.ViewTreeObserver.OnWindowFocusChangeListener
    public final void onWindowFocusChanged(boolean z) {
        if (z) {
            View view = this.editText;
            // The listener is removed on the first gain, so it acts once; a loss of focus leaves
            // it registered.
            view.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
            if (view.isFocused()) {
                view.post(new FocusRunnable(view, 1));
            }
        }
    }
}
