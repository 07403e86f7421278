/*
 * Holds a load-more row in a RecyclerView, keeping the click listener supplied by the caller and
 * the load-more view found inside the row.
 */
package app.conversation.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import zendesk.ui.android.common.loadmore.LoadMoreView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public final Function0 listener;
    public final LoadMoreView loadMoreView;

    public LoadMoreViewHolder(View view, Function0 clickListener, Context context) {
        super(view);
        this.listener = clickListener;
        // Throws if the row has no view with this id, and the cast fails if that view is not a
        // LoadMoreView.
        View findViewById = view.findViewById(R.id.zma_messages_load_more);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(Me…d.zma_messages_load_more)");
        this.loadMoreView = (LoadMoreView) findViewById;
    }
}
