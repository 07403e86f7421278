/*
 * Passes chain.e straight to chain.b and returns the resulting Response, adding nothing of its
 * own.
 */
package app.zendesk.core;

import okhttp3.Response;
import u7.v_2;

import z7.e_2;

public final class ConversationComponentFactory implements v_2 {
   @Override
   public final Response a(e_2 chain) {
      return chain.b(chain.e);
   }
}
