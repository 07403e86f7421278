/*
 * Lookup from error-code ordinals to the case numbers that CategorizedException groups into
 * suffixes. It has CoreErrorUtils.values(24).length slots and is filled once at class load.
 */
package face.errors;

import enums.CoreErrorUtils;

// Maps error code ordinals to the cases used by CategorizedException.getMessage().
public abstract class ErrorCategoryMap {
   /**
    * Twenty entries are set: ordinal 1 and ordinals 5 to 23. Ordinals 0, 2, 3 and 4 and any
    * further slot stay 0, which gives the "not defined" suffix.
    */
   public static final int[] codeMap = new int[CoreErrorUtils.values(24).length];

   static {
      try {
         // Ordinals 5 and 6 map into the environment group.
         codeMap[5] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[6] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         // Ordinals 7 to 17 map into the subject group; ordinal 8 is set last of these, to 13, so
         // the case numbers do not follow ordinal order.
         codeMap[7] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[9] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[10] = 5;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[11] = 6;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[12] = 7;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[13] = 8;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[14] = 9;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[15] = 10;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[16] = 11;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[17] = 12;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[8] = 13;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         // Ordinals 18 to 23 get case numbers 14 to 19, which form the unknown group.
         codeMap[18] = 14;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[19] = 15;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[20] = 16;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[21] = 17;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[22] = 18;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         codeMap[23] = 19;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         // Ordinal 1 gets 20, the only case that yields the no-license suffix.
         codeMap[1] = 20;
      } catch (NoSuchFieldError ignored) {
      }
   }
}
