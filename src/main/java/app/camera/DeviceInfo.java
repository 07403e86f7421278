/*
 * Exposes the device brand and model strings read from Build when the class loads.
 */
package app.camera;

import android.os.Build;

public abstract class DeviceInfo {
	public static final String brand = Build.BRAND;

	public static final String model = Build.MODEL;
}
