package liveness.ui;

import android.view.View;

/** The back button of the face screens' fragments (kind 7 of DelegatingClickListener): tells their activity. */
public final class BackClickListener implements View.OnClickListener {
    public final androidx.fragment.app.Fragment target;

    public BackClickListener(androidx.fragment.app.Fragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        Object activity = target.getActivity();
        if (activity instanceof ActivityListener) {
            ((ActivityListener) activity).onActivityEvent();
        }
    }
}
