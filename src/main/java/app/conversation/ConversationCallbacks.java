/*
 * Builds the one-argument callbacks used around the conversation screen, and kind chooses what
 * invoke does: send typed text, rewire a ConversationScreenRendering with one conversation's
 * handlers, build a header or quick-reply state, clean up after a channel closes or an element
 * goes undelivered, write a serialized object to a file, or remove a pre-draw listener. The three
 * Object slots have no fixed meaning. Each kind casts them to its own types, so the constructor
 * call must match the kind or invoke fails with ClassCastException. Kinds 1 to 4 return a new
 * rendering or state, and all other kinds return Unit.
 */
package app.conversation;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.io.FileWriter;
import java.io.IOException;

import kotlin.jvm.functions.Function2;

import zendesk.conversationkit.android.model.Conversation;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRendering;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView;
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView;

import app.bridge3.BridgeAction;
import app.chat.session.DispatchLambda;
import app.chat.session.DispatchLambda2;
import app.delegate.ImageRenderingBuilder;
import app.delegate.MultiRoleHolder;
import app.header.HeaderState;
import app.messages.Defaults;
import app.messages.QuickReplyController;
import app.notifications.MediaSourceHandler;
import app.quickreply.QuickReplyItem;
import app.quickreply.QuickReplyRendering;
import app.repository.ConversationRepository;
import app.serialization.StorageKeyProvider;
import app.sizing.PreDrawHolder;
import app.sizing.PreDrawListener;
import app.storage.StorageWrapper;
import app.store.UndeliveredElementHandler;
import app.conversation.ui.QuickReplyViewHolder;

