/*
 * Holds the state of a suspended DbReadyListener.initialize call, keeping the listener, component,
 * holder, scope, settings and config between suspension points, and on resume re-enters initialize
 * with itself.
 */
package app.zendesk.core;

import component.ZendeskComponent;

import config.ZendeskConfig;

import io.sentry.k1_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.CoroutineScope;

import zendesk.android.settings.internal.model.SettingsDto;

public final class InitContinuation extends ContinuationImpl {
   public DbReadyListener currentListener;
   public ZendeskComponent component;
   public k1_2 holder;
   public CoroutineScope scope;
   public SettingsDto settings;
   public ZendeskConfig config;
   public Object result;
   public int label;
   public final DbReadyListener listener;

   public InitContinuation(DbReadyListener listener, Continuation continuation) {
      super(continuation);
      this.listener = listener;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label marks a resumption, and the two null arguments leave initialize to
      // work from the fields above.
      this.label |= Integer.MIN_VALUE;
      return this.listener.initialize(null, null, this);
   }
}
