/*
 * Routes screen events to one of four receivers, chosen by the integer type given at construction.
 * Type 0 drives a ConversationViewModel: it merges conversation updates into its MutableStateFlow
 * with compare-and-set retry loops, records whether the user has replied to a proactive message,
 * reacts to realtime connection, read and typing events, and hands message status changes to
 * coroutines. Type 1 forwards a fixed set of event classes to a ConversationsListViewModel task.
 * Type 2 turns proactive message payloads into a SendProactiveMessage task. Any other type passes
 * the event with a SendChannel to m7.s_2.n.
 */
package app.conversation;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import model.ConversationEventType;
import activity.ProactiveMessageOpened;
import activity.ProactiveMessageReplied;
import activity.ProactiveMessageSent;
import androidx.lifecycle.ViewModelKt;
import common.JsonHelper;
import conversationslist.ConversationsListEventTask;
import conversationslist.ConversationsListScreenState;
import conversationslist.ConversationsListViewModel;
import diagnostics.Logger;
import events.ComposerEvent;
import events.ComposerUpdatedEvent;
import app.conversation2.ConnectionChangedEvent;
import app.conversation2.ConnectionStatus;
import events.ConversationDismissedEvent;
import events.ConversationEventListener;
import events.ConversationFailedEvent;
import app.conversation2.ConversationOpenedEvent;
import app.conversation2.ConversationReadEvent;
import events.ConversationRefreshedEvent;
import events.ConversationRetriedEvent;
import app.conversation2.ConversationSelectedEvent;
import events.ConversationUpdatedEvent;
import events.ConversationsClearedEvent;
import events.ConversationsEmptyEvent;
import events.ConversationsErrorEvent;
import events.ConversationsLoadedEvent;
import app.conversation2.MessageEventWithText;
import events.MessageSentEvent;
import events.ProactiveMessageEvent;
import app.conversation2.ScreenEvent;
import app.conversation2.SendMessageEvent;
import items.TypingIndicator;
import items.TypingIndicatorNone;
import json.JsonFieldReader;
import kotlin.jvm.internal.Intrinsics;
import app.notifications.ConversationTracker;
import notifications.DismissContinuation;
import app.notifications.NotificationController;
import app.platform.PlatformProbe;
import proactive.ProactiveMessageController;
import proactive.SendProactiveMessage;
import setup.Defaults;
import text.TextBuilder;

import zendesk.conversationkit.android.model.Conversation;
import zendesk.conversationkit.android.model.Message;
import zendesk.conversationkit.android.model.Participant;
import zendesk.conversationkit.android.model.ProactiveMessage;

/**
 * One class serves four listeners; the pair (type, target) decides which branch of handleEvent
 * runs and what target is cast to.
 */
public final class ConversationEventHandler implements ConversationEventListener {
    /**
     * 0 means ConversationViewModel, 1 ConversationsListViewModel, 2 ProactiveMessageController,
     * and any other value SendChannel; a target of another class throws ClassCastException at the
     * cast in handleEvent.
     */
    public final int type;
    /**
     * Must match type as listed above; no check happens before the cast.
     */
    public final Object target;

