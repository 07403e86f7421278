/*
 * Holds a divider row, keeping the context needed to resolve theme colors at bind time and the
 * divider view found inside the row.
 */
package app.conversation.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import zendesk.ui.android.conversation.messagesdivider.MessagesDividerView;

import kotlin.jvm.internal.Intrinsics;

public final class MessagesDividerViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final MessagesDividerView messagesDividerView;

    public MessagesDividerViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        // Throws if the layout has no view with this id.
        View findViewById = view.findViewById(R.id.zma_divider_messages_divider);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(\n …ssages_divider,\n        )");
        this.messagesDividerView = (MessagesDividerView) findViewById;
    }
}
