/*
 * Derives each part of the conversation screen from the view's h.state and h callbacks, one part
 * per variant. State variants 0, 2, 5 and 7 compute a state. Rendering variants 1, 3, 4, 6 and the
 * default seed a builder from the incoming rendering, swap in the view's callbacks, and run the
 * matching state step on the incoming state; variant 4 uses ConversationLoadingMapper for that
 * step. Variant 8 is not a mapper but the load-more callback that the default variant installs.
 * Every call reads the view afresh, so an instance keeps nothing between calls and can be reused
 * across updates.
 */
package app.conversation;

import android.net.Uri;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import zendesk.conversationkit.android.model.Conversation;
import zendesk.conversationkit.android.model.Message;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView;

import kotlin.collections.CollectionsKt;
import enums.CoreErrorUtils;
import composer.ComposerRendering;
import composer.ComposerState;
import app.conversation2.ConnectionStatus;
import connectionbanner.ConnectionRendering;
import connectionbanner.ConnectionScreenState;
import connectionbanner.ConnectionState;
import display.MessageGroupItem;
import items.MessageItem;
import display.ThemeAttributes;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import header.ConversationHeaderRendering;
import header.ConversationHeaderState;
import app.delegate.MultiRoleHolder;
import app.notifications.MediaSourceHandler;
import loading.LoadingRendering;
import loading.LoadingState;
import messagelog.ConversationLogState;
import messagelog.MessageLogRendering;
import messagelog.MessageLogRenderingBuilder;
import pairs.PairBuilder;
import composer.ComposerRenderingBuilder;
import app.chat.session.ConversationCache;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Maps the renderings and states of the conversation screen from the view's current state.
public final class ConversationScreenStateMapper extends Lambda implements Function1 {
    // Selects which rendering or state this instance maps.
    public final int variant;
    public final ConversationScreenView view;

