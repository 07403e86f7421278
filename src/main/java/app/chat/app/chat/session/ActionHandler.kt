package app.chat.session

import action.Action
import actions.ActionResult
import actions.ActivityEventReceived
import actions.ActivityEventResult
import action.AddConversationFields
import action.AddConversationTags
import action.ClearProactiveMessage
import action.ConnectRealtime
import actions.ConversationAdded
import actions.ConversationRemoved
import actions.CreateConversation
import actions.CreateUser
import action.DisconnectRealtime
import actions.EmptyResult
import action.ErrorAction
import action.ErrorResult
import action.GetConversation
import action.GetConversations
import actions.Initialize
import actions.LoginResult
import actions.LoginResultAction
import action.LogoutUser
import actions.NoopAction
import action.NoopResult
import action.OpenChannel
import actions.PerformConversationAction
import actions.ReconnectResult
import action.RefreshAuth
import action.RequestHistory
import actions.Reset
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
import actions.StateChanged
import actions.Stop
import action.SyncState
import action.UpdateProfile
import action.UploadFile
import event.ConversationEventType
import kotlinx.coroutines.launch
import realtime.ConnectionTask
import app.conversation2.ConnectionStatus

/**
 * Maps one Action to the ConversationHandler call or result object that serves it.
 */
class ActionHandler(
    private val action: Action,
    private val handler: ConversationHandler
) {

    /**
     * Each call produces exactly one ActionResult. LoginResultAction, ErrorAction and NoopAction
     * are wrapped directly without calling the handler.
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
                handler.conversationRemoved(action.conversationId)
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

                // Only read events go through the handler; all other types are wrapped without
                // touching handler state.
                if (activityEvent.type == ConversationEventType.CONVERSATION_READ) {
                    handler.handleActivityEvent(activityEvent)
                } else {
                    // Any other event type is passed on together with its known conversation, if any
                    val conversation = handler.conversations[activityEvent.conversationId]

                    // The conversation is null when its id is not in handler.conversations.
                    ActivityEventResult(
                        activityEvent = activityEvent,
                        conversation = conversation
                    )
                }
            }

            is SendPostback -> {
                handler.sendPostback(action)
            }

            is UploadFile -> {
                handler.uploadFile(action)
            }

            is ConnectRealtime -> {
                // The connection task only starts when realtime is enabled. Otherwise this action
                // changes nothing but still returns EmptyResult.NONE.
                handler.connection.let { connection ->
                    if (connection.config.enabled) {
                        // The status is set before the launch, so anything reading it sees
                        // CONNECTING_REALTIME before the task runs.
                        connection.status = ConnectionStatus.CONNECTING_REALTIME

                        // This is launched on the connection's own scope, so run() returns without
                        // waiting and the connection outcome is not part of this result.
                        connection.scope.launch(block = ConnectionTask(connection, null))
                    }
                }

                EmptyResult.NONE
            }

            is SendMessage -> {
                handler.sendMessage(action)
            }

            is SendTyping -> {
                handler.sendTyping()
            }

            is SendFeedback -> {
                handler.sendFeedback(action)
            }

            is SendForm -> {
                handler.sendForm(action)
            }

            is SendLocation -> {
                handler.sendLocation(action)
            }

            is LoginResultAction -> {
                LoginResult(action.result)
            }

            is RefreshAuth -> {
                handler.refreshAuth()
            }

            is LogoutUser -> {
                handler.logoutUser(action)
            }

            is RequestHistory -> {
                handler.requestHistory(action)
            }

            is OpenChannel -> {
                handler.openChannel(action)
            }

            is ErrorAction -> {
                ErrorResult(action.error)
            }

            is StateChanged -> {
                // A state with a different id marks the session for reconnection
                if (handler.state.id != action.state.id) {
                    // The flag is set even when no reconnect token is available to return.
                    handler.shouldReconnect = true

                    // The token comes from the handler's current state, not from action.state, and
                    // the handler's state is not replaced here.
                    val reconnectToken = handler.state.reconnectToken
                    if (reconnectToken != null) {
                        ReconnectResult(reconnectToken)
                    } else {
                        EmptyResult.NONE
                    }
                } else {
                    EmptyResult.NONE
                }
            }

            is AddConversationFields -> {
                handler.addConversationFields(action)
            }

            is AddConversationTags -> {
                handler.addConversationTags(action)
            }

            is SetMetadata -> {
                handler.setMetadata(action)
            }

            is ResetConversation -> {
                handler.resetConversation(action)
            }

            is NoopAction -> {
                NoopResult(action.payload)
            }

            is DisconnectRealtime -> {
                // Unlike ConnectRealtime, this disconnects whether or not realtime is enabled.
                handler.connection.let { connection ->
                    connection.disconnect()

                    EmptyResult.NONE
                }
            }

            is SyncState -> {
                handler.syncState(action)
            }

            is Stop -> {
                handler.stop()
            }

            is Reset -> {
                handler.reset()
            }

            is StartConversation -> {
                handler.startConversation(action)
            }

            is PerformConversationAction -> {
                handler.conversationAction(action)
            }

            is SetTyping -> {
                handler.setTyping(action)
            }

            is UpdateProfile -> {
                handler.updateProfile(action)
            }

            is ClearProactiveMessage -> {
                handler.clearProactiveMessage(action)
            }

            else -> {
                // Action types without a branch here are not errors; they yield
                // EmptyResult.IGNORED.
                EmptyResult.IGNORED
            }
        }
    }
}
