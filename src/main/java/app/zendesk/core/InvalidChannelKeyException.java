/*
 * Shared singleton ZendeskException signalling that the supplied channel key was rejected as
 * invalid.
 */
package app.zendesk.core;

public final class InvalidChannelKeyException extends ZendeskException {
   public static final InvalidChannelKeyException INSTANCE = new InvalidChannelKeyException("The provided channelKey is invalid.", 0);

   public InvalidChannelKeyException(String message, int type) {
      super(message, type);
   }
}
