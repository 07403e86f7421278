package com.ralnevio.documentreader.api.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import bluetooth.ScanCallback;
import com.ralnevio.btdevice.RegulaBleManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class RegulaBleServiceTest {
    @Test
    public void boundServiceScansForTheConfiguredReaderThroughTheOptionalModule() {
        ServiceController<RegulaBleService> controller = Robolectric.buildService(RegulaBleService.class).create();
        RegulaBleService service = controller.get();
        // onBind is called directly; the binder hands back the same service instance.
        RegulaBleService.LocalBinder binder = (RegulaBleService.LocalBinder) service.onBind(new Intent());
        assertSame(service, binder.getService());

        RegulaBleManager manager = (RegulaBleManager) service.bleWrapper.getBleManager();
        assertEquals("Regula", manager.scanFilter);
        assertEquals("Regula 0000", ((ScanCallback) manager.scanCallback).deviceName);

        controller.destroy();
        assertNull(manager.scanCallback);
        assertNull(service.bleWrapper);
    }
}
