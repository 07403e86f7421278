/*
 * Runs the legacy camera behind a SurfaceView. startPreview opens the camera, reads its
 * orientation and facing, picks the supported preview size closest to the requested one, sets
 * NV21, and notes torch and zoom support. Frames need both an open camera and a ready surface, so
 * whichever comes second, startPreview or surfaceCreated, calls startFrames. Frames arrive through
 * a fixed pool of callback buffers: each is passed to the activity and then queued again.
 * stopPreview releases the camera, and capturePicture takes a JPEG, hands back a bitmap and
 * restarts frames.
 */
package camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import app.ui.ConversationListener;

import java.util.List;

/** The capture camera on the legacy android.hardware.Camera API (NV21 preview frames). */
public class LegacyCameraFragment extends CameraFragment implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Non-null only between a successful open and stopPreview; the failure path releases it and
     * resets it to null.
     */
    public Camera camera;
    public Camera.Size previewSize;
    /**
     * Set and cleared by the surface callbacks; startPreview starts frames only when it is true.
     */
    public boolean surfaceReady;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SurfaceView view = new SurfaceView(inflater.getContext());
        // Registering this fragment lets surfaceCreated start frames when the camera was opened
        // first.
        view.getHolder().addCallback(this);
        P = view;
        return view;
    }

    @Override
    public boolean isCamera2() {
        return false;
    }

    @Override
    public boolean isOpened() {
        return camera != null;
    }

    @Override
    public boolean isPreviewing() {
        return isPreviewRunning;
    }

    @Override
    public void startPreview() {
        // Returns early when a camera is already open, so a second call never opens it twice, and
        // when the fragment isn't resumed.
        if (camera != null || !isResumed()) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            sensorOrientation = info.orientation;
            // A front-facing camera is marked as mirrored.
            previewMirrored = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            Camera.Parameters params = camera.getParameters();
            // Null when the list is null or empty: the camera's default preview size is then kept,
            // no buffers are queued, and the preview width and height read as 0.
            previewSize = choosePreviewSize(params.getSupportedPreviewSizes());
            if (previewSize != null) {
                params.setPreviewSize(previewSize.width, previewSize.height);
            }
            params.setPreviewFormat(ImageFormat.NV21);
            List<String> flashModes = params.getSupportedFlashModes();
            // The torch counts as available only if FLASH_MODE_TORCH is among the supported flash
            // modes.
            hasFlashlight = flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH);
            zoomSupported = params.isZoomSupported();
            camera.setParameters(params);
            // The surface may not exist yet; in that case surfaceCreated starts the frames later.
            if (surfaceReady) {
                startFrames();
            }
            reportOpened(true);
        } catch (Exception e) {
            // Releases a camera that opened but failed to configure before dropping the reference.
            if (camera != null) {
                camera.release();
            }
            camera = null;
            reportOpened(false);
        }
    }

    /**
     * Picks the size with the smallest sum of width and height differences; strict "<" keeps the
     * earlier size on a tie. Example with 1280x720 requested: 1920x1080 scores 1000, 1280x960
     * scores 240 and 1024x768 scores 304, so 1280x960 wins.
     */
    public final Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (best == null || Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight)
                        < Math.abs(best.width - requestedWidth) + Math.abs(best.height - requestedHeight)) {
                    best = size;
                }
            }
        }
        return best;
    }

    public final void startFrames() {
        try {
            // P is the SurfaceView made in onCreateView.
            camera.setPreviewDisplay(((SurfaceView) P).getHolder());
            if (previewSize != null) {
                for (int i = 0; i < bufferCount; i++) {
                    // NV21 uses 12 bits per pixel, so each buffer is width*height*3/2 bytes; for
                    // 1280x720 that is 1,382,400 bytes.
                    camera.addCallbackBuffer(new byte[previewSize.width * previewSize.height * 3 / 2]);
                }
            }
            // With this callback, frames are delivered only into queued buffers; when none are
            // queued, frames are dropped.
            camera.setPreviewCallbackWithBuffer(this);
            camera.startPreview();
            isPreviewRunning = true;
            // Each start of frames resets the zoom to minZoom.
            applyZoom(minZoom);
        } catch (Exception e) {
            reportOpened(false);
        }
    }

    @Override
    public void stopPreview() {
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame reaches a
            // released camera.
            camera.setPreviewCallbackWithBuffer(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        isPreviewRunning = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        CameraListener listener = listener();
        if (listener != null && data != null) {
            listener.onFrame(data);
        }
        // After stopPreview the camera is null and the buffer is not returned.
        if (camera != null) {
            camera.addCallbackBuffer(data);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        // Starts frames when the camera was opened before the surface existed.
        if (camera != null && !isPreviewRunning) {
            startFrames();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; the preview keeps running until stopPreview.
        surfaceReady = false;
    }

    @Override
    public boolean isTorchOn() {
        return camera != null && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
    }

    @Override
    public void setTorchEnabled(boolean enabled) {
        // Ignored when no camera is open or the torch isn't supported.
        if (camera != null && hasFlashlight) {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(enabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
        }
    }

    /** The legacy API reports no ISO, exposure time or aperture. */
    @Override
    public Integer getIso() {
        return null;
    }

    @Override
    public void setIso(Integer iso) {
    }

    @Override
    public Float getExposureTime() {
        return null;
    }

    @Override
    public void setExposureTime(long exposureTimeNs) {
    }

    @Override
    public Float getFocalLength() {
        return camera != null ? camera.getParameters().getFocalLength() : null;
    }

    @Override
    public Float getAperture() {
        return null;
    }

    @Override
    public float getZoom() {
        if (camera == null || !zoomSupported) {
            return 1.0F;
        }
        Camera.Parameters params = camera.getParameters();
        // Zoom ratios are in hundredths, so a ratio of 250 at the current index gives 2.5.
        return params.getZoomRatios().get(params.getZoom()) / 100.0F;
    }

    @Override
    public void applyZoom(float zoom) {
        if (camera == null || !zoomSupported) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        List<Integer> ratios = params.getZoomRatios();
        int index = 0;
        // Takes the first index whose ratio reaches max(zoom, minZoom)*100, capped at getMaxZoom.
        // Example: ratios [100, 150, 200, 300] and zoom 1.8 give a target of 180, so the index
        // stops at 2 (2.0x); anything above 3.0 ends at the maximum index.
        while (index < params.getMaxZoom() && ratios.get(index) < Math.max(zoom, minZoom) * 100.0F) {
            index++;
        }
        params.setZoom(index);
        camera.setParameters(params);
    }

    @Override
    public void refocus() {
        // Autofocus runs only while previewing; isFocusing is cleared by the focus callback or
        // when autoFocus throws.
        if (camera != null && isPreviewRunning) {
            isFocusing = true;
            try {
                camera.autoFocus((success, cam) -> isFocusing = false);
            } catch (RuntimeException e) {
                isFocusing = false;
            }
        }
    }

    @Override
    public void lockSettings(boolean exposure, boolean whiteBalance) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        // Each lock is applied only where supported; passing false releases it.
        if (params.isAutoExposureLockSupported()) {
            params.setAutoExposureLock(exposure);
        }
        if (params.isAutoWhiteBalanceLockSupported()) {
            params.setAutoWhiteBalanceLock(whiteBalance);
        }
        camera.setParameters(params);
    }

    @Override
    public int getPreviewWidth() {
        // 0 until a preview size has been chosen.
        return previewSize != null ? previewSize.width : 0;
    }

    @Override
    public int getPreviewHeight() {
        return previewSize != null ? previewSize.height : 0;
    }

    @Override
    public int getCameraFacing(Context context, int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        return info.facing;
    }

    @Override
    public void capturePicture(ConversationListener listener) {
        // Without an open, previewing camera the listener is never called; only
        // captureFailedCallback, if set, gets null.
        if (camera == null || !isPreviewRunning) {
            if (captureFailedCallback != null) {
                captureFailedCallback.onBitmapTaken(null);
            }
            return;
        }
        isCapturing = true;
        // The shutter moment goes to onCaptureDone; no raw data is requested, and the JPEG
        // callback decodes the bytes.
        camera.takePicture(listener::onCaptureDone, null, (data, cam) -> {
            isCapturing = false;
            Bitmap bitmap = data != null ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
            (bitmap != null || captureFailedCallback == null ? listener : captureFailedCallback).onBitmapTaken(bitmap);
            // The legacy API stops the preview after takePicture, so the flag is reset and
            // startFrames restarts the preview and queues fresh buffers.
            isPreviewRunning = false;
            startFrames();
        });
    }
}
