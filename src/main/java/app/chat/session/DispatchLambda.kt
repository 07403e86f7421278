/*
 * Packs many unrelated one-argument callbacks into one Function1 whose invoke picks a body by the
 * integer kind and hands it the argument plus the single captured object. Each body casts both
 * values to the types it expects, so a caller must pair each kind with a matching captured value
 * and argument, or the cast throws ClassCastException. The bodies fall into predicates returning
 * Boolean, state transformers returning a new copy, side-effect actions returning Unit, and
 * mappers that append entries to a ListBuilder. With the default constructor values, kind 13
 * treats DefaultProvider.instance as a Function0 and returns its result.
 */
package app.chat.session

import action.ActionCompletedResult
import action.ActivityEventReceivedResult
import action.CompletionMapping
import action.ConfigProvider
import action.ConversationAddedMapping
import action.ConversationAddedResult
import action.ConversationRemovedMapping
import action.ConversationRemovedResult
import action.EventMappers
import action.EventUpdateResult
import action.FetchResult
import action.ImageUploadFailedResult
import action.ListBuilder
import action.ListLoadedResult
import action.RefreshResult
import action.SendForm
import action.SendLocation
import android.view.View
import app.conversation.ConversationIntentBuilder
import app.conversation.ConversationViewModel
import app.conversation.ConversationsLoadAction
import app.conversation.ConversationsUnloadAction
import app.conversation.FormMessageHolder
import app.conversation2.PaginationFailure
import app.conversation2.PaginationSuccess
import conversationslist.ConversationsListConfig
import conversationslist.ConversationsListScreenState
import conversationslist.ConversationsListViewModel
import events.EventMappingLambda
import io.sentry.android.replay.ReplayIntegration
import java.io.IOException
import java.util.ArrayList
import java.util.Date
import kotlin.jvm.internal.Lambda
import mapping.ListMappingLambda
import messagelog.MessageLogFormState
import zendesk.messaging.android.internal.model.ConversationEntry
import model.FormEntry
import net.ellazo.client.ProgressListener
import provider.DefaultProvider
import style.FontStyle
import unread.UnreadMessagesState
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.Message
import zendesk.messaging.android.internal.conversationscreen.cache.StoredConversation as MessagingUIPersistence
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

