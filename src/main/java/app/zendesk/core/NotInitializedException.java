/*
 * Shared singleton ZendeskException raised when the instance is requested before initialization
 * has completed.
 */
package app.zendesk.core;

public final class NotInitializedException extends ZendeskException {
   public static final NotInitializedException INSTANCE = new NotInitializedException("Zendesk.instance() was called before initialization was completed.", 0);

   public NotInitializedException(String message, int type) {
      super(message, type);
   }
}
