package zendesk.messaging.android.internal.conversationscreen.messagelog

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.BaseAdapter
import android.widget.ListView
import app.conversation.ConversationLoadingMapper
import app.conversation.ConversationCallbacks
import app.conversation.ConversationFieldsMapper
import form.FieldItem
import form.FieldsState
import app.conversation.ui.ConversationDelegate
import app.delegate.MultiRoleHolder
import app.messages.QuickReplyController
import app.quickreply.QuickReplyRendering
import app.conversation.ui.MessageWithReceiptViewHolder
import app.conversation.ui.MessagesDividerViewHolder
import app.conversation.ui.QuickReplyViewHolder
import app.conversation.ui.ReceiptRenderer
import app.conversation.ui.UriHandler
import app.dispatch2.ImageCellDecorator
import app.dispatch2.ImageCellRenderer
import app.dispatch2.TextCellDecorator
import app.imagecell.ImageCellView
import app.notifications.MediaSourceHandler
import app.conversation.models.ui.FormData
import app.form.ValidationUpdate
import buttonbanner.ConnectionBannerState
import com.ht.iq.R
import items.MessageItem
import messagelog.ColorTokens
import messagelog.DividerItem
import messagelog.ListItem
import messagelog.ReceiptItem
import zendesk.conversationkit.android.model.Field
import zendesk.conversationkit.android.model.FieldOption
import zendesk.conversationkit.android.model.MessageAction
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import messagelog.MessageLogRendering
import zendesk.ui.android.conversation.receipt.MessageReceiptView
import zendesk.ui.android.conversation.textcell.TextCellView

/**
 * The message log: a list of dividers and messages with their receipts. A tap on a failed message
 * asks for a retry, a tap on an image or a link opens it.
 */
