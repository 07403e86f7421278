package app.bridge3;

import android.view.View;

import app.customization.EventReporter;
import app.json.JsonFieldReader;
import com.ralnevio.facesdk.LivenessCaptureActivity;

/**
 * Mode 0 forwards the view tag unchanged, mode 1 converts it through JsonFieldReader first, and
 * any other mode only reads LivenessCaptureActivity.DEFAULT_RETRY_COUNT.
 */
public final class ClickListener implements View.OnClickListener {
   public final int mode;

   public ClickListener(int mode) {
       this.mode = mode;
   }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ReaderPlugin.sendEvent(v.getTag(), "onCustomButtonTappedEvent");
                break;

            case 1:
                // Only mode 1 passes the tag through b7.g_2.e before converting it.
                Object tag = v.getTag();
                b7.g_2.e(tag, "getTag(...)");
                EventReporter.sendEvent(JsonFieldReader.read(tag), "onCustomButtonTappedEvent");
                break;

            default:
                // Reading the field makes sure the activity class is initialized.
                int ignored = LivenessCaptureActivity.DEFAULT_RETRY_COUNT;
                break;
        }
    }
}
