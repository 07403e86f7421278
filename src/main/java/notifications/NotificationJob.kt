package notifications

import client.ClientComponents

/** Push notifications of the client: a message push is handed to the client as a realtime event. */
class NotificationJob(val client: ClientComponents)
