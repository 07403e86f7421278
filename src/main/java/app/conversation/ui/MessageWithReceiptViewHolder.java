/*
 * Holds one message row, caching its label, avatar, content container and receipt.
 * ConversationDelegate builds it for typing-indicator rows, where it hides label and receipt and
 * refills the content container.
 */
package app.conversation.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zendesk.ui.android.conversation.avatar.AvatarImageView;
import zendesk.ui.android.conversation.receipt.MessageReceiptView;

import kotlin.jvm.internal.Intrinsics;

public final class MessageWithReceiptViewHolder extends RecyclerView.ViewHolder {
    public final AvatarImageView avatarView;
    public final LinearLayout messageContent;
    public final TextView messageLabel;
    public final MessageReceiptView messageReceipt;

    /**
     * Every lookup throws when the layout lacks the id, and every cast fails on a view of another
     * type. All four views must therefore exist in the inflated row, or construction fails before
     * any binding happens.
     */
    public MessageWithReceiptViewHolder(View view) {
        super(view);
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
