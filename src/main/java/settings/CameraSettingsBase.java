package settings;

import android.hardware.camera2.CaptureRequest;

import app.delegate.CameraContext;

/** One camera setting, worked out for a camera and applied to each capture request. */
public abstract class CameraSettingsBase {
    public final CameraContext context;

    public CameraSettingsBase(CameraContext context) {
        this.context = context;
    }

    public abstract void apply(CaptureRequest.Builder builder);
}
