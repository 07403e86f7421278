package app.messaging

/** The host's callbacks for one messaging screen (events the screen reports). */
class MessagingCallbacks {
    @JvmField val reported = ArrayList<Any?>()
}
