/*
 * When activity.u is non-null, run calls its update(); otherwise it does nothing.
 */
package app.conversation

import zendesk.messaging.android.internal.conversationscreen.ConversationActivity

internal class ActivityUpdateTask(private val activity: ConversationActivity) {
    suspend fun run() {
        activity.u?.let {
            it.update()
        }
    }
}
