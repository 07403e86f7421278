/*
 * Holds a quick-reply row, storing the view type given at construction alongside the quick-reply
 * view found inside the row.
 */
package app.conversation.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import zendesk.ui.android.conversation.quickreply.QuickReplyView;

import kotlin.jvm.internal.Intrinsics;

public final class QuickReplyViewHolder extends RecyclerView.ViewHolder {
    public final QuickReplyView quickReplyView;
    public final int viewType;

    public QuickReplyViewHolder(View view, int i) {
        super(view);
        this.viewType = i;
        // Throws if the layout lacks this id.
        View findViewById = view.findViewById(R.id.zma_quick_reply);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(Me…gingR.id.zma_quick_reply)");
        this.quickReplyView = (QuickReplyView) findViewById;
    }
}
