/*
 * Holds the state of a suspended DbReadyListener.setUpComponent call and, on resume, re-enters
 * that method with itself.
 */
package app.zendesk.core;

import component.ZendeskComponent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.CoroutineScope;

public final class ComponentContinuation extends ContinuationImpl {
   public ZendeskComponent component;
   public CoroutineScope scope;
   public Object result;
   public int label;
   public final DbReadyListener listener;

   public ComponentContinuation(DbReadyListener listener, Continuation continuation) {
      super(continuation);
      this.listener = listener;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting label's sign bit marks a resumption; the other arguments are null, so progress has
      // to come from these fields.
      this.label |= Integer.MIN_VALUE;
      return this.listener.setUpComponent(null, null, null, null, this);
   }
}
