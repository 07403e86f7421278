// Stand-in for the UI engine's activity binding interface under its obfuscated name.
package e6;

import android.app.Activity;

public interface b_2 {
    Activity getActivity();
}
