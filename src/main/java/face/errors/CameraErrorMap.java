/*
 * Builds a lookup table from error-code ordinals to the small case numbers that CameraException
 * switches on, filled once when the class loads.
 */
package face.errors;

import enums.CoreErrorUtils;

// Maps error code ordinals to the cases used by CameraException.getMessage().
public abstract class CameraErrorMap {
   /**
    * Sized from CoreErrorUtils.values(8); ordinals 3 and 7 and any later slot stay 0, which sends
    * them to the default branch and the plain exception message.
    */
   public static final int[] codeMap = new int[CoreErrorUtils.values(8).length];

   static {
      try {
         codeMap[4] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[5] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[0] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[6] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[7] = 5;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[1] = 6;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[2] = 7;
      } catch (NoSuchFieldError ignored) {
      }
   }
}
