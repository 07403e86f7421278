/*
 * Draws the conversation screen from a ConversationScreenRendering. Child views are looked up
 * lazily by id. onFinishInflate wires the send and attach buttons and the composer's watcher once;
 * they call through composerRendering, which render replaces each time, so the fixed listeners
 * reach the newest callbacks. render stores the rendering in h and asks
 * ConversationScreenStateMapper and ConversationOverlayMapper for each piece's rendering. It then
 * applies their text, visibility and click handlers and ends by passing the message log rendering
 * to MessageLogView. The rendering class holds state and callbacks with no-op defaults, and its
 * Builder holds untyped values that the secondary constructor casts.
 */
package zendesk.messaging.android.internal.conversationscreen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.conversation.CapturePresenter
import app.conversation.ConversationOverlayMapper
import app.conversation.ConversationScreenStateMapper
import bottomsheet.BottomSheetRendering
import composer.ComposerRendering
import connectionbanner.ConnectionRendering
import connectionbanner.ConnectionState
import header.ConversationHeaderRendering
import loading.LoadingRendering
import messagelog.MessageLogRendering
import action.EditTextCallback
import app.ui.DebouncedTextWatcher
import app.ui.FocusHighlightDelegate
import app.ui.FocusRequestListener
import app.form.ValidationUpdate
import app.notifications.MediaSourceHandler
import com.ht.iq.R
import items.MessageItem
import zendesk.conversationkit.android.model.Field
import zendesk.conversationkit.android.model.MessageAction
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView

/**
 * The conversation screen: header, connection banner, message log and composer. [render] takes a
 * new rendering (state and callbacks) and redraws from it.
 */
class ConversationScreenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * Holds the last rendering given to render; before the first call, it is one built from the
     * defaults.
     */
    @JvmField var h = ConversationScreenRendering()

    /**
     * Each view is looked up on first use, which must come after inflation; a lookup throws if the
     * id is absent.
     */
    private val title by lazy { findViewById<TextView>(R.id.zma_header_title)!! }
    private val banner by lazy { findViewById<TextView>(R.id.zma_connection_banner)!! }
    private val loadMore by lazy { findViewById<Button>(R.id.zma_messages_load_more)!! }
    private val log by lazy { findViewById<MessageLogView>(R.id.zma_message_log)!! }
    private val rationale by lazy { findViewById<TextView>(R.id.zma_permission_rationale)!! }
    private val typing by lazy { findViewById<TextView>(R.id.zma_typing_indicator)!! }
    private val composer by lazy { findViewById<EditText>(R.id.zma_composer_text)!! }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<Button>(R.id.zma_send_button)!!.setOnClickListener {
            // Trimmed text that is empty is ignored; otherwise the field is cleared before the
            // send callback gets the text.
            val text = composer.text.toString().trim()
            if (text.isNotEmpty()) {
                composer.setText("")
                composerRendering.onSendButtonClicked.invoke(text)
            }
        }
        // The attach tap passes the clicked view to the current composer rendering.
        findViewById<ImageButton>(R.id.zma_attach_button)!!.setOnClickListener { composerRendering.onAttachButtonClicked.invoke(it) }
        composer.addTextChangedListener(DebouncedTextWatcher(300L, EditTextCallback { text ->
            if (text.isNotEmpty()) composerRendering.onTyping.invoke()
            composerRendering.onTextChanges.invoke(text)
        }))
        composer.viewTreeObserver.addOnWindowFocusChangeListener(FocusRequestListener(composer))
        // Accessibility focus gets a highlight delegate, which is handed the composer's background
        // as it is at this point.
        composer.accessibilityDelegate = FocusHighlightDelegate(composer, 8, 0xFF1F73B7.toInt(), 4, composer.background)
    }

    /** The composer as the mapper renders it: its send, attach, typing and text callbacks. */
    private var composerRendering = ConversationScreenStateMapper(this, 6).invoke(ComposerRendering()) as ComposerRendering

    /** Draws the rendering through ConversationScreenStateMapper's renderings of the header, banner, loading, composer and log. */
    fun render(rendering: ConversationScreenRendering) {
        // h is set before any mapper runs; the mappers receive this view, not the rendering.
        h = rendering
        val state = rendering.state
        // Each mapper call builds a new piece rendering from a blank one; the cast throws
        // ClassCastException if the mapper returns another type.
        val header = ConversationScreenStateMapper(this, 3).invoke(ConversationHeaderRendering()) as ConversationHeaderRendering
        title.text = header.state.title
        val connection = ConversationScreenStateMapper(this, 1).invoke(ConnectionRendering()) as ConnectionRendering
        // The banner shows only while DISCONNECTED; its text and retry handler are reset on each
        // render.
        banner.visibility = if (connection.state.connectionState == ConnectionState.DISCONNECTED) View.VISIBLE else View.GONE
        banner.text = context.getString(R.string.zma_retry)
        banner.setOnClickListener { connection.onRetryClicked.invoke() }
        // The mapper made with 9 maps log.D to the rendering that log.render gets at the end.
        val messageLog = ConversationScreenStateMapper(this, 9).invoke(log.D) as MessageLogRendering
        // Hidden when conversation is null or its m is not true.
        loadMore.visibility = if (state.conversation?.m == true) View.VISIBLE else View.GONE
        // Each tap asks the log rendering to load more with true; the listener is replaced on each
        // render.
        loadMore.setOnClickListener { messageLog.onLoadMore.invoke(true) }
        val loading = ConversationScreenStateMapper(this, 4).invoke(LoadingRendering()) as LoadingRendering
        // Unlike the other views, this one is looked up again on every render.
        findViewById<TextView>(R.id.zma_loading_indicator)!!.visibility = if (loading.state.loading) View.VISIBLE else View.GONE
        val sheet = ConversationOverlayMapper(context, this, 1).invoke(BottomSheetRendering()) as BottomSheetRendering
        // The bottom-sheet rendering drives the rationale: it shows only while showBottomSheet is
        // true, and a tap calls its action.
        rationale.text = sheet.state.message
        rationale.visibility = if (sheet.state.showBottomSheet) View.VISIBLE else View.GONE
        rationale.setOnClickListener { sheet.onActionClicked.invoke() }
        // A null or non-TypingIndicator value hides the indicator and sets its text to null.
        val typist = state.typingIndicator as? items.TypingIndicator
        typing.visibility = if (typist != null) View.VISIBLE else View.GONE
        typing.text = typist?.let { context.getString(R.string.zma_typing, it.user) }
        // Refreshed so the listeners set once in onFinishInflate call this render's callbacks.
        composerRendering = ConversationScreenStateMapper(this, 6).invoke(ComposerRendering()) as ComposerRendering
        val composerState = composerRendering.state
        // Saved text fills the field only when the field is empty: with "hi" typed and "draft"
        // saved, "hi" stays.
        if (composer.text.isEmpty() && composerState.composerText.isNotEmpty()) composer.setText(composerState.composerText)
        composer.isEnabled = composerState.enabled
        // The log is drawn after every other piece has been updated from this rendering.
        log.render(messageLog)
    }
}

/**
 * What the conversation screen draws: the state and the callbacks its controls call (ConversationCallbacks builds
 * it through its Builder; ConversationScreenStateMapper maps it onto the screen's pieces).
 */
