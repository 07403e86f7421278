/*
 * Runs a value reported over BLE on the capture screen and updates the battery icon for kind 2
 * only.
 */
package tasks;

import com.ralnevio.documentreader.api.BleActivityBase;
import com.ralnevio.documentreader.api.BleCallbackHandler;
import com.ralnevio.documentreader.api.CaptureActivity3;

/** Shows a value the BLE torch reported on the capture screen (kind 2: its battery level). */
public final class ValueTask implements Runnable {
    public final int value;
    public final int kind;
    public final BleCallbackHandler handler;

    public ValueTask(int value, int kind, BleCallbackHandler handler) {
        this.value = value;
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void run() {
        CaptureActivity3 activity = (CaptureActivity3) handler.activity;
        // Any other kind, or a camera UI that is missing or not ready, leaves the icon unchanged.
        // The value passes straight to setBatteryIcon.
        if (kind == 2 && activity.cameraUi != null && activity.cameraUi.isReady()) {
            BleActivityBase.setBatteryIcon(value, activity.cameraUi.iconImageView);
        }
    }
}
