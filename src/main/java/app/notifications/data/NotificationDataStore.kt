package app.notifications.data

import android.app.NotificationManager

/** The ids of the message notifications shown, and the manager that shows them. */
class NotificationDataStore(@JvmField val notificationManager: NotificationManager?) {
    @JvmField val notificationIds: MutableList<Int> = ArrayList()
}
