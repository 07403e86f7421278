/*
 * Base for screens whose inflated layout is passed to bindViews, which asks subclasses to find
 * each view through the abstract finders. Clicks are wired on three views: back goes to
 * BackClickListener, the action view to LivenessClickListener action 0, and the cancel view to
 * action 1. The header, detail and icon views are only stored for subclasses. Any finder may
 * return null, and that view is then left unwired.
 */
package liveness.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


public abstract class BaseCameraFragment extends BaseUiFragment<FragmentHost> {
    public View detailView;
    public View iconView;
    public View labelView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // bindViews runs before the view is returned, so subclass finders always work on the
        // freshly inflated tree; attachToRoot is false, so viewGroup only supplies layout
        // parameters.
        View inflate = layoutInflater.inflate(2131427383, viewGroup, false);
        bindViews(inflate);
        return inflate;
    }

    public abstract View findActionView(View view);

    public abstract View findCancelButton(View view);

    public abstract View findDetailView(View view);

    public abstract View findHeaderView(View view);

    public abstract View findIconContainer(View view);

    /**
     * Subclasses that override this must call super, or the three click listeners and the
     * labelView, detailView and iconView fields are never set.
     */
    public void bindViews(View view) {
        View findBackButton = findBackButton(view);
        if (findBackButton != null) {
            findBackButton.setOnClickListener(new BackClickListener(this));
        }
        View findActionView = findActionView(view);
        if (findActionView != null) {
            findActionView.setOnClickListener(new LivenessClickListener(this, 0));
        }
        View findCancelButton = findCancelButton(view);
        if (findCancelButton != null) {
            findCancelButton.setOnClickListener(new LivenessClickListener(this, 1));
        }
        this.labelView = findHeaderView(view);
        this.detailView = findDetailView(view);
        this.iconView = findIconContainer(view);
    }

    /**
     * No-op hook; ResultFragment overrides it to remove its style-store observer.
     */
    public void unregisterListeners() {
    }

    public abstract void showErrors(int[] errors);
}