    public ConversationScreenStateMapper(ConversationScreenView view, int variant) {
        super(1);
        this.variant = variant;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // The incoming state is only null-checked; the result depends on the view's
                // connection status and the theme attributes alone.
                Intrinsics.checkNotNullParameter((ConnectionScreenState) obj, "state");
                ConnectionStatus connectionStatus = this.view.h.state.connectionStatus;
                int statusBranch;
                // A null status becomes -1, which falls through to CONNECTED below.
                if (connectionStatus == null) {
                    statusBranch = -1;
                } else {
                    statusBranch = ConnectionStatusMapping.ORDINALS[connectionStatus.ordinal()];
                }
                // Example: ordinal 2 looks up branch 2 and gives RECONNECTING; ordinal 0 gives
                // branch 1, DISCONNECTED; ordinal 3 gives RECONNECTED; ordinal 1 or any ordinal
                // above 3 maps to 0 and, like -1, gives CONNECTED.
                ConnectionState connectionState = statusBranch != 1 ? statusBranch != 2 ? statusBranch != 3 ? ConnectionState.CONNECTED : ConnectionState.RECONNECTED : ConnectionState.RECONNECTING : ConnectionState.DISCONNECTED;
                return new ConnectionScreenState(connectionState, ThemeAttributes.backgroundAttr, ThemeAttributes.textAttr, ThemeAttributes.dividerAttr);
            case 1:
                ConnectionRendering connectionRendering = (ConnectionRendering) obj;
                Intrinsics.checkNotNullParameter(connectionRendering, "connectionBannerRendering");
                // The incoming callback and state only seed the builder: the callback is replaced
                // by the view's and the state is recomputed through variant 0, which reads nothing
                // from it but its null check.
                PairBuilder pairBuilder = new PairBuilder(4);
                pairBuilder.first = connectionRendering.onRetryClicked;
                pairBuilder.second = connectionRendering.state;
                ConversationScreenView conversationScreenView = this.view;
                Function0 onRetryClicked = conversationScreenView.h.onRetryClicked;
                Intrinsics.checkNotNullParameter(onRetryClicked, "onRetryClicked");
                pairBuilder.first = onRetryClicked;
                pairBuilder.second = (ConnectionScreenState) new ConversationScreenStateMapper(conversationScreenView, 0).invoke((ConnectionScreenState) pairBuilder.second);
                return new ConnectionRendering(pairBuilder);
            case 2:
                Intrinsics.checkNotNullParameter((ConversationHeaderState) obj, "state");
                CapturePresenter conversationViewState = this.view.h.state;
                String title = conversationViewState.title;
                Uri logoUri = Uri.parse(conversationViewState.logoUrl);
                Integer iconAttr = ThemeAttributes.iconAttr;
                // The same icon attribute fills two slots of the header state, and the incoming
                // header state is never read beyond its null check.
                Integer secondIconAttr = ThemeAttributes.iconAttr;
                Integer iconTintAttr = ThemeAttributes.iconTintAttr;
                Intrinsics.checkNotNullParameter(title, "title");
                return new ConversationHeaderState(title, conversationViewState.description, logoUri, iconAttr, secondIconAttr, iconTintAttr);
            case 3:
                ConversationHeaderRendering conversationHeaderRendering = (ConversationHeaderRendering) obj;
                Intrinsics.checkNotNullParameter(conversationHeaderRendering, "conversationHeaderRendering");
                MultiRoleHolder multiRoleHolder = new MultiRoleHolder(24);
                multiRoleHolder.primary = conversationHeaderRendering.onBackButtonClicked;
                ConversationHeaderState conversationHeaderState = (ConversationHeaderState) (multiRoleHolder.extra = conversationHeaderRendering.state);
                ConversationScreenView conversationScreenView2 = this.view;
                // The old header state is the input to variant 2, whose result replaces it; the
                // back-button callback then comes from the view, not from the incoming rendering.
                multiRoleHolder.extra = (ConversationHeaderState) new ConversationScreenStateMapper(conversationScreenView2, 2).invoke(conversationHeaderState);
                multiRoleHolder.primary = conversationScreenView2.h.onBackButtonClicked;
                return new ConversationHeaderRendering(multiRoleHolder);
            case 4:
                LoadingRendering loadingRendering = (LoadingRendering) obj;
                Intrinsics.checkNotNullParameter(loadingRendering, "loadingRendering");
                ConversationScreenView conversationScreenView3 = this.view;
                // loadingStatus is passed as ConversationLoadingMapper's count argument with
                // variant 0, so the loading flag is true only when the status equals 3.
                int loadingStatus = conversationScreenView3.h.state.loadingStatus;
                ConversationCache conversationCache = new ConversationCache(4);
                LoadingState loadingState = (LoadingState) (conversationCache.value = loadingRendering.state);
                conversationCache.value = (LoadingState) new ConversationLoadingMapper(loadingStatus, conversationScreenView3, 0).invoke(loadingState);
                return new LoadingRendering(conversationCache);
            case 5:
                Intrinsics.checkNotNullParameter((ComposerState) obj, "state");
                int cornerAttr = ThemeAttributes.cornerAttr;
                int strokeAttr = ThemeAttributes.strokeAttr;
                int backgroundAttr = ThemeAttributes.backgroundAttr;
                int textAttr = ThemeAttributes.textAttr;
                CapturePresenter conversationViewState2 = this.view.h.state;
                // Input is enabled exactly when blockChatInput is false; the remaining flags and
                // the text come straight from the view state, and the incoming state is only
                // null-checked.
                boolean enabled = !conversationViewState2.blockChatInput;
                String composerText = conversationViewState2.composerText;
                Intrinsics.checkNotNullParameter(composerText, "composerText");
                boolean cameraSupported = conversationViewState2.cameraSupported;
                boolean gallerySupported = conversationViewState2.gallerySupported;
                boolean attachmentsEnabled = conversationViewState2.attachmentsEnabled;
                return new ComposerState(enabled, cameraSupported, gallerySupported, attachmentsEnabled, conversationViewState2.composerMode, 4096, cornerAttr, strokeAttr, backgroundAttr, textAttr, composerText);
            case 6:
                ComposerRendering composerRendering = (ComposerRendering) obj;
                Intrinsics.checkNotNullParameter(composerRendering, "messageComposerRendering");
                // Send, typing, text-change and state are seeded from the incoming rendering. All
                // of those callbacks, plus the attach callback that is not seeded, are then taken
                // from the view, and the state is recomputed by variant 5.
                ComposerRenderingBuilder conversationRepository = new ComposerRenderingBuilder();
                conversationRepository.onSendButtonClicked = composerRendering.onSendButtonClicked;
                conversationRepository.onTyping = composerRendering.onTyping;
                conversationRepository.onTextChanges = composerRendering.onTextChanges;
                conversationRepository.state = composerRendering.state;
                ConversationScreenView conversationScreenView4 = this.view;
                Function1 onSendButtonClicked = conversationScreenView4.h.onSendButtonClicked;
                Intrinsics.checkNotNullParameter(onSendButtonClicked, "onSendButtonClicked");
                conversationRepository.onSendButtonClicked = onSendButtonClicked;
                Function1 onAttachButtonClicked = conversationScreenView4.h.onAttachButtonClicked;
                Intrinsics.checkNotNullParameter(onAttachButtonClicked, "onAttachButtonClicked");
                conversationRepository.onAttachButtonClicked = onAttachButtonClicked;
                Function0 onTyping = conversationScreenView4.h.onTyping;
                Intrinsics.checkNotNullParameter(onTyping, "onTyping");
                conversationRepository.onTyping = onTyping;
                Function1 onTextChanges = conversationScreenView4.h.onTextChanges;
                Intrinsics.checkNotNullParameter(onTextChanges, "onTextChanges");
                conversationRepository.onTextChanges = onTextChanges;
                conversationRepository.state = (ComposerState) new ConversationScreenStateMapper(conversationScreenView4, 5).invoke((ComposerState) conversationRepository.state);
                return new ComposerRendering(conversationRepository);
            case 7:
                ConversationLogState conversationLogState = (ConversationLogState) obj;
                Intrinsics.checkNotNullParameter(conversationLogState, "state");
                ConversationScreenView conversationScreenView5 = this.view;
                // list is the view's current log; the incoming state's list, compared against it
                // below, comes from the rendering being replaced.
                List list = conversationScreenView5.h.state.messageLog;
                Collection collection = (Collection) list;
                boolean shouldScrollToBottom = true;
                boolean lastMessageInbound = false;
                if (!collection.isEmpty()) {
                    Object lastElement = CollectionsKt.last(list);
                    MessageItem messageItem = lastElement instanceof MessageItem ? (MessageItem) lastElement : null;
                    // A last entry that is not a MessageItem counts as direction 0, so only a
                    // MessageItem with direction 2 sets this flag.
                    if ((messageItem != null ? messageItem.direction : 0) == 2) {
                        lastMessageInbound = true;
                    }
                }
                // Only the last entry's type is checked, so a trailing MessageGroupItem has the
                // same effect as a direction-2 message in the condition below.
                boolean lastIsGroup = !collection.isEmpty() && CollectionsKt.last(list) instanceof MessageGroupItem;
                int loadMoreStatus = conversationScreenView5.h.state.loadMoreStatus;
                // Load-more status 0 maps to -1 without a lookup; any other status goes through
                // CoreErrorUtils.ordinal and DbUpdateTask.ORDINALS, and only branches 1 to 3 count
                // as active.
                int loadMoreBranch = loadMoreStatus == 0 ? -1 : DbUpdateTask.ORDINALS[CoreErrorUtils.ordinal(loadMoreStatus)];
                boolean loadMoreActive = loadMoreBranch == 1 || loadMoreBranch == 2 || loadMoreBranch == 3;
                // While loadingMore is set, shouldScrollToBottom always stays true. Otherwise it
                // stays true only when the old list is empty, or when load-more is inactive, the
                // size changed and the last entry is a direction-2 message or a group. Example: an
                // old list of 5, a new list of 6 ending in a direction-2 MessageItem and status 0
                // give true; equal sizes give false.
                if (!conversationScreenView5.h.state.loadingMore) {
                    List list2 = conversationLogState.messageLogEntryList;
                    if (!list2.isEmpty() && (loadMoreActive || list2.size() == list.size() || !lastMessageInbound && !lastIsGroup)) {
                        shouldScrollToBottom = false;
                    }
                }
                CapturePresenter conversationViewState3 = conversationScreenView5.h.state;
                Map map = conversationViewState3.displayedFields;
                Intrinsics.checkNotNullParameter(list, "messageLogEntryList");
                Intrinsics.checkNotNullParameter(map, "mapOfDisplayedFields");
                String postbackErrorText = conversationLogState.postbackErrorText;
                Intrinsics.checkNotNullParameter(postbackErrorText, "postbackErrorText");
                // Entries, displayed fields and both scroll flags come from the view, while the
                // postback error flag and text are carried over unchanged from the incoming state.
                return new ConversationLogState(list, shouldScrollToBottom, map, conversationViewState3.showLogScroll, conversationViewState3.showSeeLatest, conversationLogState.showPostbackError, postbackErrorText);
            case 8:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ConversationScreenView conversationScreenView6 = this.view;
                Conversation conversation = conversationScreenView6.h.state.conversation;
                // Does nothing when the argument is false or no conversation is set; otherwise it
                // passes field f of the first element of conversation.l to onLoadMoreMessages. An
                // empty conversation.l makes first throw NoSuchElementException.
                if (conversation != null && booleanValue) {
                    double timestamp = ((Message) CollectionsKt.first(conversation.l)).f;
                    conversationScreenView6.h.onLoadMoreMessages.invoke(Double.valueOf(timestamp));
                }
                return kotlin.Unit.INSTANCE;
            default:
                MessageLogRendering messageLogRendering = (MessageLogRendering) obj;
                Intrinsics.checkNotNullParameter(messageLogRendering, "messageLogRendering");
                MessageLogRenderingBuilder messageLogRenderingBuilder = new MessageLogRenderingBuilder();
                messageLogRenderingBuilder.onReplyActionSelected = messageLogRendering.onReplyActionSelected;
                messageLogRenderingBuilder.onFailedMessageClicked = messageLogRendering.onFailedMessageClicked;
                messageLogRenderingBuilder.uriHandler = messageLogRendering.uriHandler;
                messageLogRenderingBuilder.onFormFocusChangedListener = messageLogRendering.onFormFocusChangedListener;
                messageLogRenderingBuilder.onFormDisplayedFieldsChanged = messageLogRendering.onFormDisplayedFieldsChanged;
                messageLogRenderingBuilder.onLoadMore = messageLogRendering.onLoadMore;
                messageLogRenderingBuilder.onLoadMoreRetryClicked = messageLogRendering.onLoadMoreRetryClicked;
                messageLogRenderingBuilder.onSeeLatestClicked = messageLogRendering.onSeeLatestClicked;
                // viewFactory and parentView are the only parts of the incoming rendering that
                // survive unchanged; every other seeded slot is overwritten below.
                messageLogRenderingBuilder.viewFactory = messageLogRendering.viewFactory;
                messageLogRenderingBuilder.parentView = messageLogRendering.parentView;
                // The incoming state is captured before it is replaced, so variant 7 compares the
                // view's log against the list this rendering last carried.
                ConversationLogState logState = messageLogRenderingBuilder.state = messageLogRendering.state;
                ConversationScreenView conversationScreenView7 = this.view;
                messageLogRenderingBuilder.state = (ConversationLogState) new ConversationScreenStateMapper(conversationScreenView7, 7).invoke(logState);
                Function1 onReplyActionSelected = conversationScreenView7.h.onReplyActionSelected;
                Intrinsics.checkNotNullParameter(onReplyActionSelected, "onReplyActionSelected");
                messageLogRenderingBuilder.onReplyActionSelected = onReplyActionSelected;
                Function1 onFailedMessageClicked = conversationScreenView7.h.onFailedMessageClicked;
                Intrinsics.checkNotNullParameter(onFailedMessageClicked, "onFailedMessageClicked");
                messageLogRenderingBuilder.onFailedMessageClicked = onFailedMessageClicked;
                MediaSourceHandler uriHandler = conversationScreenView7.h.uriHandler;
                Intrinsics.checkNotNullParameter(uriHandler, "uriHandler");
                messageLogRenderingBuilder.uriHandler = uriHandler;
                // onCarouselAction, onSendPostbackMessage and onFormCompleted are never copied
                // from the incoming rendering; they always come from the view.
                Function1 onCarouselAction = conversationScreenView7.h.onCarouselAction;
                Intrinsics.checkNotNullParameter(onCarouselAction, "onCarouselAction");
                messageLogRenderingBuilder.onCarouselAction = onCarouselAction;
                Function2 onSendPostbackMessage = conversationScreenView7.h.onSendPostbackMessage;
                Intrinsics.checkNotNullParameter(onSendPostbackMessage, "onSendPostbackMessage");
                messageLogRenderingBuilder.onSendPostbackMessage = onSendPostbackMessage;
                Function2 onFormCompleted = conversationScreenView7.h.onFormCompleted;
                Intrinsics.checkNotNullParameter(onFormCompleted, "onFormCompleted");
                messageLogRenderingBuilder.onFormCompleted = onFormCompleted;
                Function1 onFormFocusChangedListener = conversationScreenView7.h.onFormFocusChangedListener;
                Intrinsics.checkNotNullParameter(onFormFocusChangedListener, "onFormFocusChangedListener");
                messageLogRenderingBuilder.onFormFocusChangedListener = onFormFocusChangedListener;
                Function2 onFormDisplayedFieldsChanged = conversationScreenView7.h.onFormDisplayedFieldsChanged;
                Intrinsics.checkNotNullParameter(onFormDisplayedFieldsChanged, "onFormDisplayedFieldsChanged");
                messageLogRenderingBuilder.onFormDisplayedFieldsChanged = onFormDisplayedFieldsChanged;
                // A variant-8 instance bound to the same view, so a true argument from the message
                // log reaches the view's onLoadMoreMessages through the conversation check above.
                messageLogRenderingBuilder.onLoadMore = new ConversationScreenStateMapper(conversationScreenView7, 8);
                // Unlike the other callbacks, load-more retry is a new ConversationScreenCallback
                // bound to the view rather than one read from h.
                messageLogRenderingBuilder.onLoadMoreRetryClicked = new ConversationScreenCallback(conversationScreenView7, 0);
                Function0 onSeeLatestClickedListener = conversationScreenView7.h.onSeeLatestClickedListener;
                Intrinsics.checkNotNullParameter(onSeeLatestClickedListener, "onSeeLatestClickedListener");
                messageLogRenderingBuilder.onSeeLatestClicked = onSeeLatestClickedListener;
                return new MessageLogRendering(messageLogRenderingBuilder);
        }
    }
}
