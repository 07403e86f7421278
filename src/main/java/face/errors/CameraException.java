/*
 * Camera error carrying a numeric code and a kind. For kind 0, getMessage maps the code through
 * CameraErrorMap to a fixed English text; for any other kind it returns the message given to the
 * constructor.
 */
package face.errors;

import enums.CoreErrorUtils;

public final class CameraException extends Exception {
   /**
    * Set to 0 by the code-only constructor, 2 by the message-only one, or whatever the
    * three-argument constructor passes.
    */
   public final int kind;
   /**
    * The message-only constructor does not set this, so it keeps its default of 0 there.
    */
   public int code;
   public CameraException(int code) {
      this.kind = 0;
      this.code = code;
   }
   @Override
   public String getMessage() {
      switch (this.kind) {
         case 0: {
            String message;
            // The code is turned into an ordinal by CoreErrorUtils and looked up; an ordinal with
            // no table entry gives 0 and reaches default. Example: ordinal 4 maps to 1, "Device
            // has no available camera."
            switch (CameraErrorMap.codeMap[CoreErrorUtils.ordinal(this.code)]) {
               case 1: {
                  message = "Device has no available camera.";
                  break;
               }
               case 2: {
                  message = "Application does not have camera permission.";
                  break;
               }
               case 3: {
                  message = "Cancelled by user.";
                  break;
               }
               case 4: {
                  message = "In process already.";
                  break;
               }
               case 5: {
                  message = "Context is null.";
                  break;
               }
               case 6: {
                  message = "Timeout";
                  break;
               }
               case 7: {
                  message = "FaceSDK Core is not initialized";
                  break;
               }
               default: {
                  // When built by the code-only constructor no message was supplied, so this
                  // returns null.
                  message = super.getMessage();
                  break;
               }
            }

            return message;
         }
         default:
            return super.getMessage();
      }
   }
   public CameraException(String message) {
      super(message);
      this.kind = 2;
   }
   public CameraException(String message, int code, int kind) {
      super(message);
      this.kind = kind;
      this.code = code;
   }
}