// One-argument lambda shared by several call sites; `kind` selects the body, `captured` is its captured value.
class DispatchLambda(@JvmField val kind: Int = 13, @JvmField val captured: Any = DefaultProvider.instance) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Any kind outside 0 to 28, negative values included, falls to the else branch and is treated
     * as an image-upload failure mapping, so a wrong kind fails at the ListBuilder cast rather
     * than here.
     */
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> matchesSendLocation(p0 as Message, captured)
        1 -> matchesSendForm(p0 as Message, captured)
        2 -> isSameProgressListener(p0 as ProgressListener, captured)
        3 -> addFontStyle(p0, captured)
        4 -> dispatchLoadAction(p0 as Boolean, captured)
        5 -> removeFormMessage(p0 as MessagingUIPersistence, captured)
        6 -> updateFormStatus(p0 as MessageLogFormState, captured)
        7 -> showNewMessagesStatus(p0 as UnreadMessagesState, captured)
        8 -> describeElement(p0, captured)
        9 -> openConversation(p0 as String, captured)
        10 -> copyListState(p0 as ConversationsListScreenState, captured)
        11 -> invokeEntryCallback(p0 as ConversationEntry, captured)
        12 -> onStoreCompletion(p0 as Throwable?, captured)
        13 -> invokeProvider(p0 as Any, captured)
        14 -> onSegmentTimestamp(p0 as Date, captured)
        15 -> addRootViews(p0 as ArrayList<View>, captured)
        16 -> substringOfRange(p0 as IntRange, captured)
        17 -> completeWithUnit(p0 as Throwable?, captured)
        18 -> markJournalError(p0 as IOException?, captured)
        19 -> isSameConversation(p0 as Conversation, captured)
        20 -> mapActivityEvent(p0 as ListBuilder, captured)
        21 -> mapConfig(p0 as ListBuilder, captured)
        22 -> mapConversationAdded(p0 as ListBuilder, captured)
        23 -> mapConversationRemoved(p0 as ListBuilder, captured)
        24 -> mapRefresh(p0 as ListBuilder, captured)
        25 -> mapFetch(p0 as ListBuilder, captured)
        26 -> mapListLoaded(p0 as ListBuilder, captured)
        27 -> mapActionCompleted(p0 as ListBuilder, captured)
        28 -> mapEventUpdate(p0 as ListBuilder, captured)
        else -> mapImageUploadFailure(p0 as ListBuilder, captured)
    }

    /**
     * True when the message's j equals the j of the message held by the captured SendLocation;
     * used as a predicate over messages, so only j is compared and other fields may differ.
     */
    private fun matchesSendLocation(message: Message, captured: Any?): Boolean {
        return message.j == (captured as SendLocation).message.j
    }

    /**
     * Same comparison as matchesSendLocation, but against the message held by the captured
     * SendForm.
     */
    private fun matchesSendForm(message: Message, captured: Any?): Boolean {
        return message.j == (captured as SendForm).message.j
    }

    private fun isSameProgressListener(progress: ProgressListener, captured: Any?): Boolean {
        return progress.equals(captured as ProgressListener)
    }

    private fun addFontStyle(transform: Any?, captured: Any?): Unit {
        val name = transform as String
        // Label matching ignores case, so a label and its upper-case form pick the same entry; a
        // name with no matching label leaves fontStyle null and the !! below throws
        // NullPointerException before anything is added.
        val fontStyle = FontStyle.values().firstOrNull {
            it.label.equals(
                name,
                ignoreCase = true
            )
        }

        (captured as MutableList<FontStyle>).add(fontStyle!!)
    }

    /**
     * Each call dispatches exactly one action: true sends the load action and false sends the
     * unload action.
     */
    private fun dispatchLoadAction(it: Boolean, captured: Any?): Unit {
        if (it) {
            (captured as ConversationViewModel).dispatch(
                ConversationsLoadAction.INSTANCE
            )
        } else {
            (captured as ConversationViewModel).dispatch(ConversationsUnloadAction)
        }
    }

    private fun removeFormMessage(messagingUIPersistence: MessagingUIPersistence, captured: Any?): MessagingUIPersistence {
        val formMessageId =
            ((captured as FormMessageHolder).formMessageContainer.id)
        // The removal is made on the incoming value's c collection before a is called, so the
        // edited collection is what gets passed on.
        val cachedMessages = messagingUIPersistence.c
        cachedMessages.remove(formMessageId)

        val updatedPersistence = MessagingUIPersistence.a(messagingUIPersistence, null, cachedMessages, 3)
        return updatedPersistence
    }

    private fun updateFormStatus(
        messageLogState: MessageLogFormState,
        captured: Any?
    ): MessageLogFormState {
        val formState = captured as FormEntry

        // Maps the captured entry's status ordinal to a number one higher: ordinal 0 gives 1, 1
        // gives 2 and 2 gives 3. Any later ordinal throws NoWhenBranchMatchedException, so a new
        // enum constant needs its own branch here.
        val formStatus = when (formState.status.ordinal) {
            0 -> 1
            1 -> 2
            2 -> 3
            else -> throw NoWhenBranchMatchedException()
        }

        // formId comes from the captured entry, while errors and formStatus are carried over from
        // the current state; only status takes the mapped number.
        val updatedMessageLogState = MessageLogFormState(
            formId = formState.formId,
            errors = messageLogState.errors,
            formStatus = messageLogState.formStatus,
            status = formStatus
        )
        return updatedMessageLogState
    }

    private fun showNewMessagesStatus(unreadMessageCountState: UnreadMessagesState, captured: Any?): UnreadMessagesState {
        // The text is looked up through the captured view's context by a fixed resource id, so it
        // follows the resources of that context.
        val newMessageString = (captured as MessageLogView).context.getString(
            2131822507
        )

        // copy keeps every other field of the incoming state and sets status to 2, the looked-up
        // text and clickable.
        val updatedState = unreadMessageCountState.copy(
            status = 2,
            displayText = newMessageString,
            isClickable = true
        )

        return updatedState
    }

    // Renders a collection element, marking a self-reference instead of recursing into it.
    private fun describeElement(it: Any?, captured: Any?): String {
        // Identity (===) is used rather than equals, so an equal but distinct collection is still
        // printed through its own toString.
        return if (it === captured) "(this Collection)" else it.toString()
    }

    private fun openConversation(conversationId: String, captured: Any?): Unit {
        val activity = captured as ConversationsListActivity
        // The intent uses the shared ConversationsListConfig credentials and the given
        // conversation id; assigning flags afterwards replaces any flags the builder had set
        // before the captured activity starts it.
        val intent = ConversationIntentBuilder(
            activity,
            ConversationsListConfig.zendeskCredentials,
            conversationId
        ).intent
        intent.flags = ConversationsListConfig.intentFlags
        activity.startActivity(intent)
    }

    private fun copyListState(it: ConversationsListScreenState, captured: Any?): ConversationsListScreenState {
        // The incoming state is ignored; the result is always a copy of the captured state.
        return (captured as ConversationsListScreenState).copy()
    }

    private fun invokeEntryCallback(entry: ConversationEntry, captured: Any?): Unit {
        (captured as ConversationsListViewModel).onPermissionsGranted.invoke(
            entry.id
        )
    }

    // Publishes the failure, if any, and closes the connection only when it was ever opened.
    private fun onStoreCompletion(throwable: Throwable?, captured: Any?): Unit {
        val store = captured as b0.N
        if (throwable != null) {
            store.o.w(
                b0.O_2(throwable)
            )
        }
        if (store.q.isInitialized()) {
            store.q.value.close()
        }
    }

    /**
     * The argument is ignored; the result is whatever the captured function returns.
     */
    private fun invokeProvider(it: Any, captured: Any?): Any? {
        return (captured as Function0<*>).invoke()
    }

    /**
     * t is read twice, each time checked for null on its own: first l is given j() + 1, then n
     * receives the date, so if t changes between the reads the two steps can act on different
     * objects or only one of them runs.
     */
    private fun onSegmentTimestamp(it: Date, captured: Any?): Unit {
        (captured as ReplayIntegration).t?.let { strategy ->
            (strategy as io.sentry.android.replay.capture.e_2).l((strategy as io.sentry.android.replay.capture.e_2).j() + 1)
        }

        (captured as ReplayIntegration).t?.let { strategy ->
            (strategy as io.sentry.android.replay.capture.e_2).n(
                it
            )
        }
    }

    private fun addRootViews(it: ArrayList<View>, captured: Any?): Any {
        val recorder = captured as io.sentry.android.replay.w_2
        // The views are added while holding the lock on recorder.i, and the same list k is
        // returned from inside the block, so callers receive the shared list and not a snapshot.
        return synchronized(recorder.i) {
            val views = recorder.k
            views.addAll(
                it
            )
            views
        }
    }

    private fun substringOfRange(it: IntRange, captured: Any?): String {
        // substring(IntRange) includes both ends: the range 2..4 on "abcdef" gives "cde"; a range
        // reaching past the text's length throws IndexOutOfBoundsException.
        return (captured as CharSequence).substring(it)
    }

    /**
     * The throwable is not inspected, so the deferred completes with Unit even after a failure; if
     * it was already completed, complete returns false and changes nothing.
     */
    private fun completeWithUnit(it: Throwable?, captured: Any?): Unit {
        (captured as kotlinx.coroutines.CompletableDeferred<Unit>).complete(Unit)
    }

    /**
     * The exception is not inspected; r is set to true even when it is null.
     */
    private fun markJournalError(it: IOException?, captured: Any?) {
        (captured as o1.g_2).r = true
    }

    private fun isSameConversation(conversation: Conversation, captured: Any?): Boolean {
        // Equality is decided by Conversation.equals, not by identity.
        return conversation.equals(captured as Conversation)
    }

    private fun mapActivityEvent(listBuilder: ListBuilder, captured: Any?) {
        // The mapping lambda built with kind 21 is added first, then activityEvent goes to
        // addIfNotNull with its mapper, keeping that order in the list.
        val result = captured as ActivityEventReceivedResult
        listBuilder.addValue(
            EventMappingLambda(21, result)
        )
        listBuilder.addIfNotNull(
            result.activityEvent,
            EventMappers.activityEventMapper
        )
    }

    private fun mapConfig(listBuilder: ListBuilder, captured: Any?) {
        // Only a single mapping lambda with kind 22 is added for the captured config.
        listBuilder.addValue(EventMappingLambda(22, captured as ConfigProvider))
    }

    private fun mapConversationAdded(listBuilder: ListBuilder, captured: Any?) {
        val result = captured as ConversationAddedResult
        val outcome = result.result
        // A success adds the mapping with 0 and a failure with 1; an outcome of any other type
        // adds nothing.
        if (outcome is PaginationSuccess) {
            listBuilder.addValue(ConversationAddedMapping(result, 0))
        } else if (outcome is PaginationFailure) {
            listBuilder.addValue(ConversationAddedMapping(result, 1))
        }
    }

    private fun mapConversationRemoved(listBuilder: ListBuilder, captured: Any?) {
        val result = captured as ConversationRemovedResult
        val outcome = result.result
        // Same branching as mapConversationAdded: success adds 0, failure adds 1, any other
        // outcome adds nothing.
        if (outcome is PaginationSuccess) {
            listBuilder.addValue(ConversationRemovedMapping(result, 0))
        } else if (outcome is PaginationFailure) {
            listBuilder.addValue(ConversationRemovedMapping(result, 1))
        }
    }

    private fun mapRefresh(listBuilder: ListBuilder, captured: Any?) {
        val result = captured as RefreshResult
        // Only a successful refresh is passed on; a failure adds nothing to the list.
        if (result.result is PaginationSuccess) {
            listBuilder.addValue(EventMappingLambda(23, result))
        }
    }

    private fun mapFetch(listBuilder: ListBuilder, captured: Any?) {
        val result = captured as FetchResult
        // As with refresh, only a successful fetch adds a lambda, here with kind 24; a failure
        // adds nothing.
        if (result.result is PaginationSuccess) {
            listBuilder.addValue(EventMappingLambda(24, result))
        }
    }

    // A failed load is mapped as an empty list.
    private fun mapListLoaded(listBuilder: ListBuilder, captured: Any?) {
        val result = captured as ListLoadedResult
        // The success value is cast to List<*>, so a success holding something other than a list
        // throws ClassCastException here.
        val items = when (val outcome = result.result) {
            is PaginationSuccess -> outcome.value as List<*>
            is PaginationFailure -> emptyList<Any?>()
        }
        // The list lambda is added before the update, so the update always follows the items in
        // the builder.
        listBuilder.addValue(ListMappingLambda(items, 15, result))
        listBuilder.addIfNotNull(result.update, EventMappers.listUpdateMapper)
    }

    // Only success or failure is passed on; a success value is replaced by Unit.
    private fun mapActionCompleted(listBuilder: ListBuilder, captured: Any?) {
        val outcome = (captured as ActionCompletedResult).result
        val completion = when (outcome) {
            is PaginationFailure -> outcome
            is PaginationSuccess -> PaginationSuccess(Unit)
        }
        // The completion mapping is always added with 0, whatever the outcome was.
        listBuilder.addValue(CompletionMapping(completion, 0))
    }

    private fun mapEventUpdate(listBuilder: ListBuilder, captured: Any?) {
        // Only the event is handed to addIfNotNull with its mapper; no lambda is added first.
        listBuilder.addIfNotNull(
            (captured as EventUpdateResult).event,
            EventMappers.eventUpdateMapper
        )
    }

    private fun mapImageUploadFailure(listBuilder: ListBuilder, captured: Any?) {
        val result = captured as ImageUploadFailedResult

        // Same shape as the activity-event mapping: the lambda with kind 25 first, then
        // imageUploadFailure through addIfNotNull with its mapper.
        listBuilder.addValue(
            EventMappingLambda(25, result)
        )
        listBuilder.addIfNotNull(
            result.imageUploadFailure,
            EventMappers.imageUploadFailureMapper
        )
    }
}