public final class ConversationCallbacks extends b7.h_2 implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch of invoke. Values other than 0 to 8 all take the pre-draw-listener
     * branch.
     */
    public final int kind;
    /**
     * Slots read by invoke. Each case below states what it expects in first, second and third.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Always kind 5. first is the function told about the close cause, second is the builder that
     * owns the channel, and third is the fixed UndeliveredElementHandler that receives leftover
     * elements.
     */
    public ConversationCallbacks(DispatchLambda dispatchLambda, ImageRenderingBuilder imageRenderingBuilder) {
        super(1);

        this.kind = 5;

        first = dispatchLambda;
        second = imageRenderingBuilder;
        third = UndeliveredElementHandler.INSTANCE;
    }

    /**
     * Stores the slots exactly as given, with no checks, so a mismatch shows up only when invoke
     * casts.
     */
    public ConversationCallbacks(Object obj, Object obj2, Object obj3, int i) {
        super(1);
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * The arguments are reordered: the string goes to first, the view group to second and the
     * context to third. This is the layout kinds 2 and 4 read, and second must really be the
     * screen view type those kinds cast to.
     */
    public ConversationCallbacks(ViewGroup viewGroup, Context context, String str, int i) {
        super(1);
        this.kind = i;
        this.second = viewGroup;
        this.third = context;
        this.first = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // Conversation id used by kind 1. It stays null when the presenter has no conversation.
        String invoke;
        switch (kind) {
            case 0:
                final String str = (String) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "textMessage");
                // first is the conversation id. When it is null, the text is silently dropped and
                // typing is not stopped, but Unit is still returned.
                String str2 = (String) first;
                if (str2 != null) {
                    ConversationRepository repository = (ConversationRepository) ((ConversationController) second).repository;
                    // getClass() serves only as a null check on the repository.
                    repository.getClass();
                    // A running typing state is ended before the message is dispatched, so
                    // stopTyping is always called ahead of the MessageAction for the same id.
                    if (repository.isTyping()) {
                        repository.stopTyping(str2);
                    }
                    ((ConversationViewModel) third).dispatch(new MessageAction(str, null, str2, null));
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                final ConversationScreenRendering captureListener = (ConversationScreenRendering) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(captureListener, "currentRendering");
                CapturePresenter capturePresenter = (CapturePresenter) first;
                // With no conversation, every handler below is built with a null id.
                final Conversation conversation = capturePresenter.conversation;
                if (conversation != null) {
                    invoke = conversation.a;
                } else {
                    invoke = null;
                }
                ConversationViewModel conversationViewModel = (ConversationViewModel) third;
                // The builder is first loaded with every handler and the state of the current
                // rendering, and these are then overridden below for this conversation.
                final ConversationScreenRendering.Builder documentTouchListener = new ConversationScreenRendering.Builder();
                documentTouchListener.onTyping = captureListener.onTyping;
                documentTouchListener.onSendButtonClicked = captureListener.onSendButtonClicked;
                documentTouchListener.onAttachButtonClicked = captureListener.onAttachButtonClicked;
                documentTouchListener.onFailedMessageClicked = captureListener.onFailedMessageClicked;
                documentTouchListener.onReplyActionSelected = captureListener.onReplyActionSelected;
                documentTouchListener.onRetryClicked = captureListener.onRetryClicked;
                documentTouchListener.uriHandler = captureListener.uriHandler;
                documentTouchListener.onCarouselAction = captureListener.onCarouselAction;
                documentTouchListener.onFormCompleted = captureListener.onFormCompleted;
                documentTouchListener.onFormFocusChangedListener = captureListener.onFormFocusChangedListener;
                documentTouchListener.onFormDisplayedFieldsChanged = captureListener.onFormDisplayedFieldsChanged;
                documentTouchListener.onLoadMoreMessages = captureListener.onLoadMoreMessages;
                documentTouchListener.onTextChanges = captureListener.onTextChanges;
                documentTouchListener.onBottomSheetActionClicked = captureListener.onBottomSheetActionClicked;
                documentTouchListener.onBottomSheetDismissed = captureListener.onBottomSheetDismissed;
                documentTouchListener.onFieldAction = captureListener.onFieldAction;
                documentTouchListener.onFieldUpdate = captureListener.onFieldUpdate;
                documentTouchListener.onSeeLatestClickedListener = captureListener.onSeeLatestClickedListener;
                documentTouchListener.onStoreEvent = captureListener.onStoreEvent;
                // ConversationRenderer kind 0 at the end only null-checks this copied state and
                // builds the new state from the presenter instead.
                documentTouchListener.state = captureListener.state;
                ConversationController conversationController = (ConversationController) second;
                // When the factory has kind 0, this yields a kind-0 ConversationCallbacks, so
                // pressing send stops typing and dispatches a MessageAction for this id.
                documentTouchListener.onSendButtonClicked = (kotlin.jvm.functions.Function1) ((ConversationActionFactory) conversationController.sendTextMessageFactory).invoke(conversationViewModel, invoke);
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) conversationController.onAttachButtonClicked;
                // Each checkNotNullParameter here makes a missing controller handler fail, with an
                // exception naming it, while the rendering is built rather than on first use.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "onAttachButtonClicked");
                documentTouchListener.onAttachButtonClicked = function1;
                // The controller-first constructor gives ConversationLoader kind 1, so each typing
                // event passes the id to the controller's conversationCallback.
                documentTouchListener.onTyping = new ConversationLoader(conversationController, invoke);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conversationViewModel, "store");
                // The ActionCallback handlers share the same id and store and differ only by the
                // kind number passed last.
                documentTouchListener.onReplyActionSelected = new ActionCallback(invoke, conversationViewModel, 1);
                documentTouchListener.onRetryClicked = new PrepareListener(conversationViewModel, 0);
                documentTouchListener.onFailedMessageClicked = new ActionCallback(invoke, conversationViewModel, 3);
                MediaSourceHandler mediaSourceHandler = (MediaSourceHandler) conversationController.uriHandler;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mediaSourceHandler, "uriHandler");
                documentTouchListener.uriHandler = mediaSourceHandler;
                final ReaderSender readerSender = (ReaderSender) conversationController.onCarouselAction;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(readerSender, "onCarouselAction");
                documentTouchListener.onCarouselAction = readerSender;
                documentTouchListener.onFormCompleted = new BridgeAction(invoke, 2, conversationViewModel);
                documentTouchListener.onFormFocusChangedListener = new DispatchLambda(4, conversationViewModel);
                // Both factories are called with the id to get per-conversation handlers. The
                // casts require the factory objects to be ReaderSender instances.
                documentTouchListener.onFormDisplayedFieldsChanged = (Function2) ((ReaderSender) conversationController.formChangedFactory).invoke(invoke);
                documentTouchListener.onLoadMoreMessages = (kotlin.jvm.functions.Function0) ((ReaderSender) conversationController.loadMoreFactory).invoke(invoke);
                final kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) conversationController.onDeniedPermissionActionClicked;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function0, "onDeniedPermissionActionClicked");
                documentTouchListener.onBottomSheetActionClicked = function0;
                final ActionListener actionListener = (ActionListener) conversationController.onDeniedPermissionDismissed;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionListener, "onDeniedPermissionDismissed");
                documentTouchListener.onBottomSheetDismissed = actionListener;
                documentTouchListener.onTextChanges = new ActionCallback(invoke, conversationViewModel, 0);
                documentTouchListener.onFieldAction = new ActionCallback(invoke, conversationViewModel, 2);
                documentTouchListener.onFieldUpdate = new ActionCallback(invoke, conversationViewModel, 2);
                final ActionListener actionListener2 = (ActionListener) conversationController.lambda;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionListener2, "lambda");
                // onBackButtonClicked and onSendPostbackMessage are not copied from the current
                // rendering. They come only from the controller.
                documentTouchListener.onBackButtonClicked = actionListener2;
                final ActionListener actionListener3 = (ActionListener) conversationController.onSeeLatestClickedListener;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionListener3, "onSeeLatestClickedListener");
                documentTouchListener.onSeeLatestClickedListener = actionListener3;
                final ConversationActionFactory conversationActionFactory = (ConversationActionFactory) conversationController.onSendPostbackMessage;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(conversationActionFactory, "onSendPostbackMessage");
                // A ConversationActionFactory of any kind but 0 takes an action id and a text, and
                // hands a PendingMessageSender for them to k7.z_2.t.
                documentTouchListener.onSendPostbackMessage = conversationActionFactory;
                documentTouchListener.onStoreEvent = new PrepareListener(conversationViewModel, 1);
                // ConversationRenderer kind 0 returns a copy of the presenter with the attachment,
                // camera and feature-flag values filled in and a new form map.
                documentTouchListener.state = (CapturePresenter) new ConversationRenderer(conversationController, conversationViewModel, invoke, capturePresenter, 0).invoke(documentTouchListener.state);
                return new ConversationScreenRendering(documentTouchListener);
            case 2:
                // The incoming state is only null-checked. The new header is built from first, a
                // string resource taken from the context, and Defaults.color for both colour
                // arguments.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((HeaderState) obj, "state");
                ConversationScreenView conversationScreenView = (ConversationScreenView) second;
                // The getClass() calls act as null checks: a null link anywhere in the chain down
                // to the theme throws before the header is built.
                conversationScreenView.h.v.theme.getClass();
                int i = Defaults.color;
                String string = ((Context) third).getString(2131822473);
                conversationScreenView.h.v.theme.getClass();
                int i2 = Defaults.color;
                // Guards the platform string against null. The message text is used only in the
                // exception.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(\n             \u2026                        )");
                return new HeaderState((String) first, string, i2, i);
            case 3:
                final QuickReplyRendering quickReplyRendering = (QuickReplyRendering) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(quickReplyRendering, "quickReplyRendering");
                // The holder starts from the incoming listener and state, and both are then
                // replaced. The state becomes what DispatchLambda2 kind 3 returns for the old
                // state, using the controller and the view holder. The listener becomes a
                // DispatchLambda2 kind 4 over the function in third and the controller.
                MultiRoleHolder multiRoleHolder = new MultiRoleHolder(1);
                multiRoleHolder.primary = quickReplyRendering.listener;
                QuickReplyItem quickReplyItem = quickReplyRendering.state;
                multiRoleHolder.extra = quickReplyItem;
                final QuickReplyController quickReplyController = (QuickReplyController) first;
                final QuickReplyViewHolder quickReplyViewHolder = (QuickReplyViewHolder) second;
                multiRoleHolder.extra = (QuickReplyItem) new DispatchLambda2(quickReplyController, 3, quickReplyViewHolder).invoke(quickReplyItem);
                final kotlin.jvm.functions.Function1 function12 = (kotlin.jvm.functions.Function1) third;
                multiRoleHolder.primary = new DispatchLambda2(function12, 4, quickReplyController);
                return new QuickReplyRendering(multiRoleHolder);
            case 4:
                // Same as kind 2, but for the conversations list screen, whose colour theme is
                // reached through a getter.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((HeaderState) obj, "state");
                ConversationsListScreenView conversationsListScreenView = (ConversationsListScreenView) second;
                conversationsListScreenView.z.h.getColorTheme().getClass();
                int i3 = Defaults.color;
                String string2 = ((Context) third).getString(2131822473);
                conversationsListScreenView.z.h.getColorTheme().getClass();
                int i4 = Defaults.color;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(\n             \u2026                        )");
                return new HeaderState((String) first, string2, i4, i3);
            case 5:
                // The order matters: first is told about the cause, then the channel is closed
                // with it, then the loop drains what is left. Closing before the drain makes later
                // send calls fail, so the drain sees only elements that were already buffered. A
                // null cause closes the channel normally.
                Throwable th = (Throwable) obj;
                ((kotlin.jvm.functions.Function1) first).invoke(th);
                final ImageRenderingBuilder imageRenderingBuilder = (ImageRenderingBuilder) second;
                ((kotlinx.coroutines.channels.SendChannel) imageRenderingBuilder.channel).close(th);
                // Hand every element still queued in the closed channel to the handler.
                kotlin.Unit invoke2;
                kotlin.Unit unit;
                // The loop ends at the first m() result that is null or a ChannelResult.Failed. Each
                // element before that is passed to third together with the cause.
                do {
                    final Object element = m7.s_2.m((kotlinx.coroutines.channels.ReceiveChannel) imageRenderingBuilder.channel);
                    Object inner2 = element instanceof kotlinx.coroutines.channels.ChannelResult.Failed ? null : element;
                    // Reset on every pass. It becomes non-null only after an element was handed
                    // on, and that is what keeps the loop going.
                    invoke2 = null;
                    unit = kotlin.Unit.INSTANCE;
                    if (inner2 != null) {
                        ((Function2) third).invoke(inner2, th);
                        invoke2 = unit;
                    }
                } while (invoke2 != null);
                return unit;
            case 6:
                // Serializes second as the Class in third using the wrapper's serializer, then
                // writes the whole string. The writer is neither flushed nor closed here, so that
                // stays with the caller that opened it.
                FileWriter fileWriter = (FileWriter) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileWriter, "$this$writer");
                final StorageWrapper storageWrapper = (StorageWrapper) first;
                final StorageKeyProvider storageKeyProvider = storageWrapper.serializer;
                final Object obj6 = second;
                final String serialized = storageKeyProvider.serialize((Class) third, obj6);
                try {
                    fileWriter.write(serialized);
                } catch (IOException e) {
                    // The IOException is rethrown unchanged but unchecked, because invoke of a
                    // Function1 cannot declare it.
                    throw sneakyThrow(e);
                }
                return kotlin.Unit.INSTANCE;
            // Kind 7 does nothing when first is the channel-closed sentinel (BufferedChannelKt's
            // CHANNEL_CLOSED). Otherwise it passes first
            // to the channel's onUndeliveredElement and reports any exception that comes back to third's
            // coroutine context.
            case 7:
                final Throwable th2 = (Throwable) obj;
                // A reference comparison with the sentinel object, not equals.
                if (first != kotlinx.coroutines.channels.BufferedChannelKt.getCHANNEL_CLOSED()) {
                    kotlin.jvm.functions.Function1 function13 = ((kotlinx.coroutines.channels.BufferedChannel) second).onUndeliveredElement;
                    kotlin.coroutines.CoroutineContext coroutineContext = ((kotlinx.coroutines.selects.SelectInstance) third).getContext();
                    // Passing null chains no earlier exception. The call returns null when the
                    // handler completes normally, and otherwise an UndeliveredElementException
                    // wrapping the failure.
                    kotlinx.coroutines.internal.UndeliveredElementException exception = kotlinx.coroutines.internal.OnUndeliveredElementKt.callUndeliveredElementCatchingException(function13, first, null);
                    if (exception != null) {
                        k7.z_2.q(coroutineContext, exception);
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 8:
                // Like kind 7 without the sentinel check: first is the handler, second is the
                // element and third is the coroutine context. The cause passed in is not used.
                Throwable th4 = (Throwable) obj;
                kotlinx.coroutines.internal.UndeliveredElementException exception2 = kotlinx.coroutines.internal.OnUndeliveredElementKt.callUndeliveredElementCatchingException((kotlin.jvm.functions.Function1) first, second, null);
                if (exception2 != null) {
                    k7.z_2.q((kotlin.coroutines.CoroutineContext) third, exception2);
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Removes the pre-draw listener held in third. The cause is not used.
                Throwable th5 = (Throwable) obj;
                final PreDrawHolder preDrawHolder = (PreDrawHolder) first;
                preDrawHolder.getClass();
                final ViewTreeObserver viewTreeObserver = (ViewTreeObserver) second;
                // A ViewTreeObserver that is no longer alive throws IllegalStateException on
                // removal, so the view's current observer is used instead.
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnPreDrawListener((PreDrawListener) third);
                } else {
                    preDrawHolder.view.getViewTreeObserver().removeOnPreDrawListener((PreDrawListener) third);
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked at run time, so the original exception leaves
        // unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
