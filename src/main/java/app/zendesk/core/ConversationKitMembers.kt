/*
 * Implements each ConversationKit call by forwarding to an abstract member with the same argument
 * list, so a subclass supplies only those members. Most forwards return the member's result
 * unchanged. Some cast it to PaginationResult, and those written with a block body await the
 * member and return Unit. handleEvent and the user property are not suspending, and the two
 * screen-listener methods do nothing.
 */
package app.zendesk.core

import app.conversation2.ConversationEvent
import app.conversation2.ConversationKit
import app.conversation2.PaginationResult
import app.conversation2.ScreenEvent
import model.ConversationEventType
import model.DbManager
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.User

/**
 * ConversationKit under the member names the client's pre-start stand-in (ZendeskConversationStub)
 * gives it: each of the interface's calls goes to the member below that takes the same arguments.
 */
abstract class ConversationKitMembers : ConversationKit {
    /**
     * Backs the user property, read again on each access; nothing is cached.
     */
    abstract val currentUser: User?
    abstract suspend fun disconnect(): Any?
    abstract suspend fun reset(): Any?
    abstract suspend fun fetchConversations(): Any?
    abstract suspend fun fetchStatus(): Any?
    abstract suspend fun requireInitialized(): Any?
    abstract suspend fun login(token: String): Any?
    abstract suspend fun findUser(userId: String): Any?
    abstract suspend fun setUserId(userId: String): Any?
    abstract suspend fun registerUser(userId: String, token: String): Any?
    abstract suspend fun loadConversation(page: Int): Any?
    abstract suspend fun loadHistory(page: Int): Any?
    abstract suspend fun fetchMessages(page: Int?): Any?
    abstract suspend fun fetchPage(page: Int?): Any?
    abstract suspend fun fetchConversation(page: Int?, conversationId: String?): Any?
    abstract override suspend fun sendMessage(message: Message?, conversationId: String): Any?
    abstract suspend fun setTypingStatus(eventType: ConversationEventType, conversationId: String): Any?
    abstract suspend fun updateProfile(key: String, value: Double): Any?
    abstract suspend fun registerPushToken(dbManager: DbManager): Any?
    abstract fun onConversationEvent(event: ConversationEvent)

    override val user: User? get() = currentUser
    /**
     * Cast to PaginationResult, like loginUser, fetchConversation and loadConversation: a member
     * result of any other type makes the call fail with ClassCastException.
     */
    override suspend fun logout() = requireInitialized() as PaginationResult
    /**
     * Block bodies here and in connectRealtime, sendFeedback, sendActivity and setSdkId await the
     * member but drop its result, so these calls return Unit.
     */
    override suspend fun disconnectRealtime() { disconnect() }
    override suspend fun connectRealtime() { reset() }
    override suspend fun refreshUser() = fetchConversations()
    override suspend fun getTypingState() = fetchStatus()
    override suspend fun loginUser(authJwt: String) = login(authJwt) as PaginationResult
    override suspend fun getMessage(messageId: String) = findUser(messageId)
    override suspend fun sendFeedback(feedback: String) { setUserId(feedback) }
    override suspend fun sendPostback(conversationId: String, actionId: String) =
        registerUser(conversationId, actionId)
    override suspend fun getConversations(offset: Int) = loadConversation(offset)
    override suspend fun getPage(page: Int) = loadHistory(page)
    override suspend fun createConversation(proactiveMessageId: Int?) = fetchMessages(proactiveMessageId)
    /**
     * Takes the Int? id and forwards it to fetchPage, not to the two-argument fetchConversation
     * member it shares a name with.
     */
    override suspend fun fetchConversation(conversationId: Int?) = fetchPage(conversationId) as PaginationResult
    override suspend fun openProactiveMessage(proactiveMessageId: Int?, conversationId: String?) = fetchConversation(proactiveMessageId, conversationId)
    override suspend fun sendActivity(type: ConversationEventType, conversationId: String) { setTypingStatus(type, conversationId) }
    override suspend fun loadMoreMessages(conversationId: String, beforeTimestamp: Double) = updateProfile(conversationId, beforeTimestamp)
    override suspend fun setSdkId(sdkId: DbManager) { registerPushToken(sdkId) }
    override fun handleEvent(event: ConversationEvent) = onConversationEvent(event)
    /**
     * Reuses the two-argument fetchConversation member with a null first argument, so this call
     * and openProactiveMessage reach the same member.
     */
    override suspend fun loadConversation(conversationId: String) = fetchConversation(null, conversationId) as PaginationResult
    /** Screen listeners are not kept: the stand-in keeps no client listener either. */
    override fun addEventListener(listener: (ScreenEvent) -> Unit) {}
    /**
     * Removal does nothing, matching addEventListener.
     */
    override fun removeEventListener(listener: (ScreenEvent) -> Unit) {}
}
