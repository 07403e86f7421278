/*
 * Lookup from error-code ordinals to the case numbers that DetectionException turns into messages,
 * filled once at class load.
 */
package face.errors;

import enums.CoreErrorUtils;

// Maps error code ordinals to the cases used by DetectionException.getMessage().
public abstract class ErrorCodeMap {
   /**
    * Ordinals 1 to 6 and 8 are set; ordinals 0 and 7 and any further slot stay 0 and fall to the
    * default message.
    */
   public static final int[] codeMap = new int[CoreErrorUtils.values(9).length];

   static {
      try {
         codeMap[1] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[8] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[6] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[2] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[3] = 5;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[4] = 6;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[5] = 7;
      } catch (NoSuchFieldError ignored) {
      }
   }
}
