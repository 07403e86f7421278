/*
 * Opens one camera by list index on a private handler thread once the fragment is resumed and its
 * TextureView has a surface. A single capture session feeds both the view and an ImageReader, and
 * each reader image is repacked as NV21 for the listener on the UI thread. Torch, ISO, exposure,
 * zoom, lock and focus calls edit one shared request builder and reissue it, and each completed
 * capture refreshes the cached sensor, lens and AE/AF state.
 */
package camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import app.ui.ConversationListener;

import java.nio.ByteBuffer;
import java.util.Arrays;

/** The capture camera on the camera2 API: a repeating preview to the view and a YUV reader whose frames go to the activity as NV21. */
public class Camera2Fragment extends CameraFragment implements TextureView.SurfaceTextureListener {
    /**
     * Set in onOpened and cleared by stopPreview, a disconnect or an error; while it is set
     * startPreview returns at once.
     */
    public CameraDevice device;
    public CameraCaptureSession session;
    /**
     * The one builder every setter edits; its changes reach the camera only when updateRequest
     * reissues it as the repeating request, or in refocus's single capture.
     */
    public CaptureRequest.Builder request;
    public ImageReader reader;
    public Size previewSize;
    public HandlerThread thread;
    /**
     * Camera, session, capture and reader callbacks run on this handler's thread, so UI work is
     * posted.
     */
    public Handler background;
    public boolean torchOn;
    public float zoom = 1.0F;
    public Integer iso;
    public Long exposureTime;
    public Float focalLength;
    public Float aperture;
    public android.graphics.Rect sensorArea;

