package app.bridge3;

import android.view.View;

/**
 * Sends the tag of a custom button the app added to a reader screen to the caller as
 * onCustomButtonTappedEvent. (Once mode 0 of ClickListener.)
 */
public final class CustomButtonTapListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        ReaderPlugin.sendEvent(v.getTag(), "onCustomButtonTappedEvent");
    }
}