class ConversationScreenRendering(
    @JvmField val state: CapturePresenter = CapturePresenter(),
    @JvmField val onSendButtonClicked: (String) -> Unit = {},
    @JvmField val onAttachButtonClicked: (View) -> Unit = {},
    @JvmField val onBackButtonClicked: () -> Unit = {},
    @JvmField val onTyping: () -> Unit = {},
    @JvmField val onTextChanges: (String) -> Unit = {},
    @JvmField val onLoadMoreMessages: (Double) -> Unit = {},
    @JvmField val onRetryClicked: () -> Unit = {},
    @JvmField val onFailedMessageClicked: (Any) -> Unit = {},
    @JvmField val onReplyActionSelected: (MessageAction.Reply) -> Unit = {},
    @JvmField val onSendPostbackMessage: (String, String) -> Unit = { _, _ -> },
    @JvmField val onFormCompleted: (List<Field>, MessageItem) -> Unit = { _, _ -> },
    @JvmField val onFormDisplayedFieldsChanged: (ValidationUpdate, String) -> Unit = { _, _ -> },
    @JvmField val uriHandler: MediaSourceHandler = object : MediaSourceHandler { override fun handleUri(source: Int, uri: String) {} },
    @JvmField val onCarouselAction: (Any) -> Unit = {},
    @JvmField val onFormFocusChangedListener: (Boolean) -> Unit = {},
    @JvmField val onSeeLatestClickedListener: () -> Unit = {},
    @JvmField val onBottomSheetActionClicked: () -> Unit = {},
    @JvmField val onBottomSheetDismissed: () -> Unit = {},
    /** Callbacks ConversationCallbacks sets that no piece of the screen calls. */
    @JvmField val onFieldAction: Any? = null,
    @JvmField val onFieldUpdate: Any? = null,
    @JvmField val onStoreEvent: Any? = null
) {
    // Each of the first nineteen builder values must be set: a null fails its cast to a non-null
    // type, and the primary constructor's defaults do not apply. Only the function arity is
    // checked at runtime, since parameter types are erased.
    @Suppress("UNCHECKED_CAST")
    constructor(b: Builder) : this(
        b.state as CapturePresenter, b.onSendButtonClicked as (String) -> Unit, b.onAttachButtonClicked as (View) -> Unit,
        b.onBackButtonClicked as () -> Unit, b.onTyping as () -> Unit, b.onTextChanges as (String) -> Unit,
        b.onLoadMoreMessages as (Double) -> Unit, b.onRetryClicked as () -> Unit, b.onFailedMessageClicked as (Any) -> Unit,
        b.onReplyActionSelected as (MessageAction.Reply) -> Unit, b.onSendPostbackMessage as (String, String) -> Unit,
        b.onFormCompleted as (List<Field>, MessageItem) -> Unit, b.onFormDisplayedFieldsChanged as (ValidationUpdate, String) -> Unit,
        b.uriHandler as MediaSourceHandler, b.onCarouselAction as (Any) -> Unit, b.onFormFocusChangedListener as (Boolean) -> Unit,
        b.onSeeLatestClickedListener as () -> Unit, b.onBottomSheetActionClicked as () -> Unit, b.onBottomSheetDismissed as () -> Unit,
        b.onFieldAction, b.onFieldUpdate, b.onStoreEvent
    )

    /** The rendering's builder: its values, each set in place, then `ConversationScreenRendering(builder)`. */
    class Builder {
        // Untyped, so any value can be stored; types are checked only by the casts in the
        // secondary constructor.
        @JvmField var state: Any? = null
        @JvmField var onSendButtonClicked: Any? = null
        @JvmField var onAttachButtonClicked: Any? = null
        @JvmField var onBackButtonClicked: Any? = null
        @JvmField var onTyping: Any? = null
        @JvmField var onTextChanges: Any? = null
        @JvmField var onLoadMoreMessages: Any? = null
        @JvmField var onRetryClicked: Any? = null
        @JvmField var onFailedMessageClicked: Any? = null
        @JvmField var onReplyActionSelected: Any? = null
        @JvmField var onSendPostbackMessage: Any? = null
        @JvmField var onFormCompleted: Any? = null
        @JvmField var onFormDisplayedFieldsChanged: Any? = null
        @JvmField var uriHandler: Any? = null
        @JvmField var onCarouselAction: Any? = null
        @JvmField var onFormFocusChangedListener: Any? = null
        @JvmField var onSeeLatestClickedListener: Any? = null
        @JvmField var onBottomSheetActionClicked: Any? = null
        @JvmField var onBottomSheetDismissed: Any? = null
        @JvmField var onFieldAction: Any? = null
        @JvmField var onFieldUpdate: Any? = null
        @JvmField var onStoreEvent: Any? = null
    }

    /** The names the screen's callbacks (ConversationScreenCallback) read these by. */
    @JvmField val v: CapturePresenter = state
    // q and s alias onLoadMoreMessages and onRetryClicked of the same rendering.
    @JvmField val q: (Double) -> Unit = onLoadMoreMessages
    @JvmField val s: () -> Unit = onRetryClicked
    // u is a fresh no-op, whatever callbacks the rendering holds.
    @JvmField val u: () -> Unit = {}
}
