/*
 * Collects each value, then either transforms it or filters it by mode before passing it to
 * downstream. Mode 0 emits the preferences' key set, and mode 1 emits the conversation id,
 * skipping screen states with no conversation. Mode 2 unwraps a result state, emitting its value
 * on success and throwing otherwise. Mode 3 drops empty strings, mode 4 passes only
 * ConnectionMarker values, and any other mode passes only the CONNECTED status.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import app.connection.ConnectionMarker
import app.conversation2.ConnectionStatus
import app.conversation.CapturePresenter as ConversationScreenState
import app.storage.EmptyState
import app.storage.ErrorState
import app.storage.LoadingState
import app.storage.ResultState
import app.storage.SuccessState
import kotlinx.coroutines.flow.FlowCollector

class FlowMapper(
    val downstream: FlowCollector<Any?>,
    val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                downstream.emit((value as Preferences).asMap().keys)
            }


            1 -> {
                val conversation = (value as ConversationScreenState).conversation

                // A null conversation emits nothing, so downstream only sees real ids.
                conversation?.let { downstream.emit(it.id) }

            }

            2 -> {
                val state = value as ResultState

                when (state) {
                    is ErrorState -> throw state.error
                    is SuccessState -> downstream.emit(state.value)
                    is EmptyState, is LoadingState -> {
                        // Empty and loading states are treated as impossible here and throw rather
                        // than emit.
                        throw IllegalStateException(
                            "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                        )
                    }
                }
            }

            3 -> {
                // The cast throws for a non-String value.
                if ((value as String).isNotEmpty()) {
                    downstream.emit(value)
                }
            }

            4 -> {
                if (value is ConnectionMarker) {
                    downstream.emit(value)
                }
            }

            else -> {

                // Enum constants are singletons, so an identity check is enough.
                if (value as ConnectionStatus === ConnectionStatus.CONNECTED) {

                    downstream.emit(value)

                }


            }

        }

    }
}