    /**
     * The TextureView is the fragment's whole view; its surface listener calls startPreview once a
     * surface exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextureView view = new TextureView(inflater.getContext());
        view.setSurfaceTextureListener(this);
        P = view;
        return view;
    }

    @Override
    public boolean isCamera2() {
        return true;
    }

    @Override
    public boolean isOpened() {
        return device != null;
    }

    @Override
    public boolean isPreviewing() {
        // Needs both a configured session and the running flag, which stopPreview clears before it
        // closes anything.
        return session != null && isPreviewRunning;
    }

    @Override
    public void startPreview() {
        // Returns when a device is open, the fragment is not resumed or no surface exists yet;
        // onSurfaceTextureAvailable retries.
        if (device != null || !isResumed() || !((TextureView) P).isAvailable()) {
            return;
        }
        thread = new HandlerThread("camera");
        thread.start();
        background = new Handler(thread.getLooper());
        CameraManager manager = (CameraManager) requireContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            // cameraId indexes the id list; an index past its end throws and lands in the catch
            // below as a failed open.
            String id = manager.getCameraIdList()[cameraId];
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            sensorOrientation = orientation != null ? orientation : 0;
            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            previewMirrored = facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT;
            Boolean flash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            hasFlashlight = flash != null && flash;
            Float maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
            // Zoom counts as supported only above 1x maximum digital zoom; otherwise applyZoom
            // sets no crop.
            zoomSupported = maxZoom != null && maxZoom > 1.0F;
            sensorArea = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // Fallback when the device has no stream map or no size is closer to the request.
            previewSize = new Size(1280, 720);
            if (map != null) {
                for (Size size : map.getOutputSizes(ImageFormat.YUV_420_888)) {
                    // A size replaces the pick only when its summed width and height gap is
                    // strictly smaller: asking for 1920x1080 scores 1280x720 at 1000 and 1920x1088
                    // at 8.
                    if (Math.abs(size.getWidth() - requestedWidth) + Math.abs(size.getHeight() - requestedHeight)
                            < Math.abs(previewSize.getWidth() - requestedWidth) + Math.abs(previewSize.getHeight() - requestedHeight)) {
                        previewSize = size;
                    }
                }
            }
            reader = ImageReader.newInstance(previewSize.getWidth(), previewSize.getHeight(), ImageFormat.YUV_420_888, bufferCount);
            reader.setOnImageAvailableListener(this::onImage, background);
            manager.openCamera(id, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    device = camera;
                    // The session can only be built from an open device, so it is created here.
                    createSession();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    camera.close();
                    device = null;
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                    device = null;
                    // This runs on the background handler, so the failure is posted to the UI
                    // thread.
                    reportOpenedOnMain(false);
                }
            }, background);
        } catch (CameraAccessException | RuntimeException e) {
            // Setup threw on the calling thread, so the failure is reported directly rather than
            // posted.
            reportOpened(false);
        }
    }

    public final void reportOpenedOnMain(boolean opened) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> reportOpened(opened));
        }
    }

    public final void createSession() {
        try {
            SurfaceTexture texture = ((TextureView) P).getSurfaceTexture();
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface preview = new Surface(texture);
            request = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            request.addTarget(preview);
            // Both surfaces are targets of the same request, so each frame of the repeating
            // request reaches the view and the reader.
            request.addTarget(reader.getSurface());
            device.createCaptureSession(Arrays.asList(preview, reader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession captureSession) {
                    session = captureSession;
                    isPreviewRunning = true;
                    // applyZoom sets the crop and, through updateRequest, issues the first
                    // repeating request; nothing else starts frames flowing, so setters called
                    // before this point take effect here.
                    applyZoom(Math.max(zoom, minZoom));
                    reportOpenedOnMain(true);
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession captureSession) {
                    reportOpenedOnMain(false);
                }
            }, background);
        } catch (CameraAccessException | RuntimeException e) {
            reportOpenedOnMain(false);
        }
    }

    public final void updateRequest() {
        if (session == null) {
            return;
        }
        try {
            session.setRepeatingRequest(request.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest r, TotalCaptureResult result) {
                    iso = result.get(CaptureResult.SENSOR_SENSITIVITY);
                    exposureTime = result.get(CaptureResult.SENSOR_EXPOSURE_TIME);
                    focalLength = result.get(CaptureResult.LENS_FOCAL_LENGTH);
                    aperture = result.get(CaptureResult.LENS_APERTURE);
                    Integer ae = result.get(CaptureResult.CONTROL_AE_STATE);
                    // Stable only in the converged AE state; a locked or still-searching AE reads
                    // as unstable.
                    exposureStable = ae != null && ae == CaptureResult.CONTROL_AE_STATE_CONVERGED;
                    Integer af = result.get(CaptureResult.CONTROL_AF_STATE);
                    // Focusing means an active or passive scan is running; focused, locked or
                    // inactive states read false.
                    isFocusing = af != null && (af == CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN || af == CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN);
                }
            }, background);
        } catch (CameraAccessException | RuntimeException e) {
            // the session was closed meanwhile
        }
    }

    /** Packs a YUV_420_888 image as NV21 (Y plane, then interleaved V/U). */
    public final void onImage(ImageReader imageReader) {
        // acquireLatestImage drops older queued images, so slow processing skips frames instead of
        // queueing them.
        Image image = imageReader.acquireLatestImage();
        if (image == null) {
            return;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        // Full-size Y plus one V/U pair per 2x2 block: 1280x720 gives 921600 + 460800 = 1382400
        // bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer y = planes[0].getBuffer();
        for (int row = 0; row < height; row++) {
            // A row stride may exceed the width, so each row is read from its own offset and the
            // padding is skipped.
            y.position(row * planes[0].getRowStride());
            y.get(nv21, row * width, width);
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int offset = width * height;
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                // The same index serves both chroma planes, computed from plane 1's row and pixel
                // stride.
                int index = row * planes[1].getRowStride() + col * planes[1].getPixelStride();
                nv21[offset++] = v.get(index);
                nv21[offset++] = u.get(index);
            }
        }
        image.close();
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                CameraListener listener = listener();
                if (listener != null) {
                    listener.onFrame(nv21);
                }
            });
        }
    }

    @Override
    public void stopPreview() {
        // The flag drops first so isPreviewing is false at once; the thread quits last, after the
        // session, device and reader are closed.
        isPreviewRunning = false;
        if (session != null) {
            session.close();
            session = null;
        }
        if (device != null) {
            device.close();
            device = null;
        }
        if (reader != null) {
            reader.close();
            reader = null;
        }
        if (thread != null) {
            thread.quitSafely();
            thread = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startPreview();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public boolean isTorchOn() {
        return torchOn;
    }

    @Override
    public void setTorchEnabled(boolean enabled) {
        // With no request yet or no flash unit the call is ignored and torchOn keeps its old
        // value.
        if (request != null && hasFlashlight) {
            torchOn = enabled;
            request.set(CaptureRequest.FLASH_MODE, enabled ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
            updateRequest();
        }
    }

    @Override
    public Integer getIso() {
        return iso;
    }

    @Override
    public void setIso(Integer value) {
        if (request != null) {
            // Manual sensitivity needs auto-exposure off; nothing in this class switches it back
            // on.
            request.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
            request.set(CaptureRequest.SENSOR_SENSITIVITY, value);
            updateRequest();
        }
    }

    @Override
    public Float getExposureTime() {
        // The camera reports nanoseconds and setExposureTime takes them, but this returns seconds:
        // 33333333 ns gives about 0.0333.
        return exposureTime != null ? exposureTime / 1E09F : null;
    }

    @Override
    public void setExposureTime(long exposureTimeNs) {
        if (request != null) {
            request.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
            request.set(CaptureRequest.SENSOR_EXPOSURE_TIME, exposureTimeNs);
            updateRequest();
        }
    }

    @Override
    public Float getFocalLength() {
        return focalLength;
    }

    @Override
    public Float getAperture() {
        return aperture;
    }

    @Override
    public float getZoom() {
        return zoom;
    }

    @Override
    public void applyZoom(float value) {
        zoom = Math.max(value, minZoom);
        if (request != null && sensorArea != null && zoomSupported) {
            // The crop is centred in the active array: 4000x3000 at zoom 2 gives 2000x1500 from
            // (1000, 750) to (3000, 2250).
            int cropWidth = (int) (sensorArea.width() / zoom);
            int cropHeight = (int) (sensorArea.height() / zoom);
            int left = (sensorArea.width() - cropWidth) / 2;
            int top = (sensorArea.height() - cropHeight) / 2;
            request.set(CaptureRequest.SCALER_CROP_REGION, new android.graphics.Rect(left, top, left + cropWidth, top + cropHeight));
        }
        // Runs even when no crop was set, so it also sends any other pending builder changes.
        updateRequest();
    }

    @Override
    public void refocus() {
        if (request != null) {
            // The trigger goes out in one capture and is reset to idle in the builder, so
            // repeating requests do not restart the scan.
            request.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
            try {
                if (session != null) {
                    session.capture(request.build(), null, background);
                }
            } catch (CameraAccessException | RuntimeException e) {
                // the session was closed meanwhile
            }
            request.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        }
    }

    @Override
    public void lockSettings(boolean exposure, boolean whiteBalance) {
        if (request != null) {
            request.set(CaptureRequest.CONTROL_AE_LOCK, exposure);
            request.set(CaptureRequest.CONTROL_AWB_LOCK, whiteBalance);
            updateRequest();
        }
    }

    @Override
    public int getPreviewWidth() {
        return previewSize != null ? previewSize.getWidth() : 0;
    }

    @Override
    public int getPreviewHeight() {
        return previewSize != null ? previewSize.getHeight() : 0;
    }

    @Override
    public int getCameraFacing(Context context, int index) {
        // Reads the facing of any index without opening the camera; -1 for an unknown facing, a
        // bad index or an access error.
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            Integer facing = manager.getCameraCharacteristics(manager.getCameraIdList()[index]).get(CameraCharacteristics.LENS_FACING);
            return facing != null ? facing : -1;
        } catch (CameraAccessException | RuntimeException e) {
            return -1;
        }
    }

    /** The still picture is the preview's current image, turned into a bitmap. */
    @Override
    public void capturePicture(ConversationListener listener) {
        // Without a live preview only the failure callback hears of it, with null.
        if (!(P instanceof TextureView) || !isPreviewing()) {
            if (captureFailedCallback != null) {
                captureFailedCallback.onBitmapTaken(null);
            }
            return;
        }
        isCapturing = true;
        listener.onCaptureDone();
        // getBitmap gives the frame at the view's size; a null one goes to captureFailedCallback
        // when set, otherwise the listener gets it either way.
        Bitmap bitmap = ((TextureView) P).getBitmap();
        isCapturing = false;
        (bitmap != null || captureFailedCallback == null ? listener : captureFailedCallback).onBitmapTaken(bitmap);
    }
}
