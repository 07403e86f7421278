/*
 * Three event types, each carrying one proactive message and extending JsonHelper; only the class
 * tells the events apart.
 */
package activity

import common.JsonHelper
import zendesk.conversationkit.android.model.ProactiveMessage

class ProactiveMessageSent(@JvmField val proactiveMessage: ProactiveMessage) : JsonHelper()
class ProactiveMessageReplied(@JvmField val proactiveMessage: ProactiveMessage) : JsonHelper()
class ProactiveMessageOpened(@JvmField val proactiveMessage: ProactiveMessage) : JsonHelper()
