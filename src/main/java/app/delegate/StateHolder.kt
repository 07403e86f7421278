package app.delegate

/** The messaging controller's last known values (unread count, connection status). */
class StateHolder {
    @JvmField var unreadCount = 0
    @JvmField var connectionStatus: Any? = null
}
