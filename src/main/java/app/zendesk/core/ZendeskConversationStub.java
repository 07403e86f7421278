/*
 * Implements every ConversationKitMembers operation without any backing state, using
 * NotInitializedException.INSTANCE as the shared error. Operations that produce a result, such as
 * fetching, login, sending, registering a user or updating a profile, return a PaginationFailure
 * wrapping that error. Operations that change state or manage listeners return Unit or nothing.
 * getCurrentUser returns null and getStore returns NoOpConversationStore.INSTANCE. Only
 * requireInitialized throws; every other call returns normally.
 */
package app.zendesk.core;


import app.conversation2.ConversationEvent;
import app.conversation2.ConversationListener;
import app.conversation2.PaginationFailure;

import app.platform.PlatformProbe;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import model.ConversationEventType;
import model.DbManager;

import store.ConversationStore;

import zendesk.conversationkit.android.model.Message;
import zendesk.conversationkit.android.model.User;

// Stand-in used before initialization: every call fails or does nothing.
public final class ZendeskConversationStub extends ConversationKitMembers {
   /**
    * The class has no instance fields, so this one object serves every caller.
    */
   public static final ZendeskConversationStub INSTANCE = new ZendeskConversationStub();

   public ZendeskConversationStub() {
   }

   /**
    * Listeners are not stored, so none added here ever receives events, and removing one has no
    * effect.
    */
   @Override
   public final void addListener(ConversationListener listener) {
      String errorMessage = NotInitializedException.INSTANCE.message;
      int logLevel = PlatformProbe.logLevel;
   }

   @Override
   public final Object disconnect(Continuation continuation) {
      String errorMessage = NotInitializedException.INSTANCE.message;
      int logLevel = PlatformProbe.logLevel;
      return Unit.INSTANCE;
   }

   /**
    * Each result-returning call builds a new PaginationFailure, but all of them wrap the same
    * NotInitializedException instance, so the error can be compared by identity.
    */
   @Override
   public final Object fetchConversation(Integer page, String conversationId, Continuation continuation) {
      ZendeskException error = NotInitializedException.INSTANCE;
      String errorMessage = error.message;
      int logLevel = PlatformProbe.logLevel;
      return new PaginationFailure(error);
   }

   @Override
   public final Object fetchConversations(Continuation continuation) {
      ZendeskException error = NotInitializedException.INSTANCE;
      String errorMessage = error.message;
      int logLevel = PlatformProbe.logLevel;
      return new PaginationFailure(error);
   }

   @Override
   public final Object fetchMessages(Integer page, Continuation continuation) {
      ZendeskException error = NotInitializedException.INSTANCE;
      String errorMessage = error.message;
      int logLevel = PlatformProbe.logLevel;
      return new PaginationFailure(error);
   }

   @Override
   public final Object fetchPage(Integer page, Continuation continuation) {
      ZendeskException error = NotInitializedException.INSTANCE;
      String errorMessage = error.message;
      int logLevel = PlatformProbe.logLevel;
      return new PaginationFailure(error);
   }

   @Override
   public final Object fetchStatus(Continuation continuation) {
      return new PaginationFailure(NotInitializedException.INSTANCE);
   }

   @Override
   public final Object findUser(String userId, Continuation continuation) {
      ZendeskException error = NotInitializedException.INSTANCE;
      String errorMessage = error.message;
      int logLevel = PlatformProbe.logLevel;
      return new PaginationFailure(error);
   }

   /**
    * Returns null rather than a failure value, so callers must null-check the user.
    */
   @Override
   public final User getCurrentUser() {
      return null;
   }

   /**
    * Store calls made through this object therefore complete as no-ops rather than failing.
    */
   @Override
   public final ConversationStore getStore() {
      String errorMessage = NotInitializedException.INSTANCE.message;
      int logLevel = PlatformProbe.logLevel;
      return NoOpConversationStore.INSTANCE;
   }

   @Override
   public final Object loadConversation(int page, Continuation continuation) {
      ZendeskException error = NotInitializedException.INSTANCE;
      String errorMessage = error.message;
      int logLevel = PlatformProbe.logLevel;
      return new PaginationFailure(error);
   }

   @Override
   public final Object loadHistory(int page, Continuation continuation) {
      return new PaginationFailure(NotInitializedException.INSTANCE);
   }

   @Override
   public final Object login(String token, Continuation continuation) {
      ZendeskException error = NotInitializedException.INSTANCE;
      String errorMessage = error.message;
      int logLevel = PlatformProbe.logLevel;
      return new PaginationFailure(error);
   }

   @Override
   public final Object clearProactiveMessage(int proactiveMessageId, Continuation continuation) {
      String errorMessage = NotInitializedException.INSTANCE.message;
      int logLevel = PlatformProbe.logLevel;
      return Unit.INSTANCE;
   }

   @Override
   public final void onConversationEvent(ConversationEvent event) {
      String errorMessage = NotInitializedException.INSTANCE.message;
      int logLevel = PlatformProbe.logLevel;
   }

   @Override
   public final Object registerPushToken(DbManager dbManager, Continuation continuation) {
      String errorMessage = NotInitializedException.INSTANCE.message;
      int logLevel = PlatformProbe.logLevel;
      return Unit.INSTANCE;
   }

   @Override
   public final Object registerUser(String userId, String token, Continuation continuation) {
      return new PaginationFailure(NotInitializedException.INSTANCE);
   }

   @Override
   public final void removeListener(ConversationListener listener) {
      String errorMessage = NotInitializedException.INSTANCE.message;
      int logLevel = PlatformProbe.logLevel;
   }

   /**
    * The only member that throws. NotInitializedException is a checked throwable because
    * ZendeskException extends Throwable directly, and sneakyThrow lets it escape without a throws
    * clause.
    */
   @Override
   public final Object requireInitialized(Continuation initRequest) {
      throw sneakyThrow(NotInitializedException.INSTANCE);
   }

   /**
    * Returns Unit, so reset and the other command-style calls report completion even though
    * nothing changes.
    */
   @Override
   public final Object reset(Continuation continuation) {
      String errorMessage = NotInitializedException.INSTANCE.message;
      int logLevel = PlatformProbe.logLevel;
      return Unit.INSTANCE;
   }

   /**
    * The message is neither queued nor stored; only the failure comes back.
    */
   @Override
   public final Object sendMessage(Message message, String conversationId, Continuation continuation) {
      ZendeskException error = NotInitializedException.INSTANCE;
      String errorMessage = error.message;
      int logLevel = PlatformProbe.logLevel;
      return new PaginationFailure(error);
   }

   @Override
   public final Object setTypingStatus(ConversationEventType eventType, String conversationId, Continuation continuation) {
      String errorMessage = NotInitializedException.INSTANCE.message;
      int logLevel = PlatformProbe.logLevel;
      return Unit.INSTANCE;
   }

   @Override
   public final Object setUserId(String userId, Continuation continuation) {
      String errorMessage = NotInitializedException.INSTANCE.message;
      int logLevel = PlatformProbe.logLevel;
      return Unit.INSTANCE;
   }

   @Override
   public final Object updateProfile(String key, double value, Continuation continuation) {
      ZendeskException error = NotInitializedException.INSTANCE;
      String errorMessage = error.message;
      int logLevel = PlatformProbe.logLevel;
      return new PaginationFailure(error);
   }

   // Throws a checked Throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // At a call used as a throw expression, Java infers T as RuntimeException, so the checked
      // throwable passes the checked-exception rule; the cast is unchecked and does nothing at run
      // time, and the declared RuntimeException return is never produced.
      throw (T) thrown;
   }
}
