// Stand-in for a Play services value class made by app.ipc2.MultiParcelCreator (kind 14): a bundle.
package bundle;

import android.os.Bundle;

public class BundleHolder {
    public final Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }
}
