/*
 * Face-processing failure keyed by an integer code, wrapping a CameraException. getMessage maps
 * the code through ProcessErrorMap to a fixed text.
 */
package face.errors;

import enums.CoreErrorUtils;

public final class ProcessException extends Exception {
   public final int code;
   /**
    * Kept in its own field and never passed to Exception, so getCause does not return it.
    */
   public final CameraException cause;
   public ProcessException(int code, CameraException cause) {
      this.code = code;
      this.cause = cause;
   }
   @Override
   public final String getMessage() {
      // No message is passed to super, so unmapped codes (table value 0) return null from the
      // default branch. Example: ordinal 8 maps to 1, "Invalid license."
      switch (ProcessErrorMap.codeMap[CoreErrorUtils.ordinal(this.code)]) {
         case 1: {
            return "Invalid license.";
         }
         case 2: {
            return "Face API Service call failed.";
         }
         case 3: {
            return "MatchFaces check failed.";
         }
         case 4: {
            return "Failed to extract descriptor.";
         }
         case 5: {
            return "Aligner failed.";
         }
         case 6: {
            return "Face not detected on image.";
         }
         case 7: {
            return "Image is empty.";
         }
         case 8: {
            return "Failed to detect landmarks.";
         }
         default: {
            return super.getMessage();
         }
      }
   }
}
