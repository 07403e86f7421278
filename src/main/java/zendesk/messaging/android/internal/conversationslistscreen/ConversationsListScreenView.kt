/*
 * Draws a ConversationsListScreenState into the inflated layout and turns the user's taps and
 * scrolling into the four callbacks the host assigns. render stores the state's conversations and
 * hasMore flag, which the adapter and the scroll listener then read. A next page is asked for
 * either by scrolling to the end or by tapping a load-more row. The status line and the retry
 * button follow the state's load status. onFinishInflate must have run before render, since both
 * look up child views by id.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.AbsListView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import app.chat.session.DispatchLambda2
import app.conversation.ConversationCallbacks
import app.header.HeaderState
import com.ht.iq.R
import conversationslist.ConversationsListLoadState
import conversationslist.ConversationsListScreenState
import screen.ConversationListScreen
import zendesk.messaging.android.internal.model.ConversationEntry

/**
 * The conversations-list screen: header, load status, the conversations (a tap opens one, the
 * last row loads more) and the button that starts a new conversation.
 */
class ConversationsListScreenView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), ConversationListScreen {
    /**
     * These are no-ops until the host assigns them, so taps before wiring do nothing.
     */
    @JvmField var onConversationClicked: (String) -> Unit = {}
    @JvmField var onLoadMoreClicked: () -> Unit = {}
    @JvmField var onRetryClicked: () -> Unit = {}
    @JvmField var onNewConversationClicked: () -> Unit = {}
    /** The rendering drawn last: its state (h). */
    @JvmField var z = ConversationsListScreenRendering()
    /**
     * Replaced as a whole by each render; the adapter and the scroll check read only this copy.
     */
    private var entries: List<ConversationEntry> = emptyList()
    private var hasMore = false
    private val adapter = Adapter()

    override fun onFinishInflate() {
        super.onFinishInflate()
        val list = findViewById<ListView>(R.id.zma_conversations_list)!!
        list.adapter = adapter
        // Reaching the last row while more conversations are to be had loads the next page.
        list.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
            override fun onScroll(view: AbsListView, first: Int, visible: Int, total: Int) {
                // With 20 rows, a first visible row of 15 and 5 rows visible, 15 + 5 >= 20 asks
                // for more. While a load-more row is in the list, scrolling never asks, and paging
                // is left to that row's tap. The check runs on every scroll callback, not once per
                // page.
                if (total > 0 && first + visible >= total && hasMore && entries.none { it is ConversationEntry.LoadMore }) onLoadMoreClicked()
            }
        })
        findViewById<Button>(R.id.zma_list_retry)!!.setOnClickListener { onRetryClicked() }
        findViewById<Button>(R.id.zma_new_conversation)!!.setOnClickListener { onNewConversationClicked() }
    }

    override fun render(state: ConversationsListScreenState) {
        // Kept so callers can read the state drawn last.
        z = ConversationsListScreenRendering(state)
        // The title shown is the one ConversationCallbacks returns for this header state, not
        // state.title taken directly.
        val header = ConversationCallbacks(this, context, state.title, 4).invoke(HeaderState(state.title, "", 0, 0)) as HeaderState
        findViewById<TextView>(R.id.zma_header_title)!!.text = header.title
        // The loading flag of the returned E9.b_2 decides whether the status line shows the
        // loading text.
        val loading = DispatchLambda2(state.status, 8, this).invoke(E9.b_2(0, false)) as E9.b_2
        val failed = state.status == ConversationsListLoadState.FAILED_CONVERSATIONS || state.status == ConversationsListLoadState.FAILED_ENTRY_POINT
        // Loading takes precedence over failure, and failure over the count. For a totalCount of 1
        // the plural resource picks its singular form; for 0 or 5 it picks another form, with the
        // count filled in.
        findViewById<TextView>(R.id.zma_list_status)!!.text = when {
            loading.loading -> context.getString(R.string.zma_loading)
            failed -> context.getString(R.string.zuia_messages_failed_to_load)
            else -> context.resources.getQuantityString(R.plurals.zma_conversations_count, state.totalCount, state.totalCount)
        }
        // Retry shows only for the two failure states and is hidden otherwise, including while
        // loading.
        findViewById<Button>(R.id.zma_list_retry)!!.visibility = if (failed) View.VISIBLE else View.GONE
        entries = state.conversations
        hasMore = state.hasMore
        // Entries and hasMore are set before the notify, so the adapter and the next scroll check
        // both see the new page.
        adapter.notifyDataSetChanged()
    }

    private inner class Adapter : BaseAdapter() {
        override fun getCount() = entries.size
        override fun getItem(position: Int) = entries[position]
        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled view is reused only if it is a TextView; otherwise a fresh one is made.
            val row = (convertView as? TextView) ?: TextView(parent.context)
            when (val entry = entries[position]) {
                is ConversationEntry.ConversationItem -> {
                    // For title "Support", last message "Hi" and 3 unread, the row reads "Support
                    // · Hi · (3)". Null parts are dropped, and an unread count of 0 adds nothing.
                    row.text = listOfNotNull(entry.title, entry.lastMessage, if (entry.unreadCount > 0) "(${entry.unreadCount})" else null)
                        .joinToString(" · ")
                    // The listener is set on every bind, so a recycled row opens the conversation
                    // now at its position rather than the one it showed before.
                    row.setOnClickListener { onConversationClicked(entry.conversationId) }
                }
                is ConversationEntry.LoadMore -> {
                    row.text = entry.label
                    row.setOnClickListener { onLoadMoreClicked() }
                }
            }
            return row
        }
    }
}

/** What the conversations-list screen draws: its state. */
class ConversationsListScreenRendering(@JvmField val h: ConversationsListScreenState? = null)
