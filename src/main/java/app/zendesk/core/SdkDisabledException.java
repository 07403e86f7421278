/*
 * Shared singleton ZendeskException indicating that the SDK is switched off for this integration.
 */
package app.zendesk.core;

public final class SdkDisabledException extends ZendeskException {
   public static final SdkDisabledException INSTANCE = new SdkDisabledException("The SDK is not enabled for this integration.", 0);

   public SdkDisabledException(String message, int type) {
      super(message, type);
   }
}
