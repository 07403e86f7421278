/*
 * Abstract base for the SDK's failures that extends Throwable directly, so subclasses are checked
 * throwables, and stores both the message and an int type.
 */
package app.zendesk.core;

public abstract class ZendeskException extends Throwable {
   public final int type;
   public final String message;

   public ZendeskException(String message, int type) {
      super(message);
      this.type = type;
      this.message = message;
   }

   @Override
   public final String getMessage() {
      // Both branches return the stored message, so type never changes the text.
      switch (type) {
         case 0:
            return message;
         default:
            return message;
      }
   }
}
