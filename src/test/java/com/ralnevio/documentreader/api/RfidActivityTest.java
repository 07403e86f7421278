/*
 * Checks that the RFID screen, created while the reader core is not initialized, finishes and sets
 * its blocked flag, and that its first report is action 4 with error 500 and the full refusal
 * message.
 */
package com.ralnevio.documentreader.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import errors.ErrorInfo;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RfidActivityTest {
    @Test
    public void rfidScreenRefusesWhileTheReaderIsNotInitialized() {
        List<Object[]> outcomes = new ArrayList<>();
        // Each callback is stored as an action and error pair, so the first report's action can be
        // checked as well as its error; it must be installed before create runs.
        DocumentReaderCore.getInstance().activeCallback = (action, results, error) -> outcomes.add(new Object[]{action, error});

        RfidActivity activity = Robolectric.buildActivity(RfidActivity.class).create().get();

        assertTrue(activity.isFinishing());
        assertTrue(activity.startBlocked);
        // Only the first report is checked; any later ones are ignored.
        assertEquals(4, outcomes.get(0)[0]);
        ErrorInfo error = (ErrorInfo) outcomes.get(0)[1];
        assertEquals(500, error.code);
        assertEquals("Initialization has not performed yet, or it passed with an error", error.getMessage());
    }
}
