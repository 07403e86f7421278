package app.chat.session

import action.Action
import action.ActivityEventReceivedResult
import action.ClientDtoMapper
import action.ClientProvider
import action.ConversationErrorResult
import action.ConversationHandler
import action.CoroutineDispatchers
import action.IgnoredResult
import action.Result
import action.UserClearedResult
import app.conversation2.AsyncFailure
import app.conversation2.AsyncSuccess
import app.conversation2.ConversationKitSettings
import app.delegate.ClientInfo
import app.delegate.ConversationRead
import app.delegate.ConversationReadEvent
import extensions.insert
import kotlinx.coroutines.withContext
import logging.Logger
import mapping.ConversationMapper
import network.RestClient
import repository.UserRepository
import rest.ConversationKitRest
import storage.ConversationChannel
import storage.ConversationStore
import transform.ConversationsMapper
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.User

internal class ConversationRepository(
    private val settings: ConversationKitSettings,
    private val clientInfo: ClientInfo,
    private val api: ConversationKitRest,
    private val apiClient: RestClient,
    private val conversationStore: ConversationStore,
    private val userRepository: UserRepository,
    private val clientProvider: ClientProvider,
    private val channel: ConversationChannel,
    private val logger: Logger,
    private val clientDtoMapper: ClientDtoMapper,
    private val conversationMapper: ConversationMapper,
    private val dispatcher: CoroutineDispatchers,
    private var user: User,
    private val conversationsMapper: ConversationsMapper
) : ConversationHandler {
    private val cache = HashMap<String, Conversation>()

    // Set once the user data has been cleared, so clearing only happens once
    private var userCleared = false

    override suspend fun handle(action: Action): Result {
        // Every action is handled on the io dispatcher; an action type not listed here throws
        // NotImplementedError.
        return withContext(dispatcher.io) {
            when (action) {
                is ConversationCreation -> createConversation(action)
                is ConversationDeletion -> deleteConversation(action)
                is ConversationSelection -> selectConversation(action)
                is MessageCreation -> createMessage(action)
                is MessageResend -> resendMessage(action)
                is ConversationsFetch -> fetchConversations(action)
                is ConversationReadEvent -> updateConversation(action)
                is ConversationFetch -> fetchConversation(action)
                is ActivityEvent -> handleActivityEvent(action)
                is ConversationRead -> markConversationRead(action)
                is ConversationReset -> resetConversation(action)
                is ConversationLeave -> leaveConversation(action)
                is LoadError -> loadError()
                else -> throw NotImplementedError("ConversationRepository::handle(): $action is not supported by this handler. Register one that can handle this action.")
            }
        }
    }

    // region State
    private suspend fun updateConversation(
        action: ConversationReadEvent
    ): Result {
        // A read event without a read type changes nothing.
        val read = action.readType ?: return IgnoredResult
        val originalConversation = findConversation(action.conversationId)
            ?: return ActivityEventReceivedResult(action, cache[action.conversationId])

        val updatedConversation = when (read) {
            ConversationRead.ConversationReadType.USER ->
                originalConversation.copy(
                    participants = originalConversation.participants.map {
                        if (it.userId == action.userId) {
                            it.copy(lastRead = action.readAt)
                        } else {
                            it
                        }
                    },
                    j = originalConversation.participants.find { it.userId == action.userId }
                        ?.copy(
                            lastRead = action.readAt
                        )
                )
            ConversationRead.ConversationReadType.BUSINESS -> originalConversation.copy(
                h = action.readAt
            )
        }

        // The user's list is only changed when it already holds this conversation; a missing one
        // is not added.
        val apiUser = user
        val conversations = apiUser.conversations.map {
            if (it.id == action.conversationId) updatedConversation else it
        }
        user = apiUser.copy(conversations = conversations)

        userRepository.update(user)
        conversationStore.update(updatedConversation)
        cache[action.conversationId] = updatedConversation
        return ActivityEventReceivedResult(
            action,
            cache[action.conversationId]
        )
    }
    // endregion

    private suspend fun clearUser(): Result {
        if (userCleared) {
            return IgnoredResult
        }
        // The flag is set before clearing local data, so a repeat call returns IgnoredResult even
        // while the first is still running.
        userCleared = true
        clearLocalData()

        // A user whose l is null yields IgnoredResult even though local data was cleared.
        return user.l?.let { UserClearedResult(it) } ?: IgnoredResult
    }

    private suspend fun populateErrorState(exception: Throwable?): Result {
        clearLocalData()

        // A null exception still yields ConversationErrorResult, wrapping AsyncSuccess(Unit) in
        // place of a failure.
        val resultStatus = exception?.let { AsyncFailure(it) } ?: AsyncSuccess(Unit)

        return ConversationErrorResult(
            settings,
            clientInfo,
            resultStatus
        )
    }

    // region State Updates

    private suspend fun addConversation(conversation: Conversation) {
        // Only sent messages are persisted, while the cache keeps the full list, so pending and
        // failed messages live in memory only.
        val sentMessages = conversation.messages.filter { it.status is MessageStatus.Sent }

        conversationStore.update(conversation.copy(messages = sentMessages))
        cache[conversation.id] = conversation

        val apiUser = user
        // insert is given a match on id, so an existing entry for this conversation is the one
        // affected.
        val conversations = apiUser.conversations.insert(conversation) { it.id == conversation.id }
        user = apiUser.copy(conversations = conversations)
        userRepository.update(user)
    }

    // endregion
    private suspend fun updateMessages(
        conversationId: String,
        mapper: (Message) -> Message
    ): Conversation? {
        // An unknown conversation returns null without touching the store or the cache.
        var conversation = findConversation(conversationId) ?: return null

        conversation = conversation.copy(
            messages = conversation.messages.map { mapper(it) }
        )

        // As in addConversation, the store gets only sent messages, and the cache gets every
        // mapped message.
        conversationStore.update(
            conversation.copy(
                messages = conversation.messages.filter { it.status is MessageStatus.Sent }
            )
        )

        cache[conversationId] = conversation

        return conversation
    }

    private suspend fun mergeConversation(conversation: Conversation): Conversation {
        val apiUser = user
        // put server conversation in user, keeping only its latest message
        user = apiUser.copy(
            conversations = apiUser.conversations.filter { it.id != conversation.id } +
                conversation.copy(messages = conversation.messages.takeLast(1))
        )
        userRepository.update(user)

        // The cache keeps pending and failed messages that the server response lacks, so it is
        // read before being overwritten below.
        val cachedMessages = cache[conversation.id]?.messages.orEmpty()

        // connect pending and failed messages to what server returned
        val pendingMessages =
            cachedMessages.filter { it.status is MessageStatus.Pending || it.status is MessageStatus.Failed }

        // union drops any pending or failed message equal to a server message and keeps the server
        // list's order; sortedBy then re-orders the result by creation time, oldest first.
        val messages: List<Message> = (conversation.messages union pendingMessages).map {
            val correspondingCachedMessage = cachedMessages.firstOrNull { cachedMessage ->
                cachedMessage.id == it.id
            }

            // Only messages whose id matches a cached one take the cached d and j values;
            // unmatched ones are kept as the server sent them.
            if (correspondingCachedMessage == null) {
                it
            } else {
                if ((it.content is MessageContent.Image) &&
                    (correspondingCachedMessage.content is MessageContent.FileUpload)
                ) {
                    // Carry the cached file upload's reference over to the image content
                    it.copy(
                        d = correspondingCachedMessage.d,
                        content = (it.content as MessageContent.Image).copy(
                            c = (correspondingCachedMessage.content as MessageContent.FileUpload).b
                        ),
                        j = correspondingCachedMessage.j
                    )
                } else {
                    it.copy(
                        d = correspondingCachedMessage.d,
                        j = correspondingCachedMessage.j
                    )
                }
            }
        }.sortedBy(Message::created)

        val updatedConversation = conversation.copy(messages = messages)

        cache[conversation.id] = updatedConversation
        return updatedConversation
    }
}
