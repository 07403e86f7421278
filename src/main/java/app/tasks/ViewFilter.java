/*
 * A single predicate that decides whether a given view is picked.
 */
package app.tasks;

import android.view.View;

/** Picks views. */
public interface ViewFilter {
    boolean matches(View view);
}
