/*
 * Overrides nothing, so every animator event is ignored; AnimatedIndicator attaches it.
 */
package app.liveness;

import android.animation.AnimatorListenerAdapter;

public final class EmptyAnimatorListener extends AnimatorListenerAdapter {
}
