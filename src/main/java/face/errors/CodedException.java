/*
 * Exception holding an integer code, which is 6 when built without arguments.
 */
package face.errors;

public final class CodedException extends Exception {
   public final int code;
   public CodedException() {
      this.code = 6;
   }
   public CodedException(int code, String message) {
      super(message);
      this.code = code;
   }
}
