/*
 * Routes a single Action to the matching ConversationRepository call and returns that call's
 * outcome as an ActionResult. An ActionHandler holds one action and one repository. Its suspend
 * run method evaluates one when expression over the action's runtime type, so each instance
 * handles only that action. Most branches hand the action, or one of its fields, straight to the
 * repository. A few branches work inline on the repository's connection or cache: launching a
 * realtime ConnectionTask, disconnecting, deciding on reconnection when the state changes, and
 * pairing activity events with cached conversations.
 */
package app.chat.session

import action.Action
import action.ActivityEventReceivedAction as ActivityEventReceived
import action.ActivityEventReceivedResult as ActivityEventResult
import action.AddConversationFields
import action.AddConversationTags
import action.ClearProactiveMessage
import action.ConnectRealtime
import action.ConversationAddedAction as ConversationAdded
import action.ConversationRemovedAction as ConversationRemoved
import action.CreateConversationAction as CreateConversation
import action.CreateUserAction as CreateUser
import action.DisconnectRealtime
import action.EmptyResult
import action.ErrorAction
import action.ErrorResult
import action.GetConversation
import action.GetConversations
import action.StartAction as Initialize
import action.PushTokenStored
import action.StorePushToken as LoginResultAction
import action.LogoutUser
import action.PushTokenChanged as NoopAction
import action.OpenChannel
import action.CacheEvent as PerformConversationAction
import action.ReconnectResult
import action.RefreshAuth
import action.ResetAction as Reset
import action.ResetConversation
import action.SendFeedback
import action.SendForm
import action.SendLocation
import action.SendMessage
import action.SendPostback
import action.SendTyping
import action.SetMetadata
import action.SetTyping
import action.StartConversation
import action.StateChanged
import action.StopAction as Stop
import action.SyncState
import action.UpdateProfile
import action.UploadFile
import model.ConversationEventType
import action.Result as ActionResult
import action.GetProactiveMessageAction as RequestHistory
import action.SyncConversation
import action.SendOffline
import action.StorageOffline
import kotlinx.coroutines.launch
import connection.ConnectionTask
import app.conversation2.ConnectionStatus

/**
 * The action and the repository are fixed at construction, so routing a different action needs a
 * new instance.
 */
