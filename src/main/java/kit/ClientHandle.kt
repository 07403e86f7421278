package kit

import client.ClientComponents
import notifications.NotificationJob

/** What starting the client gives: the client and its notification job. */
class ClientHandle(val client: ClientComponents, val notificationJob: NotificationJob)
