/*
 * Lookup from error-code ordinals to the case numbers that ProcessException turns into messages,
 * filled once at class load.
 */
package face.errors;

import enums.CoreErrorUtils;

// Maps error code ordinals to the cases used by ProcessException.getMessage().
public abstract class ProcessErrorMap {
   /**
    * Ordinals 0 to 4 and 6 to 8 are set; ordinal 5 and any later slot stay 0 and give the default
    * message.
    */
   public static final int[] codeMap = new int[CoreErrorUtils.values(10).length];

   static {
      try {
         codeMap[8] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[6] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[7] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[4] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[3] = 5;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[1] = 6;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[0] = 7;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[2] = 8;
      } catch (NoSuchFieldError ignored) {
      }
   }
}
