/*
 * Runs later on a capture fragment and shows the corner image and starts its animation, but only
 * if the fragment is ready by then.
 */
package tasks;

import android.animation.AnimatorSet;
import android.view.View;

import com.ralnevio.documentreader.api.DocumentCaptureFragment;

/** Starts the example image's animation once the capture overlay is still showing. */
public final class DelayedRunnable implements Runnable {
    public final DocumentCaptureFragment fragment;
    public final int mode;
    public final Object animation;

    public DelayedRunnable(DocumentCaptureFragment fragment, int mode, Object animation) {
        this.fragment = fragment;
        this.mode = mode;
        this.animation = animation;
    }

    @Override
    public void run() {
        // When the fragment is not ready, the image stays as it was and the animation does not
        // start. The mode field is not read here.
        if (fragment.isReady()) {
            fragment.cornerImageView.setVisibility(View.VISIBLE);
            ((AnimatorSet) animation).start();
        }
    }
}