class MessageLogView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    companion object {
        @JvmField var J = 0
        /** An inbound text cell's background. */
        private const val TEXT_CELL_COLOR = 0xFFE9EBED.toInt()
    }
    @JvmField var D = MessageLogRendering()
    @JvmField val z = ListView(context)
    /** A list's layout manager, for callers that scroll a recycler-backed log (this ListView has none). */
    @JvmField var E: androidx.recyclerview.widget.RecyclerView.LayoutManager? = null
    /** Set once a scroll to a position was asked for. */
    @JvmField var H = false
    private val adapter = Adapter()
    private val unreadBanner = TextView(context)

    init {
        z.adapter = adapter
        addView(z, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        unreadBanner.visibility = View.GONE
        unreadBanner.setOnClickListener { z.setSelection(adapter.count - 1) }
        addView(unreadBanner, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The banner over the log that counts the messages after the unread divider. */
    private fun showUnread(entries: List<Any>) {
        val divider = entries.indexOfFirst { it is DividerItem && it.id == "unread" }
        val count = if (divider < 0) 0 else entries.drop(divider).count { it is MessageItem }
        val hidden = ConnectionBannerState(2, null, false, null, null, null, null, false)
        val state = if (count == 0) hidden else ConversationLoadingMapper(minOf(count, 100), this, 1).invoke(hidden) as ConnectionBannerState
        unreadBanner.text = state.text
        unreadBanner.visibility = if (state.visible == true) View.VISIBLE else View.GONE
    }

    /** Draws the log's rendering (ConversationScreenStateMapper's): its entries, and scrolls down when they grew and it says so. */
    fun render(rendering: MessageLogRendering) {
        val grew = rendering.state.messageLogEntryList.size > D.state.messageLogEntryList.size
        D = rendering
        adapter.notifyDataSetChanged()
        @Suppress("UNCHECKED_CAST")
        showUnread(rendering.state.messageLogEntryList as List<Any>)
        if (grew && rendering.state.shouldScrollToBottom) z.setSelection(adapter.count - 1)
    }

    /** The values typed into the forms on screen, by form id and field index. */
    private val typed = HashMap<Pair<String, Int>, String>()

    private fun button(parent: LinearLayout, text: String, onClick: () -> Unit) =
        parent.addView(Button(context).also { it.text = text; it.setOnClickListener { onClick() } })

    /** A form's fields, filled from what was typed or the stored draft, and its send button. */
    private fun showForm(form: LinearLayout, entry: MessageItem, body: MessageContent.Form) {
        val drafts = (D.state.mapOfDisplayedFields[entry.id] as? FormData)?.fields
        val inputs = body.fields.mapIndexed { index, field ->
            EditText(context).also { input ->
                input.hint = field.label
                input.setText(typed[entry.id to index] ?: drafts?.get(index)?.value ?: "")
                input.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(text: Editable) {
                        typed[entry.id to index] = text.toString()
                        D.onFormDisplayedFieldsChanged(ValidationUpdate(index, text.toString()), entry.id)
                    }
                    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
                })
                form.addView(input)
            }
        }
        button(form, context.getString(R.string.zma_send)) {
            D.onFormCompleted(body.fields.mapIndexed { index, field ->
                val value = inputs[index].text.toString()
                when (field) {
                    is Field.Text -> Field.Text(field.id, field.name, field.label, value)
                    is Field.Email -> Field.Email(field.id, field.name, field.label, value)
                    is Field.Select -> Field.Select(field.id, field.name, field.label, listOf(FieldOption(value, value)))
                }
            }, entry)
        }
    }

    /** The screen's link and image opener, as the cells take it. */
    private val mediaHandler = object : MediaSourceHandler {
        override fun handleUri(source: Int, uri: String) = D.uriHandler.handleUri(source, uri)
    }

    /** A tap on a message's cell: a failed message is sent again. */
    private val cellClicked: (Any?) -> Unit = { entry ->
        val status = (entry as MessageItem).status
        if (status is MessageStatus.Failed || status is MessageStatus.NotDelivered) D.onFailedMessageClicked.invoke(entry)
    }

    /** A tap on a cell's postback button. */
    private val postback: (Any?, Any?) -> Unit = { actionId, text -> D.onSendPostbackMessage.invoke(actionId, text) }

    private inner class Adapter : BaseAdapter() {
        override fun getCount() = D.state.messageLogEntryList.size

        override fun getItem(position: Int) = D.state.messageLogEntryList[position]

        override fun getItemId(position: Int) = position.toLong()

        /** The log's typing row delegate. */
        private val typingDelegate = ConversationDelegate(1)

        override fun getViewTypeCount() = 2

        /** 1 for someone typing (the typing delegate's row), 0 for a divider or message row. */
        override fun getItemViewType(position: Int): Int {
            val entries = D.state.messageLogEntryList
            return if (entries[position] is ListItem && typingDelegate.isForViewType(entries[position], entries)) 1 else 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            if (getItemViewType(position) == 1) {
                // Someone typing: the delegate's row with the typing indicator and the typist's avatar.
                val holder = convertView?.tag as? MessageWithReceiptViewHolder ?: typingDelegate.onCreateViewHolder(parent) as MessageWithReceiptViewHolder
                holder.itemView.tag = holder
                typingDelegate.onBindViewHolder(D.state.messageLogEntryList[position], holder, emptyList<Any>())
                return holder.itemView
            }
            val row = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.zma_view_message_log_row, parent, false)
            val label = row.findViewById<TextView>(R.id.zma_message_label)!!
            val content = row.findViewById<TextCellView>(R.id.zma_message_content)!!
            val receipt = row.findViewById<MessageReceiptView>(R.id.zma_message_receipt)!!
            val form = row.findViewById<LinearLayout>(R.id.zma_message_form)!!
            val quickReplyHolder = QuickReplyViewHolder(row, ColorTokens.primaryColor)
            val buttons = quickReplyHolder.quickReplyView
            val dividerHolder = MessagesDividerViewHolder(row, row.context)
            val divider = dividerHolder.messagesDividerView
            val imageCell = row.findViewById<ImageCellView>(R.id.zma_image_cell)!!
            row.setOnClickListener(null)
            form.removeAllViews()
            buttons.removeAllViews()
            divider.visibility = View.GONE
            when (val entry = D.state.messageLogEntryList[position]) {
                is DividerItem -> {
                    label.text = null
                    content.text = null
                    receipt.text = null
                    // The divider's text and colours from its item and kind, bound by the log's divider delegate.
                    ConversationDelegate(0).onBindViewHolder(entry, dividerHolder, emptyList<Any>())
                    divider.visibility = View.VISIBLE
                }
                is MessageItem -> {
                    label.text = entry.label
                    val body = entry.message.g
                    val last = D.state.messageLogEntryList.drop(position + 1).none { it is MessageItem }
                    // The receipt: its label, shown where the log gives one, coloured by direction and status.
                    receipt.a(ReceiptRenderer(ReceiptItem(entry.receipt ?: "", false), entry.receipt != null, entry.direction, entry.status, last, 1))
                    // The text cell: the message's text, colours by direction and status, its buttons and callbacks.
                    content.a(TextCellDecorator(entry, ColorTokens.primaryColor, ColorTokens.clearColor, TEXT_CELL_COLOR, Color.WHITE,
                        Color.BLACK, Color.WHITE, content, 0, 0, 0, 0, cellClicked, UriHandler(mediaHandler, 1), mediaHandler, postback))
                    when (body) {
                        is MessageContent.Image -> {
                            // The image cell: its address, colours and the image's click callback.
                            imageCell.a(ImageCellDecorator(body, parent, entry, imageCell, TEXT_CELL_COLOR, ColorTokens.primaryColor,
                                ColorTokens.pendingColor, ColorTokens.sentColor, 0, mediaHandler, postback))
                            content.text = imageCell.rendering.state.uri.toString()
                        }
                        is MessageContent.FileUpload -> {
                            // A file being sent: the image cell of the upload, its click retries or opens it.
                            imageCell.a(ImageCellRenderer(entry, TEXT_CELL_COLOR, ColorTokens.primaryColor, ColorTokens.pendingColor,
                                ColorTokens.sentColor, ColorTokens.clearColor, body, cellClicked, mediaHandler))
                            content.text = body.name
                        }
                        is MessageContent.FormResponse -> {
                            // The form response: each field's answer as the fields mapper gives it, under the field's label.
                            val answers = (ConversationFieldsMapper(body.fields, 0, body.fields.size, 0, 0)
                                .invoke(FieldsState(0, 0, 0, emptyList<Any>())) as FieldsState).items
                            content.text = body.fields.indices.joinToString("\n") { "${body.fields[it].label}: ${(answers[it] as FieldItem).value}" }
                        }
                        is MessageContent.Text, is MessageContent.Form -> {}
                        else -> content.text = body.type
                    }
                    // The cell's postbacks always, the text's quick replies while no message follows it.
                    content.rendering.state.actions?.forEach { action ->
                        if (action is MessageAction.Postback) button(buttons, action.c) { content.rendering.actionHandler.invoke(action.a, action.c) }
                    }
                    val replies = (body as? MessageContent.Text)?.actions?.filterIsInstance<MessageAction.Reply>().orEmpty()
                    if (last && replies.isNotEmpty()) {
                        // The quick-reply cell: its options from the replies, a tap sends the matching reply.
                        val quickReply = ConversationCallbacks(QuickReplyController(replies), quickReplyHolder, D.onReplyActionSelected, 3)
                            .invoke(QuickReplyRendering(MultiRoleHolder(1))) as QuickReplyRendering
                        for (option in quickReply.state.options) {
                            option as A9.a_2
                            button(buttons, option.b) { (quickReply.listener as (Any?) -> Any?).invoke(option) }
                        }
                    }
                    if (body is MessageContent.Form) showForm(form, entry, body)
                    Linkify.addLinks(content, Linkify.WEB_URLS)
                    row.setOnClickListener {
                        when {
                            entry.status is MessageStatus.Failed || entry.status is MessageStatus.NotDelivered ->
                                (content.rendering.dispatcher as (String) -> Any?).invoke(content.text.toString())
                            body is MessageContent.Image -> imageCell.rendering.onImageClick.invoke(imageCell.rendering.state.uri.toString())
                            body is MessageContent.FileUpload -> imageCell.rendering.onImageClick.invoke(body.uri)
                            body is MessageContent.Text && content.urls.isNotEmpty() -> content.rendering.uriHandler.invoke(content.urls[0].url, "text")
                        }
                    }
                }
                else -> {
                    label.text = null
                    content.text = entry.toString()
                    receipt.text = null
                }
            }
            return row
        }
    }
}
