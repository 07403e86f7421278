/*
 * Listens for ConversationEvent values and, for each ConversationAdded event, hands the event and
 * the stored ZendeskComponent to an EventForwardingBlock started through k7.z_2.t in the stored
 * scope.
 */
package app.zendesk.core;

import app.conversation2.ConversationEvent;
import app.conversation2.ConversationListener;

import component.ZendeskComponent;

import kotlinx.coroutines.CoroutineScope;

public final class ConversationKitEventHandler implements ConversationListener {
   public final CoroutineScope scope;
   public final ZendeskComponent zendeskComponent;

   public ConversationKitEventHandler(CoroutineScope scope, ZendeskComponent zendeskComponent) {
      this.scope = scope;
      this.zendeskComponent = zendeskComponent;
   }

   @Override
   public final void onEvent(ConversationEvent conversationKitEvent) {
      // Only "conversation added" events are forwarded, on a new coroutine in the scope.
      if (conversationKitEvent instanceof ConversationEvent.ConversationAdded) {
         k7.z_2.t(this.scope, null, 0, new EventForwardingBlock(this.zendeskComponent, conversationKitEvent, null), 3);
      }
   }
}
