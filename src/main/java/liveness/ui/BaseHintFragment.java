/*
 * Base for the capture screen. onCreateView inflates a layout, finds the flash, close, hint and
 * back views through abstract finders, writes an initial resolved hint and wires clicks. The flash
 * view gets FragmentClickListener action 0 and the close view action 1, which toggles the light
 * through setCameraLight. setHint and clearHint change only the hint text of a
 * NotificationTextView, but a plain TextView also has its visibility switched. The style store is
 * observed with sessionObserver, with this fragment passed as owner.
 */
package liveness.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnevio.facesdk.view.NotificationTextView;

import app.facesdk.BaseLivenessActivity;
import app.facesdk.FaceSdkManager;
import app.camera.SessionObserver;
import base.StringResolver;
import app.settings.ViewStyler;

public abstract class BaseHintFragment extends BaseUiFragment<UiListener> {
    public ViewStyler colorProvider;
    public View primaryButton;
    public View secondaryButton;
    public TextView hintView;
    public View backButtonView;

    public abstract View findCloseButton(View view);

    public abstract TextView findHintView(View view);

    public abstract View findFlashButton(View view);

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * No-op here; CameraScreenFragment overrides it to tint its buttons and style the hint label.
     */
    public void applyToolbarTint(boolean z) {
    }

    public final void clearHint() {
        TextView textView = this.hintView;
        if (textView != null) {
            if (textView instanceof NotificationTextView) {
                ((NotificationTextView) textView).setHintText(null);
            } else {
                textView.setText(null);
                // Only the plain-TextView branch hides the view; a NotificationTextView keeps its
                // visibility and only loses its hint text.
                this.hintView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The attached host must be a BaseLivenessActivity for this cast to succeed; with no listener
     * attached the request is only logged and the light stays as it was.
     */
    public void setCameraLight(boolean z) {
        ActivityListener activityListener = this.uiListener;
        if (activityListener == null) {
            FaceSdkManager.getInstance().logger.logError("BaseUiFragment#UiListener interface is not implemented in Activity");
            return;
        }
        ((BaseLivenessActivity) (UiListener) activityListener).setScreenLight(z);
    }

    public final void setHint(String str) {
        TextView textView = this.hintView;
        if (textView != null) {
            if (textView instanceof NotificationTextView) {
                ((NotificationTextView) textView).setHintText(str);
                return;
            }
            textView.setText(str);
            // Setting text always makes a plain TextView visible again, undoing a prior clearHint.
            this.hintView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Instance initializer, so the observer exists before onCreateView registers it with the style
     * store.
     */
    public final SessionObserver sessionObserver = new SessionObserver(8, this);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(2131427382, viewGroup, false);
        if (inflate != null) {
            this.primaryButton = findFlashButton(inflate);
            this.secondaryButton = findCloseButton(inflate);
            // The hint view's text is set at once below without a null check, so the layout must
            // contain it.
            TextView textView = this.hintView = findHintView(inflate);
            FaceSdkManager.getInstance();
            Context context = inflate.getContext();
            // cachedContext is set in onAttach and may be null; LivenessClickListener writes the
            // same string ID when a session restarts.
            textView.setText(StringResolver.resolve(context, this.cachedContext, 2131820998));
            this.backButtonView = findBackButton(inflate);
        }
        View findBackButton = findBackButton(inflate);
        if (findBackButton != null) {
            // The back button uses the same BackClickListener wiring as
            // BaseCameraFragment.
            findBackButton.setOnClickListener(new BackClickListener(this));
        }
        View primary = this.primaryButton;
        if (primary != null) {
            primary.setOnClickListener(new FragmentClickListener(this, 0));
        }
        View secondary = this.secondaryButton;
        if (secondary != null) {
            secondary.setOnClickListener(new FragmentClickListener(this, 1));
        }
        FaceSdkManager.getInstance().getViewModelHolder().initStyleStore().observe(this, sessionObserver);
        return inflate;
    }
}
