/*
 * Fragment screen that shows a layout with a progress bar and has no back button. onCreateView
 * inflates the layout, then registers a PostRequest observer, built from the view and progress
 * bar, on the SDK's style store with this fragment as owner.
 */
package app.liveness;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.geolocator.PostRequest;
import app.facesdk.FaceSdkManager;
import liveness.ui.BaseUiFragment;

public final class LivenessFragment extends BaseUiFragment {
    @Override
    public final View findBackButton(View fragmentView) {
        return null;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(2131427381, viewGroup, false);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        PostRequest observer = new PostRequest(this, view, progressBar, 12);
        FaceSdkManager.getInstance().getViewModelHolder().initStyleStore().observe(this, observer);
        return view;
    }
}
