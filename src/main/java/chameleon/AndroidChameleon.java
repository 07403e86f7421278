package chameleon;

import bluetooth.BleCallback;
import util.AppUtils;

/**
 * The UV and IR lights built into a Chameleon device (LEDs under /sys/class/leds). A flash turns the
 * UV light on and tells the callback, as the BLE torch does.
 */
public final class AndroidChameleon {
    public static boolean flashing;
    public static boolean uvOn;
    public static boolean irOn;

    public static void startFlashing(BleCallback callback) {
        flashing = true;
        uvOn = AppUtils.writeIntToFile("/sys/class/leds/uv_led/brightness", 1, 100);
        callback.onStartFlashing();
    }
}
