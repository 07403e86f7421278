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
import app.conversation.ConversationLoadingMapper
import app.conversation.ConversationScreenCallback
import loading.LoadingState
import action.EditTextCallback
import app.conversation2.ConnectionStatus
import app.ui.DebouncedTextWatcher
import app.ui.FocusHighlightDelegate
import app.ui.FocusRequestListener
import app.form.ValidationUpdate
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
    @JvmField var h = ConversationScreenRendering()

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
            val text = composer.text.toString().trim()
            if (text.isNotEmpty()) {
                composer.setText("")
                h.onSendButtonClicked(text)
            }
        }
        findViewById<ImageButton>(R.id.zma_attach_button)!!.setOnClickListener { h.onAttachButtonClicked(it) }
        loadMore.setOnClickListener {
            h.state.conversation?.l?.firstOrNull()?.let { first -> h.onLoadMoreMessages(first.f) }
        }
        banner.setOnClickListener { ConversationScreenCallback(this, 2).invoke() }
        composer.addTextChangedListener(DebouncedTextWatcher(300L, EditTextCallback { text ->
            if (text.isNotEmpty()) h.onTyping()
            h.onTextChanges(text)
        }))
        composer.viewTreeObserver.addOnWindowFocusChangeListener(FocusRequestListener(composer))
        composer.accessibilityDelegate = FocusHighlightDelegate(composer, 8, 0xFF1F73B7.toInt(), 4, composer.background)
    }

    fun render(rendering: ConversationScreenRendering) {
        h = rendering
        val state = rendering.state
        title.text = state.title
        banner.visibility = if (state.connectionStatus == ConnectionStatus.DISCONNECTED) View.VISIBLE else View.GONE
        banner.text = context.getString(R.string.zma_retry)
        loadMore.visibility = if (state.conversation?.m == true) View.VISIBLE else View.GONE
        val loading = ConversationLoadingMapper(state.loadingStatus, this, 0).invoke(LoadingState(0, false)) as LoadingState
        findViewById<TextView>(R.id.zma_loading_indicator)!!.visibility = if (loading.loading) View.VISIBLE else View.GONE
        rationale.visibility = if (state.showDeniedPermission) View.VISIBLE else View.GONE
        val typist = state.typingIndicator as? items.TypingIndicator
        typing.visibility = if (typist != null) View.VISIBLE else View.GONE
        typing.text = typist?.let { context.getString(R.string.zma_typing, it.user) }
        if (composer.text.isEmpty() && state.composerText.isNotEmpty()) composer.setText(state.composerText)
        composer.isEnabled = !state.blockChatInput
        log.render(rendering)
    }
}

/** What the conversation screen draws: the state and the callbacks its controls call. */
class ConversationScreenRendering(
    @JvmField val state: CapturePresenter = CapturePresenter(),
    @JvmField val onSendButtonClicked: (String) -> Unit = {},
    @JvmField val onAttachButtonClicked: (View) -> Unit = {},
    @JvmField val onTyping: () -> Unit = {},
    @JvmField val onTextChanges: (String) -> Unit = {},
    @JvmField val onLoadMoreMessages: (Double) -> Unit = {},
    @JvmField val onRetryClicked: () -> Unit = {},
    @JvmField val onFailedMessageClicked: (Any) -> Unit = {},
    @JvmField val onReplyActionSelected: (MessageAction.Reply) -> Unit = {},
    @JvmField val onSendPostbackMessage: (String, String) -> Unit = { _, _ -> },
    @JvmField val onFormCompleted: (List<Field>, MessageItem) -> Unit = { _, _ -> },
    @JvmField val onFormDisplayedFieldsChanged: (ValidationUpdate, String) -> Unit = { _, _ -> },
    @JvmField val uriHandler: (Int, String) -> Unit = { _, _ -> }
) {
    /** The names the screen's callbacks (ConversationScreenCallback) read these by. */
    @JvmField val v: CapturePresenter = state
    @JvmField val q: (Double) -> Unit = onLoadMoreMessages
    @JvmField val s: () -> Unit = onRetryClicked
    @JvmField val u: () -> Unit = {}
}
