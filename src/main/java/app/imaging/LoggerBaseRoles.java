/*
 * Serves several callback roles on top of LoggerBase, each reading target as the type its
 * constructor stored, with the inherited enabled flag as guard or result. As a menu presenter
 * callback it drives the toolbar's panels through a ToolbarMenuHost; as an observer it finishes a
 * SignInHubActivity; isWordBoundary asks a DirectionAlgorithm; setFailure completes a shared
 * result once; mode 7 prints its observer.
 */
package app.imaging;

import android.view.KeyEvent;

import menu.ActionMenuView;
import androidx.lifecycle.Observer;


import async.ResultHolder;


import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ralnevio.documentreader.api.DocumentReaderCore;





import io.sentry.P0_2;



import loader.DataLoader;

import menu.MenuModel;
import menu.MenuPopup;
import menu.MenuPresenterCallback;

import presenter.OverflowPresenter;

import text.DirectionAlgorithm;

import toolbar.ToolbarMenuHost;


/**
 * The roles LoggerBase once played besides logging, each picked by mode: menu presenter callback,
 * observer (sign-in result), key event reply (2), word
 * boundary check, failure holder, and the text of its target (7).
 */
public class LoggerBaseRoles extends LoggerBase implements MenuPresenterCallback, Observer {
    public LoggerBaseRoles(int mode) {
        super(mode);
    }

    public LoggerBaseRoles(int mode, Object target) {
        super(mode, target);
    }

    public LoggerBaseRoles(DirectionAlgorithm delegate, boolean enabled) {
        this(1, delegate);
        this.enabled = enabled;
    }

    /**
     * Mode 7 with the observer as target makes toString print the observer.
     */
    public LoggerBaseRoles(DataLoader adapter, P0_2 observer) {
        mode = 7;
        enabled = false;
        target = observer;
    }

    public LoggerBaseRoles(BottomSheetBehavior sb, boolean b) {
        mode = 8;
        target = sb;
        enabled = b;
    }

    @Override
    public void onMenuClosed(MenuModel menu, boolean z) {
        // enabled guards re-entry: a close triggered while this one runs returns at once, and
        // clearing it at the end lets the next close run.
        if (enabled)
            return;

        enabled = true;
        ToolbarMenuHost callback = (ToolbarMenuHost) this.target;
        ActionMenuView actionMenuView = callback.decorToolbar.toolbar.menuView;
        if (actionMenuView != null) {
            OverflowPresenter presenter = actionMenuView.A;
            if (presenter != null) {
                presenter.hideOverflowMenu();
                MenuPopup popupHelper = presenter.actionButtonPopup;
                if (popupHelper != null && popupHelper.isShowing()) {
                    popupHelper.popup.dismiss();
                }
            }
        }

        // 108: FEATURE_SUPPORT_ACTION_BAR
        callback.windowCallback.onPanelClosed(108, menu);
        enabled = false;
    }

    @Override
    public boolean onMenuOpened(MenuModel menu) {
        ToolbarMenuHost callback = (ToolbarMenuHost) this.target;
        callback.windowCallback.onMenuOpened(108, menu);
        return true;
    }

    @Override
    public void onChanged(Object r) {
        P0_2 observer = (P0_2) target;
        // The value passed in is ignored; the activity's stored result is set before it finishes,
        // and enabled records that it happened.
        SignInHubActivity activity = (SignInHubActivity)observer.i;
        activity.setResult(activity.k, activity.l);
        activity.finish();

        this.enabled = true;
    }

    public boolean isWordBoundary(CharSequence text, int offset) {
        // Null text, a negative offset or one past the end throws; offset may equal the length.
        if (text == null || offset < 0 || text.length() - offset < 0) {
            throw new IllegalArgumentException();
        }

        DirectionAlgorithm delegate = (DirectionAlgorithm)this.target;
        if (delegate == null) {
            return isEnabled();
        }

        // A check of 0 means a boundary and 1 means none; any other answer, or no delegate, falls
        // back to isEnabled().
        switch (delegate.check(text, offset)) {
            case 0: return true;
            case 1: return false;
            default: return isEnabled();
        }
    }

    public void setFailure(Exception e1) {
        // Only the first failure proceeds; under the receiver's lock the first completion wins,
        // storing the exception as its target and waking waiting threads with notifyAll.
        if (enabled)
            return;
        enabled = true;
        ResultHolder fs = (ResultHolder) target;

        LoggerBase receiver = fs.result;

        synchronized (receiver) {
            if (!receiver.enabled) {
                receiver.enabled = true;
                receiver.target = e1;
                receiver.notifyAll();
            }
        }

    }

    @Override
    public String toString() {
        switch (mode) {
            case 7:
                return ((P0_2) target).toString();
            default:
                return super.toString();
        }
    }
}
