/*
 * Base of the capture camera fragments: subclasses supply opening, preview, torch, exposure, zoom,
 * focus and capture behind the abstract methods, and this class ties them to the fragment
 * lifecycle. onCreate reads the camera index, onResume calls startPreview, and onPause calls
 * stopPreview before the pause completes. Subclasses write what they learn about the camera into
 * the public fields and report whether opening worked through reportOpened, which reaches the
 * activity only when it implements CameraListener.
 */
package camera;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.ConversationListener;

/**
 * The capture screen's camera: opens the camera given by the "cameraID" argument, shows its preview
 * in P and hands each preview frame to the activity (a CameraListener). Camera2Fragment and
 * LegacyCameraFragment drive the two platform camera APIs.
 */
public abstract class CameraFragment extends Fragment {
    /**
     * Read from the "cameraID" argument in onCreate, defaulting to 0; it is left unchanged when
     * the fragment has no arguments.
     */
    public int cameraId;
    public int sensorOrientation;
    /**
     * Lower bound for zoom: the legacy subclass never sets a zoom below it and applies it each
     * time frames start.
     */
    public float minZoom = 1.0F;
    public boolean isPreviewRunning;
    public int requestedWidth;
    public int requestedHeight;
    /**
     * How many preview buffers the legacy subclass queues each time frames start.
     */
    public int bufferCount = 3;
    public boolean isFocusing;
    public boolean exposureStable;
    public boolean isCapturing;
    public boolean hasFlashlight;
    public boolean previewMirrored;
    public boolean bleEnabled;
    public boolean zoomSupported;
    /**
     * In the legacy subclass this receives a null bitmap when a capture can't start or yields no
     * bitmap.
     */
    public ConversationListener captureFailedCallback;
    /** The preview view; null until the view is created. */
    public View P;

    public abstract boolean isCamera2();

    public abstract boolean isOpened();

    public abstract boolean isPreviewing();

    public abstract boolean isTorchOn();

    public abstract void setTorchEnabled(boolean enabled);

    public abstract Integer getIso();

    public abstract void setIso(Integer iso);

    public abstract Float getExposureTime();

    public abstract void setExposureTime(long exposureTimeNs);

    public abstract Float getFocalLength();

    public abstract Float getAperture();

    public abstract float getZoom();

    public abstract void applyZoom(float zoom);

    public abstract void refocus();

    public abstract void lockSettings(boolean exposure, boolean whiteBalance);

    public abstract void startPreview();

    public abstract void stopPreview();

    public abstract int getPreviewWidth();

    public abstract int getPreviewHeight();

    public abstract int getCameraFacing(Context context, int index);

    public abstract void capturePicture(ConversationListener listener);

    public final int getCameraApi() {
        return isCamera2() ? 2 : 1;
    }

    public int getImageWidth() {
        return getPreviewWidth();
    }

    public int getImageHeight() {
        return getPreviewHeight();
    }

    /**
     * Both surface sizes are 0 while P is null, that is, before the view has been created.
     */
    public final int getSurfaceWidth() {
        return P != null ? P.getWidth() : 0;
    }

    public final int getSurfaceHeight() {
        return P != null ? P.getHeight() : 0;
    }

    public final void turnOffFlash() {
        setTorchEnabled(false);
    }

    /** Focuses on the document's area; a plain refocus where the camera takes no focus areas. */
    public void updateFocusArea(Object documentPosition) {
        refocus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cameraId = getArguments().getInt("cameraID", 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startPreview();
    }

    @Override
    public void onPause() {
        stopPreview();
        super.onPause();
    }

    public final CameraListener listener() {
        // Null when the fragment is detached or its activity doesn't implement CameraListener, so
        // callers must check.
        return getActivity() instanceof CameraListener ? (CameraListener) getActivity() : null;
    }

    /**
     * Success or failure goes to onCameraSwitched; it is dropped when there is no listener.
     */
    public final void reportOpened(boolean opened) {
        CameraListener listener = listener();
        if (listener != null) {
            listener.onCameraSwitched(opened);
        }
    }
}
