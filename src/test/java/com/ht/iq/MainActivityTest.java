/*
 * Checks that MainActivity adopts the intent passed to a later newIntent as its current intent.
 * The comparison is by identity, so the very instance that was sent must come back.
 */
package com.ht.iq;

import static org.junit.Assert.assertSame;

import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void newIntentBecomesTheActivityIntent() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        controller.newIntent(intent);
        assertSame(intent, controller.get().getIntent());
    }
}
