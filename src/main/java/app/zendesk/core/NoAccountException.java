/*
 * Shared singleton ZendeskException for when no account matches the supplied credentials.
 */
package app.zendesk.core;

public final class NoAccountException extends ZendeskException {
   public static final NoAccountException INSTANCE = new NoAccountException("No account found for the provided credentials.", 0);

   public NoAccountException(String message, int type) {
      super(message, type);
   }
}
