// Stand-in for the fragment library's manager state that its public API hides (parent fragment, host,
// lifecycle callbacks dispatcher).
package fragmentstate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;

public class FragmentManager {
    public ParentFragment mParent;
    public Host mHost;
    public Dispatcher mLifecycleCallbacksDispatcher;

    /** The parent fragment (k: its manager). */
    public static class ParentFragment {
        public FragmentManager k() {
            return null;
        }
    }

    /** The host (its context). */
    public static class Host {
        public Context mContext;
    }

    /** The lifecycle callbacks dispatcher. */
    public static class Dispatcher {
        /**
         * Each dispatch method here has an empty body and notifies no one, unlike androidx, whose
         * dispatcher calls the registered fragment lifecycle callbacks.
         */
        public void dispatchFragmentActivityCreated(Fragment f, boolean onlyRecursive) {
        }

        public void dispatchFragmentPreCreated(Fragment f, boolean onlyRecursive) {
        }

        public void dispatchFragmentCreated(Fragment f, boolean onlyRecursive) {
        }

        public void dispatchFragmentAttached(Fragment f, boolean onlyRecursive) {
        }

        public void dispatchFragmentPreAttached(Fragment f, boolean onlyRecursive) {
        }

        public void dispatchFragmentDestroyed(Fragment f, boolean onlyRecursive) {
        }

        public void dispatchFragmentDetached(Fragment f, boolean onlyRecursive) {
        }

        public void dispatchFragmentPaused(Fragment f, boolean onlyRecursive) {
        }

        public void dispatchFragmentResumed(Fragment f, boolean onlyRecursive) {
        }

        public void dispatchFragmentStarted(Fragment f, boolean onlyRecursive) {
        }

        public void dispatchFragmentStopped(Fragment f, boolean onlyRecursive) {
        }

        public void dispatchFragmentSaveState(Fragment f, Bundle outState, boolean onlyRecursive) {
        }

        public void dispatchFragmentViewCreated(Fragment f, View v, boolean onlyRecursive) {
        }

        public void dispatchFragmentViewDestroyed(Fragment f, boolean onlyRecursive) {
        }
    }
}
