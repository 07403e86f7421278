/*
 * Result screen built on BaseCameraFragment. Its finders return views by fixed IDs. bindViews
 * extends the base wiring: it fetches the card, detail and icon containers, fills their labels
 * with strings resolved through cachedContext, and observes the style store. onCreateView then
 * reads the title, message and progress views from the same tree. showErrors chooses which of
 * title and message to show, and unregisterListeners removes the observer bindViews added.
 */
package liveness.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.facesdk.FaceSdkManager;
import app.camera.SessionObserver;
import base.StringResolver;

public final class ResultFragment extends BaseCameraFragment {
    public ImageButton backButton;
    public View cancelButton;
    public View cardView;
    public View detailContainer;
    public TextView hintView;
    public View iconContainer;
    public ImageView iconImageView;
    public TextView infoView;
    public TextView messageView;
    public ProgressBar progressBar;
    public Button retryButton;
    public TextView subtitleView;
    public TextView titleView;

    @Override
    public final View findBackButton(View view) {
        return view.findViewById(2131230968);
    }

    @Override
    public final void showErrors(int[] iArr) {
        // A null array falls back to both the message and the title ID, so both views end up
        // visible, and the case is logged.
        if (iArr == null) {
            iArr = new int[]{2131821054, 2131821056};
            FaceSdkManager.getInstance().logger.logError("Not defined error caught");
        }
        // One ID shows exactly one view. 2131821054, whose text fills the message view, shows
        // messageView and hides titleView; any other single ID, e.g. 2131821056, does the reverse.
        // Any other length, zero included, shows both. Both fields are set in onCreateView, which
        // must run first.
        if (iArr.length == 1) {
            View hiddenView;
            if (iArr[0] == 2131821054) {
                this.messageView.setVisibility(View.VISIBLE);
                hiddenView = this.titleView;
            } else {
                this.titleView.setVisibility(View.VISIBLE);
                hiddenView = this.messageView;
            }
            hiddenView.setVisibility(View.GONE);
        } else {
            this.titleView.setVisibility(View.VISIBLE);
            this.messageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final View findCancelButton(View view) {
        return view.findViewById(2131230864);
    }

    @Override
    public final View findHeaderView(View view) {
        return view.findViewById(2131231208);
    }

    @Override
    public final View findActionView(View view) {
        return view.findViewById(2131231221);
    }

    @Override
    public final View findDetailView(View view) {
        return view.findViewById(2131231220);
    }

    @Override
    public final View findIconContainer(View view) {
        return view.findViewById(2131231417);
    }

    @Override
    public final void bindViews(View view) {
        super.bindViews(view);
        // These are the IDs used by findHeaderView, findDetailView and findIconContainer, so the
        // views super.bindViews stored as labelView, detailView and iconView are looked up again
        // here.
        View cardRoot = view.findViewById(2131231208);
        this.cardView = cardRoot;
        // Only the subtitle is null-checked; the lookups below assume their views exist in the
        // layout.
        TextView subtitle = (TextView) cardRoot.findViewById(2131231071);
        this.subtitleView = subtitle;
        if (subtitle != null) {
            FaceSdkManager.getInstance();
            subtitle.setText(StringResolver.resolve(view.getContext(), this.cachedContext, 2131821052));
        }
        View detailRoot = view.findViewById(2131231220);
        this.detailContainer = detailRoot;
        TextView detailHeader = (TextView) detailRoot.findViewById(2131231360);
        FaceSdkManager.getInstance();
        detailHeader.setText(StringResolver.resolve(view.getContext(), this.cachedContext, 2131821057));
        TextView detailInfo = (TextView) this.detailContainer.findViewById(2131231009);
        FaceSdkManager.getInstance();
        detailInfo.setText(StringResolver.resolve(view.getContext(), this.cachedContext, 2131821055));
        TextView title = this.titleView = (TextView) this.detailContainer.findViewById(2131231333);
        FaceSdkManager.getInstance();
        title.setText(StringResolver.resolve(view.getContext(), this.cachedContext, 2131821056));
        // This message TextView is only filled with text here; the messageView field is assigned
        // later in onCreateView.
        TextView message = (TextView) this.detailContainer.findViewById(2131230967);
        FaceSdkManager.getInstance();
        message.setText(StringResolver.resolve(view.getContext(), this.cachedContext, 2131821054));
        // retryButton is found by the ID findActionView uses, which super.bindViews already wired
        // to LivenessClickListener action 0.
        Button button = this.retryButton = (Button) this.detailContainer.findViewById(2131231221);
        FaceSdkManager.getInstance();
        button.setText(StringResolver.resolve(view.getContext(), this.cachedContext, 2131821053));
        this.backButton = (ImageButton) this.detailContainer.findViewById(2131230968);
        // hintView and infoView re-read the views just filled with the header and info text.
        this.hintView = (TextView) this.detailContainer.findViewById(2131231360);
        this.infoView = (TextView) this.detailContainer.findViewById(2131231009);
        View iconRoot = view.findViewById(2131231417);
        this.iconContainer = iconRoot;
        this.iconImageView = (ImageView) iconRoot.findViewById(2131231032);
        this.cancelButton = view.findViewById(2131230864);
        // sessionObserver is set during construction, so it is ready here; unregisterListeners
        // removes this same instance.
        FaceSdkManager.getInstance().getViewModelHolder().initStyleStore().observe(this, this.sessionObserver);
    }

    @Override
    public final void unregisterListeners() {
        FaceSdkManager.getInstance().getViewModelHolder().initStyleStore().removeObserver(this.sessionObserver);
    }

    public final SessionObserver sessionObserver = new SessionObserver(9, this);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // super.onCreateView inflates and runs this class's bindViews before returning.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (onCreateView == null) {
            return null;
        }
        // These are read from the root, not from detailContainer; messageView, which showErrors
        // needs, is assigned only here.
        this.titleView = (TextView) onCreateView.findViewById(2131231333);
        this.messageView = (TextView) onCreateView.findViewById(2131230967);
        this.progressBar = (ProgressBar) onCreateView.findViewById(2131231209);
        return onCreateView;
    }
}
