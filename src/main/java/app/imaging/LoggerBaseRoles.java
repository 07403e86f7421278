package app.imaging;

import android.util.SparseArray;
import android.view.KeyEvent;

import androidx.appcompat.widget.ActionMenuView;
import androidx.lifecycle.Observer;

import app.docreader.model.BoundingBox;

import async.ResultHolder;

import camera.FrameBuilder;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ralnevio.documentreader.api.DocumentReaderCore;

import detection.DetectedFace;

import detector.CallbackHelper;

import engine.DetectorEngine;

import face.Face;

import io.sentry.P0_2;

import java.nio.ByteBuffer;


import loader.DataLoader;

import menu.MenuModel;
import menu.MenuPopup;
import menu.MenuPresenterCallback;

import presenter.OverflowPresenter;

import text.DirectionAlgorithm;

import toolbar.ToolbarMenuHost;

import vision.FrameMetadata;

/**
 * The roles LoggerBase once played besides logging, each picked by mode: menu presenter callback,
 * observer (sign-in result), face detector on camera frames (3), key event reply (2), word
 * boundary check, failure holder, and the text of its target (7).
 */
public class LoggerBaseRoles extends LoggerBase implements MenuPresenterCallback, Observer {
    public LoggerBaseRoles(int mode) {
        super(mode);
    }

    public LoggerBaseRoles(int mode, Object target) {
        super(mode, target);
    }

    public LoggerBaseRoles(DirectionAlgorithm delegate, boolean enabled) {
        this(1, delegate);
        this.enabled = enabled;
    }

    public LoggerBaseRoles(DataLoader adapter, P0_2 observer) {
        mode = 7;
        enabled = false;
        target = observer;
    }

    public LoggerBaseRoles(BottomSheetBehavior sb, boolean b) {
        mode = 8;
        target = sb;
        enabled = b;
    }

    @Override
    public void onMenuClosed(MenuModel menu, boolean z) {
        // Acts as a re-entry guard: a nested call made while this one is closing returns at once.
        if (enabled)
            return;

        enabled = true;
        ToolbarMenuHost callback = (ToolbarMenuHost) this.target;
        ActionMenuView actionMenuView = callback.decorToolbar.toolbar.menuView;
        if (actionMenuView != null) {
            OverflowPresenter presenter = actionMenuView.A;
            if (presenter != null) {
                presenter.hideOverflowMenu();
                MenuPopup popupHelper = presenter.actionButtonPopup;
                if (popupHelper != null && popupHelper.isShowing()) {
                    popupHelper.popup.dismiss();
                }
            }
        }

        // 108: FEATURE_SUPPORT_ACTION_BAR
        callback.windowCallback.onPanelClosed(108, menu);
        enabled = false;
    }

    @Override
    public boolean onMenuOpened(MenuModel menu) {
        ToolbarMenuHost callback = (ToolbarMenuHost) this.target;
        callback.windowCallback.onMenuOpened(108, menu);
        return true;
    }

    @Override
    public void onChanged(Object r) {
        P0_2 observer = (P0_2) target;
        SignInHubActivity activity = (SignInHubActivity)observer.i;
        activity.setResult(activity.k, activity.l);
        activity.finish();

        this.enabled = true;
    }

