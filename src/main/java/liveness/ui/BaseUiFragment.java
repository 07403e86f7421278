/*
 * Common base that, in onAttach, keeps the host activity as uiListener if it implements
 * ActivityListener and reads the SDK's weakly held LocalizedString into cachedContext. onDetach
 * clears both, so subclasses see non-null values only while attached and only when they are
 * available.
 */
package liveness.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.facesdk.FaceSdkManager;
import app.bridge3.LocalizedString;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BaseUiFragment<T extends ActivityListener> extends Fragment {
    public ActivityListener uiListener;
    public LocalizedString cachedContext;

    public abstract View findBackButton(View view);

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        // A host that does not implement ActivityListener leaves uiListener null, and every click
        // path that needs it then only logs an error.
        if (activity instanceof ActivityListener) {
            this.uiListener = (ActivityListener) activity;
        }
        // If the referent has been collected, get() returns null and string lookups receive a null
        // cachedContext.
        Reference reference = (WeakReference) FaceSdkManager.getInstance().localizedRef;
        if (reference != null) {
            this.cachedContext = (LocalizedString) reference.get();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Clearing here stops the fragment from holding the activity after detach; callers must
        // handle null at any time.
        this.uiListener = null;
        this.cachedContext = null;
    }
}
