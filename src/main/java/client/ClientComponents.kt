package client

import action.Action
import processor.ActionProcessor

/**
 * The parts the messaging client is put together from. The same holder serves for the job side
 * (REST factory, dispatcher, storage factory...) and for the client itself (processor, scope,
 * state, listeners, status), so its parts are untyped.
 */
class ClientComponents {
    var restClientFactory: Any? = null
    var jobsExecutor: Any? = null
    var storageFactory: Any? = null
    var clientDtoProvider: Any? = null
    var restClientFiles: Any? = null
    var connectivityObserver: Any? = null
    var timeProvider: Any? = null

    val processor get() = restClientFactory as ActionProcessor

    /** Hands the action to the processor, which runs it on the client's scope. */
    fun dispatch(action: Action) = processor.dispatch(this, action)
}
