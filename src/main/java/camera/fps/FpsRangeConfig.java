/*
 * Chooses the auto-exposure target frame-rate range once, at construction, from the device
 * identity and the camera's advertised ranges. It then writes that choice into each capture
 * request passed to apply. The chosen range is kept in a public mutable field, so a caller may
 * replace it between construction and apply.
 */
package camera.fps;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.util.Range;

import app.delegate.CameraContext;

import app.camera.DeviceInfo;

import settings.CameraSettingsBase;

public final class FpsRangeConfig extends CameraSettingsBase {
   /**
    * Fixed 30-to-30 range, used when the device check matches.
    */
   public static final Range defaultFpsRange;
   /**
    * Stays null when the characteristics report no ranges or none qualifies; apply then sets null
    * on the request.
    */
   public Range selectedFpsRange;
   static {
      defaultFpsRange = new Range<>(30, 30);
   }
   public FpsRangeConfig(CameraContext context) {
      super(context);
      String manufacturer = DeviceInfo.brand;
      String model = DeviceInfo.model;
      // Pixel 4a uses a fixed 30 fps range; other devices pick the range with the highest upper bound (at least 10).
      if (manufacturer != null && manufacturer.equals("google") && model != null && model .equals("Pixel 4a")) {
         this.selectedFpsRange = defaultFpsRange;
      } else {
         Range[] find =
             ((CameraCharacteristics)context.characteristics).get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
         if (find != null) {
            Range[] ranges = find;
            int count = find.length;

            for(int index = 0; index < count; ++index) {
               Range range = ranges[index];
               int upper = (Integer)range.getUpper();
               // Worked example: for ranges [15,15], [7,30], [30,30] the loop selects [7,30]. A
               // tie on the upper bound keeps the earlier range, because the comparison below is
               // strict.
               if (upper >= 10) {
                  Range current = this.selectedFpsRange;
                  if (current == null || upper > (Integer)current.getUpper()) {
                     this.selectedFpsRange = range;
                  }
               }
            }
         }
      }

   }
   @Override
   public final void apply(CaptureRequest.Builder builder) {
      builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, this.selectedFpsRange);
   }
}
