/*
 * Checks under Robolectric that the capture screen refuses to start while the shared reader core
 * is not initialized: it finishes during create and reports error 500 through the core's active
 * callback. It then checks that the screen's layout and the overlay fragment's views can be
 * inflated and looked up. The callback has to be installed on the singleton before the activity is
 * built, because the refusal is reported during create.
 */
package com.ralnevio.documentreader.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import errors.ErrorInfo;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivity3Test {
    @Test
    public void captureScreenRefusesWhileTheReaderIsNotInitialized() {
        AtomicReference<ErrorInfo> outcome = new AtomicReference<>();
        // Only the error argument is kept, since this test checks the code and message and not the
        // action.
        DocumentReaderCore.getInstance().activeCallback = (action, results, error) -> outcome.set(error);

        CaptureActivity3 screen = Robolectric.buildActivity(CaptureActivity3.class).create().get();

        // The result comes from create alone; no start or resume is driven.
        assertTrue(screen.isFinishing());
        assertEquals(500, outcome.get().code);
        // Only the start of the message is compared, so text appended after it does not break the
        // test.
        assertTrue(outcome.get().getMessage().startsWith("Initialization has not performed yet"));
        // the screen's layout and its overlay (inflated by the overlay fragment's own code) hold the views they look up
        LayoutInflater inflater = LayoutInflater.from(screen);
        // The layout is inflated without a parent, so only the views inside it are checked, not
        // how they attach to a window.
        View root = inflater.inflate(2131427477, null);
        assertNotNull(root.findViewById(R.id.cameraPreviewLayout));
        assertNotNull(root.findViewById(R.id.windowOverlay));
        DocumentCaptureFragment overlay = new DocumentCaptureFragment();
        // onCreateView is called directly, outside any fragment manager, so only the fragment's
        // own inflation and its field assignments are exercised.
        overlay.onCreateView(inflater, null, null);
        assertNotNull(overlay.hintTextView);
        assertNotNull(overlay.maskView);
        assertNotNull(overlay.headerHighlight);
    }
}
