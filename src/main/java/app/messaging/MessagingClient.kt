package app.messaging

import android.content.Context

/** What the host app can ask of messaging. */
interface MessagingClient {
    fun showMessaging(context: Context)
    fun reset()
    fun updateList(list: List<*>)
    fun clear()
    fun updateMap(map: Map<*, *>)
    fun messageCount(): Int
}