class ActionHandler(
    private val action: Action,
    private val handler: ConversationRepository
) {

    /**
     * Branches are checked in order and the first matching type wins, so an action that is an
     * instance of two listed types goes to the earlier branch. A type with no branch falls through
     * to the else branch.
     */
    suspend fun run(): ActionResult {
        return when (action) {
            is CreateUser -> {
                handler.createUser()
            }

            is Initialize -> {
                handler.initialize()
            }

            is ConversationAdded -> {
                handler.conversationAdded(action.conversationId)
            }

            is ConversationRemoved -> {
                handler.removeConversation(action.conversationId)
            }

            is CreateConversation -> {
                handler.createConversation(action)
            }

            is GetConversation -> {
                handler.getConversation(action)

            }

            is GetConversations -> {
                handler.getConversations(action.offset)
            }

            is ActivityEventReceived -> {
                val activityEvent = action.activityEvent

                // A CONVERSATION_READ event returns updateConversation's result unchanged. Any
                // other event type for conversation "c1" updates nothing and returns an
                // ActivityEventResult that holds the event and whatever the cache lookup for "c1"
                // gave.
                if (activityEvent.type == ConversationEventType.CONVERSATION_READ) {
                    handler.updateConversation(activityEvent)
                } else {
                    // Any other event type is passed on together with its known conversation, if any
                    val conversation = handler.cache[activityEvent.conversationId]

                    ActivityEventResult(
                        activityEvent,
                        conversation
                    )
                }
            }

            is SendPostback -> {
                handler.sendMessage(action)
            }

            is UploadFile -> {
                handler.updateAppUserLocale(action)
            }

            is ConnectRealtime -> {
                // Nothing happens unless realtime is enabled in the connection config.
                handler.connection.let { connection ->
                    if (connection.config.enabled) {
                        // The status is set before the launch, so it already reads
                        // CONNECTING_REALTIME when the ConnectionTask starts on the connection's
                        // scope.
                        connection.status = ConnectionStatus.CONNECTING_REALTIME

                        // The ConnectionTask is passed as the coroutine block, with the connection
                        // and null as its arguments.
                        connection.scope.launch(block = ConnectionTask(connection, null))
                    }
                }

                // This is returned whether or not a task was launched, because launch does not
                // wait for the task to connect.
                EmptyResult.NONE
            }

            is SendMessage -> {
                handler.login(action)
            }

            is SendTyping -> {
                handler.logout()
            }

            is SendFeedback -> {
                handler.handleUserAction(action)
            }

            is SendForm -> {
                handler.consume(action)
            }

            is SendLocation -> {
                // The repository's return value is cast to ActionResult here, and a value of any
                // other type makes the cast throw at runtime.
                handler.sendMessage(action) as ActionResult
            }

            is LoginResultAction -> {
                handler.cacheConversation(action)
            }

            is RefreshAuth -> {
                handler.loginUser()
            }

            is LogoutUser -> {
                handler.sendActivity(action)
            }

            is RequestHistory -> {
                handler.getProactiveMessage(action)
            }

            is OpenChannel -> {
                handler.createConversation(action)
            }

            is ErrorAction -> {
                ErrorResult(action.error)
            }

            is StateChanged -> {
                // A state with a different id marks the session for reconnection
                if (handler.connection.state.id != action.state.id) {
                    // The flag is set before the token is checked, so reconnection stays requested
                    // even when no ReconnectResult can be built. For example, a current id of "a"
                    // and an incoming id of "b" set the flag and return ReconnectResult("t") if
                    // the token is "t", or NONE if it is null.
                    handler.connection.shouldReconnect = true

                    // The token is read from the connection's current state, not from
                    // action.state.
                    val reconnectToken = handler.connection.state.reconnectToken
                    if (reconnectToken != null) {
                        ReconnectResult(reconnectToken)
                    } else {
                        EmptyResult.NONE
                    }
                } else {
                    // With matching ids, shouldReconnect is left as it was.
                    EmptyResult.NONE
                }
            }

            is AddConversationFields -> {
                handler.addConversationFields(action.fields)
            }

            is AddConversationTags -> {
                handler.addConversationTags(action.tags)
            }

            is SetMetadata -> {
                handler.updateConversation(action)
            }

            is ResetConversation -> {
                handler.sendSetMetadata(action)
            }

            is NoopAction -> {
                handler.checkForNewUser(action)
            }

            is DisconnectRealtime -> {
                // Unlike ConnectRealtime, this branch disconnects without checking config.enabled.
                handler.connection.let { connection ->
                    connection.disconnect()

                    EmptyResult.NONE
                }
            }

            is SyncState -> {
                // SyncState reaches the same getConversations call as GetConversations, but passes
                // its page value where that branch passes an offset.
                handler.getConversations(action.page)
            }

            is Stop -> {
                handler.stop()
            }

            is Reset -> {
                handler.clearUser()
            }

            is StartConversation -> {
                handler.consume(action)
            }

            is PerformConversationAction -> {
                handler.cacheEvent(action)
            }

            is SetTyping -> {
                handler.sendPostback(action)
            }

            is UpdateProfile -> {
                // The same cast rule as SendLocation applies: a non-ActionResult return throws.
                handler.processIncomingMessage(action) as ActionResult
            }

            is ClearProactiveMessage -> {
                handler.clearProactiveMessage(action.proactiveMessageId)
            }

            is SyncConversation -> handler.syncConversation(action)

            is SendOffline -> handler.sendOffline(action)

            is StorageOffline -> handler.storageOffline(action)

            else -> {
                // An unmatched action is not reported as an error. It returns IGNORED, which is
                // distinct from the NONE that the inline branches return after doing their work.
                EmptyResult.IGNORED
            }
        }
    }
}
