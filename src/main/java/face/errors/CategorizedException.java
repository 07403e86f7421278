/*
 * Exception whose message gets a category suffix, chosen by mapping its code through
 * ErrorCategoryMap and joined to the message by PathBuilder.concat.
 */
package face.errors;

import enums.CoreErrorUtils;
import text.PathBuilder;

public final class CategorizedException extends Exception {
   public final int code;
   public CategorizedException(int code, String message) {
      super(message);
      this.code = code;
   }
   @Override
   public final String getMessage() {
      String message = super.getMessage();
      String suffix;
      // Table cases 1 to 2 are environment, 3 to 13 subject, 14 to 19 unknown and 20 no license;
      // unmapped ordinals give 0 and the "not defined" suffix. Example: ordinal 8 maps to 13, so
      // the message ends with ": Subject error".
      switch (ErrorCategoryMap.codeMap[CoreErrorUtils.ordinal(this.code)]) {
         case 1:
         case 2:
            suffix = ": Environment error";
            break;
         case 3:
         case 4:
         case 5:
         case 6:
         case 7:
         case 8:
         case 9:
         case 10:
         case 11:
         case 12:
         case 13:
            suffix = ": Subject error";
            break;
         case 14:
         case 15:
         case 16:
         case 17:
         case 18:
         case 19:
            suffix = ": Unknown error";
            break;
         case 20:
            suffix = ": No license";
            break;
         default:
            suffix = ": not defined";
            break;
      }

      return PathBuilder.concat(message, suffix);
   }
}
