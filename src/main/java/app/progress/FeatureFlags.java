package app.progress;

import android.animation.Animator;

/** A progress drawable's animator state: its indicator positions and colours and the animator. */
public abstract class FeatureFlags extends SharedSqlHolder {
    public Animator animator;

    public FeatureFlags(int variant) {
        super(variant);
    }
}