    public DetectedFace[] detectFaces(ByteBuffer buffer, int width, int height, int format, int rotationDegrees, int level) {

        CallbackHelper contenxt = (CallbackHelper)this.target;
        if (contenxt == null || ((DetectorEngine) contenxt.engine).getHandle() == null || this.enabled) {
            ((LoggerBase) DocumentReaderCore.getInstance().logger).logInfo("Frame detector skipped");
            return null;
        }

        long started = System.currentTimeMillis();
        ((LoggerBase) DocumentReaderCore.getInstance().logger).logInfo("onFrame: Face detector is starting in level: " + level);

        FrameBuilder frameBuilder = new FrameBuilder(1);
        if (buffer == null) {
            throw new IllegalArgumentException("Null image data supplied.");
        }

        // Only the luma area is checked, e.g. 640 x 480 needs a capacity of at least 307200 bytes.
        if (buffer.capacity() < width * height) {
            throw new IllegalArgumentException("Invalid image data size.");
        }

        // Only these three format codes are accepted.
        if (format != 16 && format != 17 && format != 842094169) {
            throw new IllegalArgumentException("Unsupported image format: " + format);
        }

        frameBuilder.imageData = buffer;

        FrameMetadata frameMetaData = (FrameMetadata)frameBuilder.metadata;
        frameMetaData.width = width;
        frameMetaData.height = height;
        // rotationDegrees holds a quarter-turn index from 0 to 3, not degrees; the switch below
        // and the wrap at 4 rely on that.
        frameMetaData.rotation = rotationDegrees;
        SparseArray<Face> faces = new SparseArray<>();
        try {
            faces = ((CallbackHelper)this.target).detect(frameBuilder);
        } catch (IllegalStateException e) {
            ((LoggerBase) DocumentReaderCore.getInstance().logger).logInfo("Detector released. Frame skipped");
            // Once set, every later frame is rejected by the check at the top.
            this.enabled = true;
            return null;
        }

        long took = System.currentTimeMillis() - started;
        ((LoggerBase) DocumentReaderCore.getInstance().logger).logInfo("onFrame: Face detector is finished, found faces count: " + faces.size() + " in: " + took + " ms, level: " + level + " angle: " + rotationDegrees);

        // With no faces, retries with the next quarter turn until level 3. Starting at level 0
        // with rotation 3, the tries use 3, 0, 1, 2.
        if(faces.size() <= 0) {
            if (level == 3) {
                return null;
            }

            return detectFaces(buffer, width, height, format,  rotationDegrees + 1 == 4 ? 0 :  rotationDegrees +  1, level + 1);
        }

        DetectedFace[] retres = new DetectedFace[faces.size()];
        // Iterate over each face and extract bounding box information
        for (int index = 0; index < faces.size(); ++index) {
            Face face = faces.get(faces.keyAt(index));
            // A null face leaves a null entry in the result array.
            if (face != null) {
                float fw = face.width;
                float fh = face.height;
                int hs = (int)fh;
                int ws = (int)fw;

                int x = 0;
                int y  = 0;

                // Maps the box back to the unrotated frame. For index 2 with width 640, x 100 and
                // box width 50, x becomes 640 - 100 - 50 = 490. Any other index leaves x and y at
                // 0.
                switch (rotationDegrees) {
                    case 0:
                        x = (int)face.getPosition().x;
                        y = (int)face.getPosition().y;
                        break;
                    case 1:
                        x = (int)face.getPosition().y;
                        y = height - (int)face.getPosition().x - ws;
                        break;
                    case 2:
                        x = width - (int)face.getPosition().x - ws;
                        y = height - (int)face.getPosition().y - hs;
                        break;
                    case 3:
                        x = width - (int)face.getPosition().y - hs;
                        y = (int)face.getPosition().x;
                        break;
                }

                DetectedFace occurrenceResult =  new DetectedFace(0);
                BoundingBox box = new BoundingBox();
                occurrenceResult.bounds = box;
                occurrenceResult.index = index;
                // Adds 90 per retry, e.g. level 2 with a face roll of 5 gives 185.
                occurrenceResult.rollAngle = level * 90 + ((int)face.rollAngle);
                box.height = hs;
                box.width = ws;
                box.x = x;
                box.y = y;
                retres[index] = occurrenceResult;

                ((LoggerBase) DocumentReaderCore.getInstance().logger).logInfo("onFrame: face coordinates X: " + x + " Y: " + y + " rollAngle: " + occurrenceResult.rollAngle);
            }
        }
        return retres;
    }

    public boolean isWordBoundary(CharSequence text, int offset) {
        // offset may equal text.length().
        if (text == null || offset < 0 || text.length() - offset < 0) {
            throw new IllegalArgumentException();
        }

        DirectionAlgorithm delegate = (DirectionAlgorithm)this.target;
        if (delegate == null) {
            return isEnabled();
        }

        // Result 0 means true and 1 false; anything else falls back to enabled, which the
        // DirectionAlgorithm constructor sets.
        switch (delegate.check(text, offset)) {
            case 0: return true;
            case 1: return false;
            default: return isEnabled();
        }
    }

    public void setFailure(Exception e1) {
        // Only the first call per instance acts.
        if (enabled)
            return;
        enabled = true;
        ResultHolder fs = (ResultHolder) target;

        LoggerBase receiver = fs.result;

        // Locking the receiver makes the first completion win and lets notifyAll wake threads
        // waiting on it; target then holds the exception.
        synchronized (receiver) {
            if (!receiver.enabled) {
                receiver.enabled = true;
                receiver.target = e1;
                receiver.notifyAll();
            }
        }

    }

    @Override
    public String toString() {
        switch (mode) {
            case 7:
                // Mode 7 reports its target's text.
                return ((P0_2) target).toString();
            default:
                return super.toString();
        }
    }
}
