/*
 * Holds one message row and caches the four child views that binding code fills: label, avatar,
 * content container and receipt.
 */
package app.conversation.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zendesk.ui.android.conversation.avatar.AvatarImageView;
import zendesk.ui.android.conversation.receipt.MessageReceiptView;

import kotlin.jvm.internal.Intrinsics;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public final AvatarImageView avatarView;
    /**
     * LinearLayout that receives the message's content views.
     */
    public final LinearLayout messageContent;
    public final TextView messageLabel;
    public final MessageReceiptView messageReceipt;

    /**
     * Each lookup throws if the row layout lacks the id, and each cast fails if the view has
     * another type, so the layout must provide all four views with these exact types.
     */
    public MessageViewHolder(View view) {
        super(view);
        // Looking the views up once here spares each bind from searching the view tree again.
        View findViewById = view.findViewById(R.id.zma_message_label);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(Me…ngR.id.zma_message_label)");
        this.messageLabel = (TextView) findViewById;
        findViewById = view.findViewById(R.id.zma_avatar_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(Me…gingR.id.zma_avatar_view)");
        this.avatarView = (AvatarImageView) findViewById;
        findViewById = view.findViewById(R.id.zma_message_content);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(Me…R.id.zma_message_content)");
        this.messageContent = (LinearLayout) findViewById;
        findViewById = view.findViewById(R.id.zma_message_receipt);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(Me…R.id.zma_message_receipt)");
        this.messageReceipt = (MessageReceiptView) findViewById;
    }
}
