/*
 * Table from error-code ordinals to case numbers 1 to 5, sized by CoreErrorUtils.values(8) and
 * filled once at class load. Ordinals 3, 6 and 7 and any later slot stay 0.
 */
package face.errors;

import enums.CoreErrorUtils;

public abstract class StatusCodeMap {
   public static final int[] codeMap = new int[CoreErrorUtils.values(8).length];

   static {
      try {
         codeMap[0] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[5] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[1] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[2] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[4] = 5;
      } catch (NoSuchFieldError ignored) {
      }
   }
}
