/*
 * Immutable screen state that the view model replaces with copies. f and theme sit outside the
 * constructor, so equality, hashing and the generated copy ignore them, and theme is read again
 * from ColorTheme.current for each new instance. The companion copy lets callers replace any
 * subset of fields at once, chosen by a bitmask.
 */
package app.conversation

import app.conversation2.ConnectionStatus
import theme.ColorTheme
import zendesk.conversationkit.android.model.Conversation

/**
 * The conversation screen's state, held by ConversationViewModel and drawn by ConversationScreenView.
 */
data class CapturePresenter(
    @JvmField val title: String = "",
    @JvmField val description: String = "",
    @JvmField val logoUrl: String = "",
    @JvmField val conversation: Conversation? = null,
    @JvmField val messageLog: List<Any> = emptyList(),
    @JvmField val connectionStatus: ConnectionStatus? = null,
    @JvmField val connectionState: Int = 0,
    @JvmField val typingIndicator: Any? = null,
    @JvmField val composerText: String = "",
    @JvmField val blockChatInput: Boolean = false,
    @JvmField val cameraSupported: Boolean = false,
    @JvmField val gallerySupported: Boolean = false,
    @JvmField val attachmentsEnabled: Boolean = false,
    @JvmField val displayedFields: Map<Any?, Any?> = emptyMap(),
    @JvmField val loadingStatus: Int = 0,
    @JvmField val loadMoreStatus: Int = 0,
    @JvmField val loadingMore: Boolean = false,
    @JvmField val showSeeLatest: Boolean = false,
    @JvmField val showDeniedPermission: Boolean = false,
    @JvmField val status: Int = 0,
    @JvmField val visibility: Int = 0,
    @JvmField val isExpanded: Boolean = true,
    @JvmField val error: Any? = null,
    @JvmField val removeInformationalAlertMessage: Any? = null,
    @JvmField val composerMode: Int = 0,
    @JvmField val showLogScroll: Boolean = false,
    @JvmField val postbackButtonText: String = "",
    @JvmField val showPostbackError: Boolean = false
) {
    /** The conversation, under the name the screen's callbacks read it by. */
    @JvmField val f: Conversation? = conversation

    /** The colours the screen is drawn in. */
    @JvmField val theme: ColorTheme = ColorTheme.current

    /**
     * Arguments are numbered from 0 in parameter order after p: title 0, description 1, logoUrl 2,
     * messageLog 3, conversation 4, and so on up to removeInformationalAlertMessage 21; mask
     * itself has no number.
     */
    companion object {
        /**
         * A copy with the arguments whose bit in mask is clear (bit i+1 for argument i up to 12,
         * then i+2) taken in place of the current values.
         */
        @JvmStatic
        fun copy(
            p: CapturePresenter, title: String?, description: String?, logoUrl: String?, messageLog: List<Any>?, conversation: Conversation?,
            blockChatInput: Boolean, loadingStatus: Int, connectionStatus: ConnectionStatus?, gallerySupported: Boolean, cameraSupported: Boolean,
            composerText: String?, displayedFields: Map<Any?, Any?>?, typingIndicator: Any?, loadingMore: Boolean, loadMoreStatus: Int,
            isExpanded: Boolean, showSeeLatest: Boolean, attachmentsEnabled: Boolean, connectionState: Int, error: Any?,
            showDeniedPermission: Boolean, removeInformationalAlertMessage: Any?, mask: Int
        ): CapturePresenter {
            // Bits 0 and 14 are never read: argument 12 (typingIndicator) checks bit 13, and
            // argument 13 (loadingMore) checks bit 15. For example, mask 0x2 keeps p.title and
            // takes every other argument, and mask 0x8000 keeps only p.loadingMore.
            fun new(argument: Int) = mask and (1 shl (if (argument <= 12) argument + 1 else argument + 2)) == 0
            // Values are passed in the constructor's order, not copy's, so each is matched to its
            // argument index by hand. Where a bit is clear, the !! on title, description, logoUrl,
            // messageLog, composerText and displayedFields throws NullPointerException if that
            // argument is null; the other nullable fields may become null. status, visibility,
            // composerMode, showLogScroll, postbackButtonText and showPostbackError have no
            // parameter and always come from p.
            return CapturePresenter(
                if (new(0)) title!! else p.title, if (new(1)) description!! else p.description, if (new(2)) logoUrl!! else p.logoUrl,
                if (new(4)) conversation else p.conversation, if (new(3)) messageLog!! else p.messageLog,
                if (new(7)) connectionStatus else p.connectionStatus, if (new(18)) connectionState else p.connectionState,
                if (new(12)) typingIndicator else p.typingIndicator, if (new(10)) composerText!! else p.composerText,
                if (new(5)) blockChatInput else p.blockChatInput, if (new(9)) cameraSupported else p.cameraSupported,
                if (new(8)) gallerySupported else p.gallerySupported, if (new(17)) attachmentsEnabled else p.attachmentsEnabled,
                if (new(11)) displayedFields!! else p.displayedFields, if (new(6)) loadingStatus else p.loadingStatus,
                if (new(14)) loadMoreStatus else p.loadMoreStatus, if (new(13)) loadingMore else p.loadingMore,
                if (new(16)) showSeeLatest else p.showSeeLatest, if (new(20)) showDeniedPermission else p.showDeniedPermission,
                p.status, p.visibility, if (new(15)) isExpanded else p.isExpanded, if (new(19)) error else p.error,
                if (new(21)) removeInformationalAlertMessage else p.removeInformationalAlertMessage,
                p.composerMode, p.showLogScroll, p.postbackButtonText, p.showPostbackError
            )
        }
    }
}
