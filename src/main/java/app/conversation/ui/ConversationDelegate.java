/*
 * Serves two kinds of message-list rows, chosen by the kind passed to the constructor: kind 0
 * handles divider items, and any other kind handles typing-indicator items. The adapter first asks
 * isForViewType whether an item belongs to this delegate. It then calls onCreateViewHolder to
 * inflate the row and build the matching holder, and onBindViewHolder to fill that holder from the
 * item. For each kind, the holder type built in onCreateViewHolder must match the type cast in
 * onBindViewHolder, or binding fails with ClassCastException.
 */
package app.conversation.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import adapter.AdapterDelegate;
import enums.CoreErrorUtils;
import errors.ParcelOverreadException;
import theme.ThemeColors;
import app.delegate.DataCleaner;
import zendesk.ui.android.conversation.avatar.AvatarImageView;

import items.TypingIndicator;
import messagelog.DividerItem;
import messagelog.ListItem;
import messagelog.ColorTokens;
import typing.TypingIndicatorView;
import typing.TypingIndicatorRendering;
import typing.TypingIndicatorUpdates;
import app.dispatch2.RenderingStep;
import app.version.ProxyHandler;
import divider.MessagesDividerState;

public final class ConversationDelegate extends AdapterDelegate {
    /**
     * 0 selects the divider branch in every method; any other value selects the typing-indicator
     * branch.
     */
    public final int kind;

    public ConversationDelegate(int i) {
        this.kind = i;
    }

    @Override
    public final boolean isForViewType(Object listItem, List items) {
        switch (this.kind) {
            case 0:
                listItem = (ListItem) listItem;
                Intrinsics.checkNotNullParameter(listItem, "item");
                Intrinsics.checkNotNullParameter(items, "items");
                // instanceof also claims subclasses of DividerItem.
                return listItem instanceof DividerItem;
            default:
                listItem = (ListItem) listItem;
                Intrinsics.checkNotNullParameter(listItem, "item");
                Intrinsics.checkNotNullParameter(items, "items");
                return listItem instanceof TypingIndicator;
        }
    }

    @Override
    public final void onBindViewHolder(Object listItem, RecyclerView.ViewHolder viewHolder, List payloads) {
        MessagesDividerState messagesDividerState;
        MessagesDividerFunction createDataUpdater;
        MessageWithReceiptViewHolder messageWithReceiptViewHolder;
        switch (this.kind) {
            case 0:
                DividerItem dividerItem = (DividerItem) listItem;
                MessagesDividerViewHolder messagesDividerViewHolder = (MessagesDividerViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(dividerItem, "item");
                // Styling depends on the ordinal returned for the item's type. Ordinal 0 uses the
                // shared divider color for both text and line, ordinal 1 reads theme colors
                // through the holder's context, and any other ordinal throws.
                switch (CoreErrorUtils.ordinal(dividerItem.type)) {
                    case 0:
                        int i = ColorTokens.dividerColor;
                        // The text starts empty here; MessagesDividerFunction substitutes the
                        // item's own text when it builds the rendering.
                        messagesDividerState = new MessagesDividerState("", Integer.valueOf(i), Integer.valueOf(i), Integer.valueOf(2131886629));
                        break;
                    case 1:
                        Context context = messagesDividerViewHolder.context;
                        Intrinsics.checkNotNullParameter(context, "context");
                        // The line color is the second theme color passed through
                        // DataCleaner.adjustAlpha with 0.65.
                        messagesDividerState = new MessagesDividerState("", Integer.valueOf(ThemeColors.getColor(context, 2131035002)), Integer.valueOf(DataCleaner.adjustAlpha(0.65f, ThemeColors.getColor(context, 2131034172))), Integer.valueOf(2131886631));
                        break;
                    default:
                        throw new ParcelOverreadException(0);
                }
                // Mode 1 turns the current rendering into one carrying this state plus the item's
                // text.
                createDataUpdater = new MessagesDividerFunction(dividerItem, messagesDividerState, 1);
                messagesDividerViewHolder.messagesDividerView.a(createDataUpdater);
                return;
            default:
                TypingIndicator agentItem2 = (TypingIndicator) listItem;
                messageWithReceiptViewHolder = (MessageWithReceiptViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(agentItem2, "item");
                // Receipt and label are hidden so the row shows only the avatar and the indicator.
                messageWithReceiptViewHolder.messageReceipt.setVisibility(View.GONE);
                messageWithReceiptViewHolder.messageLabel.setVisibility(View.GONE);
                LinearLayout linearLayout = messageWithReceiptViewHolder.messageContent;
                // Holders are recycled, so earlier content is cleared first; without this, each
                // bind would add another indicator view.
                linearLayout.removeAllViews();
                Context context2 = linearLayout.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "parentView.context");
                TypingIndicatorView typingIndicatorView = new TypingIndicatorView(context2, null, 0, 0);
                ProxyHandler proxyHandler = new ProxyHandler(4, (byte) 0);
                typingIndicatorView.rendering = new TypingIndicatorRendering(proxyHandler);
                // With force false, the style only fills theme attributes that are not already
                // set. It is applied before inflating so the inflated children pick it up.
                context2.getTheme().applyStyle(2131886882, false);
                View.inflate(context2, 2131427537, typingIndicatorView);
                typingIndicatorView.render(TypingIndicatorUpdates.Typing);
                typingIndicatorView.render(RenderingStep.TYPING_INDICATOR);
                linearLayout.addView(typingIndicatorView);
                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the content column shrinks to the
                // indicator's width; requestLayout makes the change take effect.
                layoutParams.width = -2;
                linearLayout.requestLayout();
                // Mode 3 yields a rendering whose avatar state carries the Uri parsed from the
                // item's user string.
                UriStateReducer avatarUpdate = new UriStateReducer(agentItem2.user, 3);
                AvatarImageView avatarView = messageWithReceiptViewHolder.avatarView;
                avatarView.a(avatarUpdate);
                avatarView.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // attachToRoot is false because RecyclerView attaches the row itself; passing the
                // parent still keeps the layout's own layout params.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131427506, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …s_divider, parent, false)");
                Context context = viewGroup.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                // The divider holder keeps the parent's context so theme colors can be resolved at
                // bind time.
                return new MessagesDividerViewHolder(inflate, context);
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(2131427504, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(inflate2, "from(parent.context)\n   …container, parent, false)");
                return new MessageWithReceiptViewHolder(inflate2);
        }
    }
}
