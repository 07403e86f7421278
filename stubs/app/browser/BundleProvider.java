// Stand-in for androidx browser's trusted web activity display mode (as a bundle).
package app.browser;

import android.os.Bundle;

public interface BundleProvider {
    Bundle toBundle();
}
