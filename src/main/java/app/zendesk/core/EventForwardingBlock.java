/*
 * Runs a one-step coroutine that passes one stored event to a ZendeskComponent: d builds a fresh
 * copy bound to its completion through a, then runs l, which calls onEvent once.
 */
package app.zendesk.core;

import component.ZendeskComponent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that hands one client event to the facade's component (launched by
 * ConversationKitEventHandler).
 */
public final class EventForwardingBlock extends U6.h_2 implements Function2 {
   public final ZendeskComponent component;
   public final Object event;

   public EventForwardingBlock(ZendeskComponent component, Object event, Continuation continuation) {
      super(2, continuation);
      this.component = component;
      this.event = event;
   }

   @Override
   public final Continuation a(Continuation completion, Object value) {
      // The value argument is ignored; only the completion differs between copies.
      return new EventForwardingBlock(this.component, this.event, completion);
   }

   @Override
   public final Object d(Object scope, Object completion) {
      return ((EventForwardingBlock) a((Continuation) completion, scope)).l(Unit.INSTANCE);
   }

   @Override
   public final Object l(Object result) {
      // A failed resume result is rethrown here, so onEvent is never reached in that case.
      kotlin.ResultKt.throwOnFailure(result);
      this.component.onEvent(this.event);
      return Unit.INSTANCE;
   }
}
