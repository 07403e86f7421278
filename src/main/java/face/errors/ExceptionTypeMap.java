/*
 * Lookup from ErrorType ordinals to the case numbers that FaceCaptureException switches on, sized
 * to the enum and filled once at class load.
 */
package face.errors;

import enums.ErrorType;

// Maps ErrorType ordinals to the cases used by FaceCaptureException.getMessage().
public abstract class ExceptionTypeMap {
   /**
    * Ordinals 0 to 2, 4 to 6 and 8 to 13 are mapped. Ordinals 3 and 7 and any ordinal above 13
    * stay 0, so their exceptions report the supplied message.
    */
   public static final int[] ordinalMap = new int[ErrorType.values().length];

   static {
      try {
         ordinalMap[9] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalMap[10] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalMap[4] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalMap[5] = 4;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         // Ordinals 2 and 6 map to the only two cases that wrap the supplied message in a prefix
         // and parentheses.
         ordinalMap[2] = 5;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalMap[6] = 6;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalMap[11] = 7;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalMap[1] = 8;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalMap[0] = 9;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalMap[12] = 10;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalMap[13] = 11;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         ordinalMap[8] = 12;
      } catch (NoSuchFieldError ignored) {
      }
   }
}
