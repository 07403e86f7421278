/*
 * Face-capture failure tagged with an ErrorType. getMessage maps the type through ExceptionTypeMap
 * to a fixed text. Two of the cases instead hand a prefix, the constructor message and a closing
 * parenthesis to PathBuilder.append.
 */
package face.errors;

import enums.ErrorType;
import text.PathBuilder;

public final class FaceCaptureException extends Exception {
   /**
    * Must be non-null, because getMessage calls ordinal on it.
    */
   public final ErrorType errorType;
   /**
    * Never passed to Exception, so getCause does not return it.
    */
   public CategorizedException cause;
   public FaceCaptureException(ErrorType errorType) {
      this.errorType = errorType;
   }
   @Override
   public final String getMessage() {
      StringBuilder localStringBuilder;
      String message;
      // Only cases 5 and 6 break out of the switch; every other case returns directly, so both
      // locals are assigned on each path that reaches the final append.
      switch (ExceptionTypeMap.ordinalMap[this.errorType.ordinal()]) {

         case 1: {
            return "Context is null.";
         }

         case 2: {
            return "In process already.";
         }

         case 3: {
            return "Cancelled by user.";
         }

         case 4: {
            return "Face capture processing timeout.";
         }

         case 5: {
            // Example: an ErrorType of ordinal 2 maps to 5, so this prefix, the supplied message
            // and ")" go to PathBuilder.append.
            localStringBuilder = new StringBuilder("Face API Service call failed (");
            // With the single-argument constructor no message was given, so this is null.
            message = super.getMessage();
            break;
         }

         case 6: {
            localStringBuilder = new StringBuilder("Liveness check failed (");
            message = super.getMessage();
            break;
         }

         case 7: {
            return "Zoom is not supported by camera.";
         }

         case 8: {
            return "Service is missing a valid licence.";
         }

         case 9: {
            return "FaceSDK Core is not initialized";
         }

         case 10: {
            return "Application does not have camera permission.";
         }

         case 11: {
            return "Device has no available camera.";
         }

         case 12: {
            return "Client application did enter the background.";
         }

         default: {
            return super.getMessage();
         }
      }

      return PathBuilder.append(localStringBuilder, message, ")");
   }
   public FaceCaptureException(ErrorType errorType, String message) {
      super(message);
      this.errorType = errorType;
   }
}
