/*
 * Shared singleton ZendeskException for when the integration's configuration cannot be retrieved;
 * every report uses this same object.
 */
package app.zendesk.core;

public final class ConfigurationUnavailableException extends ZendeskException {
   public static final ConfigurationUnavailableException INSTANCE = new ConfigurationUnavailableException("The configuration for this Zendesk integration could not be retrieved.", 0);

   public ConfigurationUnavailableException(String message, int type) {
      super(message, type);
   }
}
