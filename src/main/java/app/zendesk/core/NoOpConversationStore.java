/*
 * ConversationStore whose operations all return Unit.INSTANCE at once, without reading or writing
 * any conversation, list or map they are given; ZendeskConversationStub hands out its shared
 * INSTANCE from getStore.
 */
package app.zendesk.core;

import java.util.LinkedHashMap;
import java.util.List;

import app.platform.PlatformProbe;

import callbacks.MapCallback;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import store.ConversationStore;

public final class NoOpConversationStore extends ConversationStore {
   public static final NoOpConversationStore INSTANCE = new NoOpConversationStore();

   public NoOpConversationStore() {
   }

   @Override
   public final Object clearStore(Continuation continuation) {
      String errorMessage = NotInitializedException.INSTANCE.message;
      int logLevel = PlatformProbe.logLevel;
      return Unit.INSTANCE;
   }

   /**
    * Returns Unit rather than any loaded conversations, so nothing is ever read back.
    */
   @Override
   public final Object loadAll(Continuation continuation) {
      String errorMessage = NotInitializedException.INSTANCE.message;
      int logLevel = PlatformProbe.logLevel;
      return Unit.INSTANCE;
   }

   @Override
   public final Object saveConversations(List conversations, Continuation continuation) {
      String errorMessage = NotInitializedException.INSTANCE.message;
      int logLevel = PlatformProbe.logLevel;
      return Unit.INSTANCE;
   }

   /**
    * The callback is never invoked, so anything waiting on it receives nothing.
    */
   @Override
   public final Object saveMap(LinkedHashMap map, MapCallback callback) {
      String errorMessage = NotInitializedException.INSTANCE.message;
      int logLevel = PlatformProbe.logLevel;
      return Unit.INSTANCE;
   }
}
