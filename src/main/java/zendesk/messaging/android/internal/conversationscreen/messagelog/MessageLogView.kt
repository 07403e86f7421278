package zendesk.messaging.android.internal.conversationscreen.messagelog

import android.content.Context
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
import app.conversation.models.ui.FormData
import app.form.ValidationUpdate
import buttonbanner.ConnectionBannerState
import com.ht.iq.R
import items.MessageItem
import messagelog.DividerItem
import zendesk.conversationkit.android.model.Field
import zendesk.conversationkit.android.model.FieldOption
import zendesk.conversationkit.android.model.MessageAction
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRendering

/**
 * The message log: a list of dividers and messages with their receipts. A tap on a failed message
 * asks for a retry, a tap on an image or a link opens it.
 */
class MessageLogView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    @JvmField var D = ConversationScreenRendering()
    @JvmField val z = ListView(context)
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

    fun render(rendering: ConversationScreenRendering) {
        val grew = rendering.state.messageLog.size > D.state.messageLog.size
        D = rendering
        adapter.notifyDataSetChanged()
        showUnread(rendering.state.messageLog)
        if (grew && !rendering.state.loadingMore) z.setSelection(adapter.count - 1)
    }

    /** The values typed into the forms on screen, by form id and field index. */
    private val typed = HashMap<Pair<String, Int>, String>()

    private fun answer(field: Field) = when (field) {
        is Field.Text -> field.text
        is Field.Email -> field.email
        is Field.Select -> field.select.joinToString { it.label }
    }

    private fun button(parent: LinearLayout, text: String, onClick: () -> Unit) =
        parent.addView(Button(context).also { it.text = text; it.setOnClickListener { onClick() } })

    /** A form's fields, filled from what was typed or the stored draft, and its send button. */
    private fun showForm(form: LinearLayout, entry: MessageItem, body: MessageContent.Form) {
        val drafts = (D.state.displayedFields[entry.id] as? FormData)?.fields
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

    private inner class Adapter : BaseAdapter() {
        override fun getCount() = D.state.messageLog.size

        override fun getItem(position: Int) = D.state.messageLog[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val row = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.zma_view_message_log_row, parent, false)
            val label = row.findViewById<TextView>(R.id.zma_message_label)!!
            val content = row.findViewById<TextView>(R.id.zma_message_content)!!
            val receipt = row.findViewById<TextView>(R.id.zma_message_receipt)!!
            val form = row.findViewById<LinearLayout>(R.id.zma_message_form)!!
            val buttons = row.findViewById<LinearLayout>(R.id.zma_quick_reply)!!
            row.setOnClickListener(null)
            form.removeAllViews()
            buttons.removeAllViews()
            when (val entry = D.state.messageLog[position]) {
                is DividerItem -> {
                    label.text = null
                    content.text = entry.text
                    receipt.text = null
                }
                is MessageItem -> {
                    label.text = entry.label
                    receipt.text = entry.receipt
                    val body = entry.message.g
                    content.text = when (body) {
                        is MessageContent.Text -> body.text
                        is MessageContent.Image -> body.mediaUrl
                        is MessageContent.FileUpload -> body.name
                        is MessageContent.FormResponse -> body.fields.joinToString("\n") { "${it.label}: ${answer(it)}" }
                        is MessageContent.Form -> null
                        else -> body.type
                    }
                    // A text's postbacks always, its quick replies while no message follows it.
                    val last = D.state.messageLog.drop(position + 1).none { it is MessageItem }
                    (body as? MessageContent.Text)?.actions?.forEach { action ->
                        if (action is MessageAction.Postback) button(buttons, action.c) { D.onSendPostbackMessage(action.a, action.c) }
                        if (action is MessageAction.Reply && last) button(buttons, action.c) { D.onReplyActionSelected(action) }
                    }
                    if (body is MessageContent.Form) showForm(form, entry, body)
                    Linkify.addLinks(content, Linkify.WEB_URLS)
                    row.setOnClickListener {
                        when {
                            entry.status is MessageStatus.Failed || entry.status is MessageStatus.NotDelivered ->
                                D.onFailedMessageClicked(entry)
                            body is MessageContent.Image -> D.uriHandler(4, body.mediaUrl)
                            body is MessageContent.Text && content.urls.isNotEmpty() -> D.uriHandler(1, content.urls[0].url)
                        }
                    }
                }
                else -> {
                    label.text = null
                    content.text = if (entry is items.TypingIndicator) context.getString(R.string.zma_typing, entry.user) else entry.toString()
                    receipt.text = null
                }
            }
            return row
        }
    }
}
