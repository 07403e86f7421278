/*
 * Detection failure keyed by an integer code. getMessage maps the code through ErrorCodeMap to a
 * fixed text, and the exception may carry a CodedException in its own cause field.
 */
package face.errors;

import enums.CoreErrorUtils;

public final class DetectionException extends Exception {
   public final int code;
   /**
    * Set only by the three-argument constructor and never passed to Exception, so getCause does
    * not return it.
    */
   public CodedException cause;
   public DetectionException() {
      this.code = 7;
   }
   @Override
   public final String getMessage() {
      // Example: ordinal 8 maps to 2, the only text that includes the supplied message. Unmapped
      // ordinals return the supplied message unchanged, which is null for the code-only
      // constructors.
      switch (ErrorCodeMap.codeMap[CoreErrorUtils.ordinal(this.code)]) {
         case 1:
            return "No faces are detected, most probably, the image does not contain faces.";
         case 2:
            return "Face API Service call failed: " + super.getMessage();
         case 3:
            return "DetectFaces check failed.";
         case 4:
            return "There is no license.";
         case 5:
            return "The library is not initialized.";
         case 6:
            return "The command is not supported.";
         case 7:
            return "The request is formed incorrectly.";
         default:
            return super.getMessage();
      }
   }
   public DetectionException(int code) {
      this.code = code;
   }

   public DetectionException(int code, String message) {
      super(message);
      this.code = code;
   }
   public DetectionException(int code, String message, CodedException cause) {
      super(message);
      this.code = code;
      this.cause = cause;
   }
}
