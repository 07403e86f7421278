// Stand-in for the browser library's engagement signals callback under the name the code uses.
package app.browser;

import android.os.Bundle;

public interface ScrollSignalsCallback {
    void onGreatestScrollPercentageIncreased(int percentage, Bundle extras);
}