    public ConversationEventHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Each call takes exactly one case; within case 0 the event classes are tested in a fixed
     * order and the first match wins.
     */
    @Override
    public final void handleEvent(ScreenEvent event) {
        // Never reassigned, so where an event matched none of the listed classes the ternary
        // yields true and its negation false; in case 1 that routes such events to the branch that
        // starts no task.
        boolean fallback = true;
        Object owner = this.target;
        switch (this.type) {
            case 0:
                ConversationViewModel viewModel = (ConversationViewModel) owner;

                // Tested first, so a ConversationUpdatedEvent never reaches the connection, read
                // or message branches below.
                boolean isConversationUpdate = event instanceof ConversationUpdatedEvent;
                // This is the state that gets written: every update below either retries
                // compareAndSet on it or calls setValue on it.
                kotlinx.coroutines.flow.MutableStateFlow stateFlow = viewModel.stateFlow;
                ConversationCacheStore cache = viewModel.cache;
                ConversationTracker tracker = viewModel.tracker;
                if (isConversationUpdate) {
                    Conversation conversation = ((ConversationUpdatedEvent) event).conversation;

                    String conversationId = conversation.a;
                    int LOG_NOT_INSTALLED = PlatformProbe.BASE_VALUE;
                    CapturePresenter currentPresenter = (CapturePresenter) stateFlow.getValue();
                    Conversation currentConversation = currentPresenter.conversation;
                    // Applies the update only to the conversation held in the current state; when
                    // the state holds none, the comparison is against null, so an event for id
                    // "c1" is dropped.
                    if (Intrinsics.areEqual(conversationId, currentConversation != null ? currentConversation.a : null)) {
                        tracker.getClass();
                        // The cache takes the update only while
                        // ConversationTracker.activeConversations is empty; with any entry present
                        // the state is still reduced below but nothing is cached.
                        boolean isEmpty = ConversationTracker.activeConversations.isEmpty();
                        if (isEmpty) {
                            cache.addConversation(conversation);
                        }
                        // Reply detection runs only when notificationId is set and hasReplied is
                        // still false, so once the flag flips to true this whole tally is skipped
                        // for later updates.
                        Number notificationId = viewModel.notificationId;
                        if (notificationId != null) {
                            int id = notificationId.intValue();
                            if (!viewModel.hasReplied) {
                                // Read before the compareAndSet loop below swaps in the new
                                // conversation; reading it after that loop would make the before
                                // and after counts equal.
                                CapturePresenter presenter = (CapturePresenter) stateFlow.getValue();
                                Conversation latestConversation = presenter.conversation;
                                // The participant comes from the incoming conversation and is used
                                // for both counts, so the old and new lists are filtered by the
                                // same c(userParticipant) test.
                                Participant userParticipant = conversation.j;

                                // Stays 0 when the state holds no conversation, so any message in
                                // the update that passes c counts as new.
                                int beforeCount = 0;
                                List<Message> latestMessages = latestConversation != null ? latestConversation.l : null;
                                Iterable messageSequence = latestMessages;
                                if (messageSequence != null) {
                                    ArrayList matching = new ArrayList<>();
                                    for (Object message : messageSequence) {
                                        Object typed = (Message) message;
                                        if (((Message) typed).c(userParticipant)) {
                                            matching.add(message);
                                        }
                                    }
                                    beforeCount = matching.size();
                                }

                                // Same filter over every message of the incoming conversation;
                                // only the two totals are compared, so which particular messages
                                // match does not matter.
                                Iterable allMessages = (Iterable) conversation.l;
                                ArrayList allMatching = new ArrayList<>();
                                for (Object message : allMessages) {
                                    Object typed = (Message) message;
                                    if (((Message) typed).c(userParticipant)) {
                                        allMatching.add(message);
                                    }
                                }
                                int afterCount = allMatching.size();

                                // Worked case: the stored conversation has 2 messages passing c
                                // and the update has 3; 3 > 2, so the block runs. Equal or smaller
                                // counts change nothing.
                                if (afterCount > beforeCount) {
                                    Logger logger = Defaults.logger;
                                    // When android.support.v4.media.session.e_2.h() returns null
                                    // nothing is handed to k7.z_2.t, yet hasReplied is still set
                                    // below.
                                    NotificationController controller = android.support.v4.media.session.e_2.h();
                                    if (controller != null) {
                                        Integer notificationIdVal = id;
                                        TextBuilder.require(2, "event");
                                        k7.z_2.t(controller.coroutineScope, null, 0, new DismissContinuation(notificationIdVal, controller, 2, null), 3);
                                    }
                                    // The field stops this block for later events on this view
                                    // model; the same true is also put into storage under
                                    // HAS_REPLIED_TO_PROACTIVE_MESSAGE.
                                    viewModel.hasReplied = true;
                                    Boolean trueVal = true;
                                    viewModel.storage.put(trueVal, "HAS_REPLIED_TO_PROACTIVE_MESSAGE");
                                }
                            }
                        }
                        Object updateState;
                        CapturePresenter newState;
                        // The loop repeats until compareAndSet accepts the pair. Each pass rebuilds the state
                        // from a fresh getValue, so it is never built from a value another writer
                        // has replaced.
                        do {
                            updateState = stateFlow.getValue();
                            // reduce receives the conversation, an empty string and 0 on every
                            // pass; only the base state changes between retries.
                            newState = viewModel.reduce((CapturePresenter) updateState, conversation, "", 0);
                        } while (!stateFlow.compareAndSet(updateState, newState));
                    }
                } else {
                    boolean isConnectionChange = event instanceof ConnectionChangedEvent;
                    kotlinx.coroutines.flow.StateFlow stateHolder = viewModel.stateHolder;
                    if (isConnectionChange) {
                        ConnectionChangedEvent connectionEvent = (ConnectionChangedEvent) event;
                        ConnectionStatus status = connectionEvent.status;
                        Objects.toString(status);
                        int LOG_NOT_INSTALLED_CONNECT = PlatformProbe.BASE_VALUE;

                        Object updateState;
                        CapturePresenter newState;
                        do {
                            updateState = stateFlow.getValue();
                            // Retries like the loop above, swapping in a copy that carries
                            // connectionEvent.status; the trailing constant is handed to copy as
                            // given.
                            newState = CapturePresenter.copy((CapturePresenter) updateState,
                                    null, null, null, null, null, false, 0, connectionEvent.status,
                                    false, false, null, null, null, false, 0, false, false, false, 0, null, false, null, 33554175);
                        } while (!stateFlow.compareAndSet(updateState, newState));

                        // connectionState is read from stateHolder after the status write, not
                        // taken from the status just stored.
                        int currentConnectionState = ((CapturePresenter) stateHolder.getValue()).connectionState;
                        boolean isRealtimeConnected = status == ConnectionStatus.CONNECTED_REALTIME;
                        // Worked case: CONNECTED_REALTIME with connectionState 2 gives true; with
                        // 3 or 4, or with any other status, it gives false and no job is
                        // considered.
                        boolean shouldReconnect = isRealtimeConnected && (currentConnectionState != 3 && currentConnectionState != 4);

                        if (shouldReconnect) {
                            kotlinx.coroutines.Job existingJob = viewModel.job;
                            boolean noJobOrDone = existingJob == null || existingJob.isCompleted();
                            // A new ConversationStateCheck starts only when no job is stored or
                            // the stored job's isCompleted() returns true. Otherwise the stored job is kept.
                            if (noJobOrDone) {
                                // The Job that k7.z_2.t returns for the new ConversationStateCheck
                                // is kept in viewModel.job, which is what the next realtime event
                                // tests.
                                kotlinx.coroutines.Job newJob = k7.z_2.t(
                                        ViewModelKt.getViewModelScope(viewModel),
                                        null, 0,
                                        new ConversationStateCheck(viewModel, null), 3);
                                viewModel.job = newJob;
                            }
                        }
                    } else {
                        // The tracker decides: when ConversationTracker.isTracked(text) is false
                        // the event changes nothing.
                        if (event instanceof MessageEventWithText) {
                            MessageEventWithText messageEvent = (MessageEventWithText) event;
                            tracker.getClass();
                            String text = messageEvent.text;
                            boolean isTracked = ConversationTracker.isTracked(text);
                            if (isTracked) {
                                ConversationEventType readType = ConversationEventType.CONVERSATION_READ;
                                // text serves both as the tracker key and as the conversationId of
                                // the SendActivity built with CONVERSATION_READ.
                                viewModel.dispatch(new SendActivity(readType, text));
                                Object currentState = stateHolder.getValue();
                                // Built from stateHolder's value, not stateFlow's, with one
                                // boolean argument set to true, then written to stateFlow.
                                CapturePresenter newState = CapturePresenter.copy((CapturePresenter) currentState,
                                        null, null, null, null, null, false, 0, null, false, false,
                                        null, null, null, false, 0, false, true, false, 0, null, false, null, 33292287);
                                stateFlow.getClass();
                                stateFlow.setValue(newState);
                            }
                        } else if (event instanceof SendMessageEvent) {
                            SendMessageEvent sendMessageEvent = (SendMessageEvent) event;
                            tracker.getClass();
                            String text = sendMessageEvent.text;
                            boolean isTracked = ConversationTracker.isTracked(text);
                            if (isTracked) {
                                // A tracked SendMessageEvent replaces the whole state with
                                // viewModel.createState() instead of copying the old one.
                                CapturePresenter newState = viewModel.createState();
                                stateFlow.getClass();
                                stateFlow.setValue(newState);
                            }
                        } else if (event instanceof ConversationReadEvent) {
                            ConversationReadEvent readEvent = (ConversationReadEvent) event;
                            model.ConversationReadEvent eventData = readEvent.getConversationEvent();

                            // Worked cases: TYPING_START from user u1 gives TypingIndicator(u1);
                            // TYPING_START with a null user, or any other event type, gives
                            // TypingIndicatorNone.NONE.
                            boolean isTypingStart = eventData.getType() == ConversationEventType.TYPING_START;
                            String typingUser = eventData.getUserId();

                            JsonFieldReader typingIndicator;
                            if (isTypingStart && typingUser != null) {
                                typingIndicator = new TypingIndicator(typingUser);
                            } else {
                                typingIndicator = TypingIndicatorNone.NONE;
                            }

                            CapturePresenter currentState = (CapturePresenter) stateFlow.getValue();
                            // When areEqual reports the same indicator as the one already in
                            // state, nothing below runs.
                            boolean indicatorChanged = !Intrinsics.areEqual(currentState.typingIndicator, typingIndicator);

                            if (indicatorChanged) {
                                CapturePresenter statePresenter = (CapturePresenter) stateFlow.getValue();
                                Conversation conv = statePresenter.conversation;

                                // Requires a conversation in state whose id equals the event's
                                // conversation id; an event for another conversation is ignored.
                                if (conv != null) {
                                    String conversationId = conv.a;
                                    String eventConvId = eventData.getConversationId();
                                    boolean idMatch = Intrinsics.areEqual(conversationId, eventConvId);

                                    if (idMatch) {
                                        Object expectedState;
                                        Object updatedState;
                                        // conv and conversationId are fixed before the loop, so
                                        // each retry maps that same conversation onto the freshest
                                        // base state.
                                        do {
                                            expectedState = stateFlow.getValue();
                                            CapturePresenter newPresenter = (CapturePresenter) expectedState;

                                            // Looked up on every pass, so a retry sees any value
                                            // written to the cache since the previous try.
                                            LocalDateTime lastUpdated = cache.lastUpdated(conversationId);

                                            // messageMapper.map rebuilds the list from conv, the
                                            // cached time and the new indicator; the indicator is
                                            // also stored in the copy itself.
                                            CapturePresenter copiedState = CapturePresenter.copy(newPresenter,
                                                    null, null, null,
                                                    viewModel.messageMapper.map(conv, lastUpdated, typingIndicator, 3),
                                                    null, false, 0,
                                                    null, false, false, null, null, typingIndicator,
                                                    false, 0, false, false, false, 0, null, false,
                                                    null, 33546223);

                                            updatedState = copiedState;
                                        } while (!stateFlow.compareAndSet(expectedState, updatedState));
                                    }
                                }
                            }
                        } else if (event instanceof ConversationFailedEvent) {
                            // A failure carries no message, so MessageStatusContinuation gets null
                            // with FAILED; a sent event passes sentEvent.message with SUCCESS
                            // instead.
                            MessageStatus failedStatus = MessageStatus.FAILED;
                            k7.z_2.t(
                                    ViewModelKt.getViewModelScope(viewModel),
                                    null, 0,
                                    new MessageStatusContinuation(viewModel, null, failedStatus, null, null),
                                    3);
                        } else if (event instanceof MessageSentEvent) {
                            MessageSentEvent sentEvent = (MessageSentEvent) event;
                            MessageStatus sentStatus = MessageStatus.SUCCESS;
                            k7.z_2.t(
                                    ViewModelKt.getViewModelScope(viewModel),
                                    null, 0,
                                    new MessageStatusContinuation(viewModel, sentEvent.message, sentStatus, null, null),
                                    3);
                        } else {
                            // Any other event leaves stateFlow, the cache and the view model's
                            // fields as they were.
                            boolean matched;
                            if (event instanceof ConversationsLoadedEvent || event instanceof ConversationsEmptyEvent) {
                                matched = true;
                            } else if (event instanceof ConversationsErrorEvent) {
                                matched = true;
                            } else if (event instanceof ConversationSelectedEvent) {
                                matched = true;
                            } else if (event instanceof ConversationDismissedEvent) {
                                matched = true;
                            } else if (event instanceof ConversationOpenedEvent) {
                                matched = true;
                            } else if (event instanceof ConversationRetriedEvent) {
                                matched = true;
                            } else if (event instanceof ConversationRefreshedEvent) {
                                matched = true;
                            } else if (event instanceof ConversationsClearedEvent) {
                                matched = true;
                            } else if (event instanceof ComposerUpdatedEvent) {
                                matched = true;
                            } else if (event instanceof ProactiveMessageEvent) {
                                matched = true;
                            } else {
                                matched = false;
                            }
                            if (!(matched ? event instanceof ComposerEvent : fallback)) {
                                int LOG_HOST_MISSING_BASE = PlatformProbe.BASE_VALUE;
                            }
                        }
                    }
                }
                break;

            case 1:
                ConversationsListViewModel viewModel2 = (ConversationsListViewModel) owner;

                // The five classes accepted for the list screen; each test runs only while no
                // earlier one matched.
                boolean listMatched = event instanceof MessageEventWithText;
                if (!listMatched) listMatched = event instanceof SendMessageEvent;
                if (!listMatched) listMatched = event instanceof ConnectionChangedEvent;
                if (!listMatched) listMatched = event instanceof ConversationSelectedEvent;
                if (!listMatched) listMatched = event instanceof ConversationOpenedEvent;

                // Worked cases: a SendMessageEvent sets listMatched and, not being a
                // ConversationReadEvent, starts ConversationsListEventTask; a
                // ConversationsLoadedEvent leaves listMatched false, the ternary yields fallback
                // (true), and nothing starts.
                if (!(listMatched ? event instanceof ConversationReadEvent : fallback)) {
                    // The current ConversationsListScreenState is read now and passed into the
                    // task together with the event.
                    ConversationsListScreenState screenState = (ConversationsListScreenState) viewModel2.screenStateHolder.getValue();
                    k7.z_2.t(
                            ViewModelKt.getViewModelScope(viewModel2),
                            null, 0,
                            new ConversationsListEventTask(event, viewModel2, screenState, null),
                            3);
                } else {
                    int LOG_HOST_MISSING_BASE_2 = PlatformProbe.BASE_VALUE;
                }
                break;

            case 2:
                ProactiveMessageController controller = (ProactiveMessageController) owner;

                // Only ProactiveMessageEvent is handled here; every other event is ignored in this
                // case.
                if (event instanceof ProactiveMessageEvent) {
                    ProactiveMessageEvent proactiveEvent = (ProactiveMessageEvent) event;
                    JsonHelper payload = proactiveEvent.payload;

                    // Stays null when the payload is none of the three known classes, which skips
                    // the send below.
                    kotlin.Triple statusTriple = null;

                    if (payload instanceof ProactiveMessageSent) {
                        ProactiveMessageSent sent = (ProactiveMessageSent) payload;
                        ProactiveMessage message = sent.proactiveMessage;
                        // Each known payload yields its status plus d and e of its
                        // ProactiveMessage; the three branches differ only in the status.
                        statusTriple = new kotlin.Triple(app.delivery.MessageStatus.SENT, message.d, message.e);
                    } else if (payload instanceof ProactiveMessageReplied) {
                        ProactiveMessageReplied replied = (ProactiveMessageReplied) payload;
                        ProactiveMessage message = replied.proactiveMessage;
                        statusTriple = new kotlin.Triple(app.delivery.MessageStatus.REPLIED_TO, message.d, message.e);
                    } else if (payload instanceof ProactiveMessageOpened) {
                        ProactiveMessageOpened opened = (ProactiveMessageOpened) payload;
                        ProactiveMessage message = opened.proactiveMessage;
                        statusTriple = new kotlin.Triple(app.delivery.MessageStatus.OPENED, message.d, message.e);
                    }

                    if (statusTriple != null) {
                        app.delivery.MessageStatus status = (app.delivery.MessageStatus) statusTriple.getFirst();
                        String conversationId = (String) statusTriple.getSecond();
                        // d is cast to String and e to Number, then narrowed with intValue(), so a
                        // non-String d or a non-Number e throws ClassCastException here.
                        int messageId = ((Number) statusTriple.getThird()).intValue();
                        SendProactiveMessage sendAction = new SendProactiveMessage(controller, conversationId, status, messageId, null);
                        // SendProactiveMessage is handed to k7.z_2.t with controller.scope.
                        k7.z_2.t(controller.scope, null, 0, sendAction, 3);
                    }
                }
                break;

            default:
                // target must be a SendChannel here; the event is passed to m7.s_2.n unchanged.
                m7.s_2.n((kotlinx.coroutines.channels.SendChannel) owner, event);
                break;
        }
    }
}
