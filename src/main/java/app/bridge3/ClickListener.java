package app.bridge3;

import android.view.View;

import app.customization.EventReporter;
import app.jsonfields.JsonFieldReader;
import com.ralnevio.facesdk.LivenessCaptureActivity;

/**
 * Mode 1 converts the view tag through JsonFieldReader before sending it, and any other mode only
 * reads LivenessCaptureActivity.DEFAULT_RETRY_COUNT. (Mode 0, the reader's, is
 * CustomButtonTapListener.)
 */
public final class ClickListener implements View.OnClickListener {
   public final int mode;

   public ClickListener(int mode) {
       this.mode = mode;
   }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 1:
                // Only mode 1 passes the tag through Intrinsics.checkNotNullExpressionValue before converting it.
                Object tag = v.getTag();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tag, "getTag(...)");
                EventReporter.sendEvent(JsonFieldReader.read(tag), "onCustomButtonTappedEvent");
                break;

            default:
                // Reading the field makes sure the activity class is initialized.
                int ignored = LivenessCaptureActivity.DEFAULT_RETRY_COUNT;
                break;
        }
    }
}
