/*
 * Rebuilds a text cell rendering for one message, binding a new state and new handlers from values
 * captured at construction. invoke copies the incoming dispatcher and state into a
 * ConversationRepository. It replaces the state with the output of a TextCellStateMapper built
 * from the same message, colors, view and layout ints. It then sets the dispatcher, boolean
 * callback, URI handler and action handler before constructing a TextCellRendering. Most captured
 * ints are used only for that mapper call.
 */
package app.dispatch2;

import app.chat.session.DispatchLambda2;
import app.conversation.ui.BooleanCallback;
import app.conversation.ui.UriHandler;
import items.MessageItem;
import app.notifications.MediaSourceHandler;
import app.textcell.ConversationRepository;
import app.textcell.TextCellRendering;
import app.textcell.TextCellState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import zendesk.ui.android.conversation.textcell.TextCellView;

public final class TextCellDecorator extends Lambda implements Function1 {
    public final MessageItem $this_run;
    public final int $ownColor;
    public final int $failedColor;
    public final int $otherColor;
    public final int $test;
    public final int $testContainer;
    public final int $testFooter;
    public final TextCellView $view;
    public final int $container;
    public final int $send;
    public final int $footer;
    public final int $timestamp;
    public final Function1 $leadingMapper;
    public final Function1 $actionHandler;
    public final MediaSourceHandler $mediaSourceHandler;
    public final Function2 $actionCallback;

    /**
     * actionHandler arrives as a UriHandler but is stored as a Function1. The cast back in invoke
     * holds because this constructor is the only place the final field is set.
     */
    public TextCellDecorator(MessageItem messageItem, int ownColor, int failedColor, int otherColor, int test, int testContainer, int testFooter, TextCellView view, int container, int send, int footer, int timestamp, Function1 leadingMapper, UriHandler actionHandler, MediaSourceHandler mediaSourceHandler, Function2 actionCallback) {
        super(1);
        this.$this_run = messageItem;
        this.$ownColor = ownColor;
        this.$failedColor = failedColor;
        this.$otherColor = otherColor;
        this.$test = test;
        this.$testContainer = testContainer;
        this.$testFooter = testFooter;
        this.$view = view;
        this.$container = container;
        this.$send = send;
        this.$footer = footer;
        this.$timestamp = timestamp;
        this.$leadingMapper = leadingMapper;
        this.$actionHandler = actionHandler;
        this.$mediaSourceHandler = mediaSourceHandler;
        this.$actionCallback = actionCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        TextCellRendering textCellRendering = (TextCellRendering) obj;
        Intrinsics.checkNotNullParameter(textCellRendering, "textCellRendering");
        ConversationRepository conversationRepository = new ConversationRepository(0);
        conversationRepository.dispatcher = textCellRendering.dispatcher;
        // The incoming state is read once and reaches the mapper only for its null check, because
        // TextCellStateMapper builds a fresh TextCellState.
        TextCellState textState = (TextCellState) (conversationRepository.state = textCellRendering.state);
        conversationRepository.state = (TextCellState) new TextCellStateMapper(this.$this_run, this.$ownColor, this.$failedColor, this.$otherColor, this.$test, this.$testContainer, this.$testFooter, this.$view, this.$container, this.$send, this.$footer, this.$timestamp).invoke(textState);
        // The dispatcher copied from the incoming rendering is discarded here, and the new one
        // binds $leadingMapper to this message.
        conversationRepository.dispatcher = new DispatchLambda2(this.$leadingMapper, 6, this.$this_run);
        conversationRepository.booleanCallback = new BooleanCallback(3, (UriHandler) this.$actionHandler);
        // Mode 1 of both handlers behaves like mode 0. URIs go to CellUtils.handleLink with the
        // media source handler, and action ids with their text go to $actionCallback.
        conversationRepository.uriHandler = new UriLinkHandler(this.$mediaSourceHandler, 1);
        conversationRepository.actionHandler = new ActionTextHandler(this.$actionCallback, 1);
        return new TextCellRendering(conversationRepository);
    }
}
