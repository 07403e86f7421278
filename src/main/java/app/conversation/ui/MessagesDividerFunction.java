/*
 * Produces updated divider renderings for one divider item. Mode 1 copies the current rendering's
 * state into a ConfigHolder builder, replaces that state with the output of a mode-0 instance, and
 * builds a new rendering from the builder. Mode 0 ignores the incoming state apart from a null
 * check and returns a fresh state.
 */
package app.conversation.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import messagelog.DividerItem;
import config.ConfigHolder;
import divider.MessagesDividerRendering;
import divider.MessagesDividerState;

public final class MessagesDividerFunction extends Lambda implements Function1 {
    public final MessagesDividerState dividerState;
    public final int mode;
    public final DividerItem source;

    public MessagesDividerFunction(DividerItem dividerItem, MessagesDividerState messagesDividerState, int i) {
        super(1);
        this.mode = i;
        this.source = dividerItem;
        this.dividerState = messagesDividerState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter((MessagesDividerState) obj, "state");
                // The result takes the item's text plus the text color, line color and text
                // appearance precomputed in dividerState. For example, an empty-text state and an
                // item text "Today" give a state reading "Today" in the same colors.
                return new MessagesDividerState(this.source.text, this.dividerState.textColor, this.dividerState.lineColor, this.dividerState.textAppearance);
            default:
                MessagesDividerRendering messagesDividerRendering = (MessagesDividerRendering) obj;
                Intrinsics.checkNotNullParameter(messagesDividerRendering, "messagesDividerRendering");
                ConfigHolder configHolder = new ConfigHolder(23);
                configHolder.state = messagesDividerRendering.state;
                configHolder.state = (MessagesDividerState) new MessagesDividerFunction(this.source, this.dividerState, 0).invoke(messagesDividerRendering.state);
                return new MessagesDividerRendering(configHolder);
        }
    }
}
