/*
 * Packs many unrelated small adapters into one class, using the integer kind plus two untyped
 * slots, target and extra, to hold each role's state. The constructor you use decides what goes
 * into those slots. Each method then casts target and extra to the types that constructor stored,
 * so a method called on an instance built for another role fails with ClassCastException. Roles
 * include forwarding fragment lifecycle events to a parent manager, reading work tags from a
 * database, loading constraint sets from XML, and keeping pre- and post-layout records per item
 * key. Others count discarded Sentry events and attach them to an envelope as a client report,
 * build storages and services, and wrap an action mode callback. Apart from the Int constructor,
 * only get() reads kind.
 */
package app.delegate

import actionmode.ActionMode
import actionmode.ActionModeCallback
import android.app.Activity
import android.content.Context
import android.content.res.XmlResourceParser
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import fragmentstate.FragmentManager
import androidx.work.impl.WorkDatabase
import storage.UserStorage as AppStorage
import app.request.ActivityHolder as BridgeRequest
import collection.HashContainer
import collection.RecordMap
import com.ralnevio.documentreader.api.r_2
import compat.CompatDelegate
import compat.FadeOutListener
import constraint.Constraint
import constraint.ConstraintAttribute
import constraint.ConstraintSet
import action.ConversationKit
import conversations.ConversationsListSerializer
import flow.ActivityInfoFlow
import handling.ModelHandler
import inject.InstanceProvider as ValueProvider
import io.sentry.DataCategory
import io.sentry.SentryEnvelope
import io.sentry.SentryEnvelopeItem
import io.sentry.SentryItemType
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.clientreport.ClientReport
import io.sentry.clientreport.ClientReportKey
import io.sentry.clientreport.DiscardReason
import io.sentry.clientreport.DiscardedEvent
import io.sentry.clientreport.IClientReportRecorder
import items.ItemKey
import items.TransitionRecord
import json.JsonObject
import jsonmap.JsonMapper
import jsonutil.JsonValues
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import layoutinfo.ActivityProvider
import layoutinfo.ActivitySource
import model.ModelSource
import retrofit2.Retrofit as RetrofitClient
import preferences.ContextStore
import preferences.StoreConfig
import proactive.ProactiveMessagingService
import progress.DownloadProgress
import reporting.ClientReportSink
import scan.BackStackOwner
import scan.ConversationListener
import app.facesdk.FaceSdkManager
import serialization.JsonMapperSerializer
import app.liveness.FaceSessionProvider
import app.liveness.ResponseHandler
import settings.AppSettings
import shared.CallbackHolders
import shared.DiscardedEventCounter
import sql.SqlStatement
import storage.DefaultSerializer
import storage.SerializerAdapter
import storage.SerializerSource
import support.Builders
import support.CallbackAdapters
import tasks.EncodeLoop
import text.ComposingInfo
import text.ComposingSpan
import text.SpanCallback
import text.SpannableBuffer
import updates.TicketUpdateCallback
import updates.TicketUpdateRequest
import chat.ChatAction
import viewcompat.ContentReceiver
import java.io.IOException
import java.io.Serializable
import java.lang.ref.ReferenceQueue
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong
import org.xmlpull.v1.XmlPullParserException

class TaggedDelegate : ConversationListener, TicketUpdateCallback, ActivityProvider, ValueProvider, ClientReportSink,
    SpanCallback, IClientReportRecorder, ActionModeCallback {
    /**
     * Set by every constructor and fixed afterwards; get() switches on it to pick which object to
     * build.
     */
    @JvmField
    val kind: Int
    /**
     * Main slot; its type depends on the constructor, for example FragmentManager, WorkDatabase,
     * RecordMap, DiscardedEventCounter or Context, and the methods cast it back to that type.
     */
    @JvmField
    var target: Any? = null
    /**
     * Second slot, paired with target; for the Sentry role it holds the options that supply the
     * logger and serializer.
     */
    @JvmField
    var extra: Any? = null

    companion object {
        /**
         * Maps an envelope item type to the data category used as the counter key, comparing
         * constant-first so a null type matches nothing. Any type not listed, null included, falls
         * to Default; for example Event maps to Error, so a lost error event is counted under
         * Error's category string.
         */
        @JvmStatic
        fun mapEventType(eventType: SentryItemType?): DataCategory {
            if (SentryItemType.Event == eventType) {
                return DataCategory.Error
            } else if (SentryItemType.Session == eventType) {
                return DataCategory.Session
            } else if (SentryItemType.Transaction == eventType) {
                return DataCategory.Transaction
            } else if (SentryItemType.UserFeedback == eventType) {
                return DataCategory.UserReport
            } else if (SentryItemType.Profile == eventType) {
                return DataCategory.Profile
            } else if (SentryItemType.Statsd == eventType) {
                return DataCategory.MetricBucket
            } else if (SentryItemType.Attachment == eventType) {
                return DataCategory.Attachment
            } else if (SentryItemType.CheckIn == eventType) {
                return DataCategory.Monitor
            } else if (SentryItemType.ReplayVideo == eventType) {
                return DataCategory.Replay
            } else {
                return DataCategory.Default
            }
        }
    }

    /**
     * Fills all three slots from the arguments, for callers that already hold both objects.
     */
    constructor(kind: Int, extra: Any?, target: Any?, flag: Boolean) {
        this.kind = kind
        this.extra = extra
        this.target = target
    }

    /**
     * Leaves target and extra null; applySpanFromInput relies on that and creates its buffer the
     * first time it runs.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int, extra: Any?) {
        this.kind = kind
        this.target = target
        this.extra = extra
    }

    constructor(source: ModelSource, handler: ModelHandler, flag: Int) {
        // Kind 2 keeps the source in extra and the handler in target, the reverse of their order
        // in the arguments.
        this.kind = 2
        this.extra = source
        this.target = handler
    }

    constructor(bytes: ByteArray) {
        // Kind 21 keeps the raw bytes in extra and leaves target null.
        this.kind = 21
        this.extra = bytes
    }

    constructor(appId: String, settings: AppSettings) {
        // Kind 25 keeps the app id in target and the settings in extra.
        this.kind = 25
        this.target = appId
        this.extra = settings
    }

    constructor(fragmentManager: FragmentManager) {
        this.kind = 11
        this.target = fragmentManager
        // Local listener list walked by every dispatchFragment method; its iterators work on a
        // snapshot, so adding a listener during a dispatch does not raise
        // ConcurrentModificationException.
        this.extra = CopyOnWriteArrayList<Any>()
    }

    constructor(options: SentryOptions) {
        this.kind = 19
        this.extra = options
        // The counter in target holds the per-key AtomicLong totals that recordDiscardedCount adds
        // to and attachReportToEnvelope drains.
        this.target = DiscardedEventCounter(9)
    }

    constructor(database: WorkDatabase) {
        this.kind = 0
        // querySqlStatement reads the database from target; extra holds a helper built on the same
        // database.
        this.target = database
        this.extra = DatabaseDelegate(database, 6)
        StatementDelegate(database, 20)
    }

    constructor(context: Context) {
        this.kind = 22
        val serializerSource = io.sentry.P0_2(10)
        // The Context in target backs every storage built by createAppStorage,
        // createConversationKit and createProactiveMessagingStorage; extra is the serializer
        // source that SerializerAdapter wraps.
        this.target = context
        this.extra = serializerSource
    }

    constructor(activitySource: ActivitySource) {
        this.kind = 7
        val delegate = SwitchDelegate(6)
        // The ActivitySource in target is what provideForActivity casts and forwards to.
        this.target = activitySource
        this.extra = delegate
    }

    constructor(kind: Int) {
        this.kind = kind
        // Only kinds 12 and 24 get containers here. Kind 24 gets the RecordMap and HashContainer
        // pair used by the transition-record methods. Kind 12 gets a ConcurrentHashMap (initial
        // capacity 16, load factor 0.75, concurrency level 10) with a ReferenceQueue. Any other
        // kind starts with both slots null.
        when (kind) {
            12 -> {
                target = ConcurrentHashMap<Any, Any>(16, 0.75f, 10)
                extra = ReferenceQueue<Any>()
            }
            24 -> {
                target = RecordMap()
                extra = HashContainer()
            }
            else -> {
                target = null
                extra = null
            }
        }
    }

    /**
     * Each dispatchFragment method first passes the event to the parent manager's lifecycle
     * dispatcher with recursive set to true, so listeners registered on the parent for child
     * fragments also see it; with no parent that step is skipped.
     */
    fun dispatchFragmentActivityCreated(fm: Fragment, isDebugEnabled: Boolean) {
        // Needs an instance from the FragmentManager constructor; any other role fails this cast.
        val c = (target as FragmentManager).mParent
        if (c != null) {
            c.k().mLifecycleCallbacksDispatcher.dispatchFragmentActivityCreated(fm, true)
        }
        val iterator = (extra as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CallbackHolders.check(iterator.next())
            if (isDebugEnabled) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Passes the pre-create event up to the parent's dispatcher, then walks this manager's
     * listener list.
     */
    fun dispatchFragmentPreCreated(fm: Fragment, isDebugEnabled: Boolean) {
        val fm2 = target as FragmentManager
        val d = fm2.mHost
        val f = d.mContext
        val c = fm2.mParent
        if (c != null) {
            c.k().mLifecycleCallbacksDispatcher.dispatchFragmentPreCreated(fm, true)
        }
        val iterator = (extra as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CallbackHolders.check(iterator.next())
            if (isDebugEnabled) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Passes the attach event up to the parent's dispatcher before walking the local listener
     * list.
     */
    fun dispatchFragmentAttached(fm: Fragment, isDebugEnabled: Boolean) {
        val c = (target as FragmentManager).mParent
        if (c != null) {
            c.k().mLifecycleCallbacksDispatcher.dispatchFragmentAttached(fm, true)
        }
        val iterator = (extra as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CallbackHolders.check(iterator.next())
            if (isDebugEnabled) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Passes the destroy event up to the parent's dispatcher, then walks the local listeners.
     */
    fun dispatchFragmentDestroyed(fm: Fragment, isDebugEnabled: Boolean) {
        val c = (target as FragmentManager).mParent
        if (c != null) {
            c.k().mLifecycleCallbacksDispatcher.dispatchFragmentDestroyed(fm, true)
        }
        val iterator = (extra as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CallbackHolders.check(iterator.next())
            if (isDebugEnabled) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Passes the saved-state bundle up to the parent's dispatcher unchanged, null included.
     */
    fun dispatchFragmentSaveState(fm: Fragment, outState: Bundle?, isDebugEnabled: Boolean) {
        val c = (target as FragmentManager).mParent
        if (c != null) {
            c.k().mLifecycleCallbacksDispatcher.dispatchFragmentSaveState(fm, outState, true)
        }
        val iterator = (extra as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CallbackHolders.check(iterator.next())
            if (isDebugEnabled) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Passes the detach event up to the parent's dispatcher before the local listeners.
     */
    fun dispatchFragmentDetached(fm: Fragment, isDebugEnabled: Boolean) {
        val c = (target as FragmentManager).mParent
        if (c != null) {
            c.k().mLifecycleCallbacksDispatcher.dispatchFragmentDetached(fm, true)
        }
        val iterator = (extra as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CallbackHolders.check(iterator.next())
            if (isDebugEnabled) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Passes the pause event up to the parent's dispatcher, then walks the local listener list.
     */
    fun dispatchFragmentPaused(fm: Fragment, isDebugEnabled: Boolean) {
        val c = (target as FragmentManager).mParent
        if (c != null) {
            c.k().mLifecycleCallbacksDispatcher.dispatchFragmentPaused(fm, true)
        }
        val iterator = (extra as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CallbackHolders.check(iterator.next())
            if (isDebugEnabled) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Passes both the fragment and its new view up to the parent's dispatcher.
     */
    fun dispatchFragmentViewCreated(fm: Fragment, v: View, isDebugEnabled: Boolean) {
        val c = (target as FragmentManager).mParent
        if (c != null) {
            c.k().mLifecycleCallbacksDispatcher.dispatchFragmentViewCreated(fm, v, true)
        }
        val iterator = (extra as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CallbackHolders.check(iterator.next())
            if (isDebugEnabled) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Passes the pre-attach event up to the parent's dispatcher before walking the local
     * listeners.
     */
    fun dispatchFragmentPreAttached(fm: Fragment, isDebugEnabled: Boolean) {
        val c = (target as FragmentManager).mParent
        if (c != null) {
            c.k().mLifecycleCallbacksDispatcher.dispatchFragmentPreAttached(fm, true)
        }
        val iterator = (extra as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CallbackHolders.check(iterator.next())
            if (isDebugEnabled) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }


    /**
     * Returns the distinct tags stored for one work spec id, in cursor order; an unknown id gives
     * an empty list, not null.
     */
    fun querySqlStatement(workSpecId: String): ArrayList<String?> {
        // The statement is acquired with one bind slot; index 1 below is the single placeholder.
        val query = SqlStatement.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        query.bindString(1, workSpecId)
        val db = target as WorkDatabase
        // Throws when called on the main thread, so callers must run this on a background thread.
        db.assertNotMainThread()
        val cursor = db.query(query, null)
        try {
            // The list is sized from the row count so it does not grow while rows are added.
            val idList = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                idList.add(cursor.getString(0))
            }
            return idList
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Scans the attributes of the parser's current tag for the first "id", resolves it to an int,
     * then parses the following events into a new ConstraintSet. The set is stored in the
     * SparseArray held in extra under that id.
     */
    fun loadConstraintSetFromXml(context: Context, xmlResourceParser: XmlResourceParser) {
        val constraintSet = ConstraintSet()
        for (i in 0 until xmlResourceParser.attributeCount) {
            val attrName = xmlResourceParser.getAttributeName(i)
            val attrValue = xmlResourceParser.getAttributeValue(i)

            if (attrName != null && attrValue != null) {
                if ("id" == attrName) {
                    var id = -1

                    // A value containing a slash is resolved by the name after it, e.g.
                    // "@+id/header" looks up "header" as an id resource in this app's package.
                    if (attrValue.contains("/")) {
                        val pkg = attrValue.substring(attrValue.indexOf('/') + 1)
                        id = context.resources.getIdentifier(pkg, "id", context.packageName)
                    }
                    // A value with no slash is read as a prefix character followed by a number, so
                    // "x42" becomes 42. A non-numeric remainder throws NumberFormatException,
                    // which this method does not catch. A one-character value only logs and keeps
                    // -1.
                    if (id == -1) {
                        if (attrValue.length > 1) {
                            id = attrValue.substring(1).toInt()
                        } else {
                            Log.e("ConstraintLayoutStates", "error in parsing id")
                        }
                    }

                    try {
                        val parser = xmlResourceParser
                        var eventType = parser.eventType
                        var constraint: Constraint? = null

                        // Pull events are read until END_DOCUMENT (1). START_TAG (2) opens or
                        // fills a constraint, END_TAG (3) stores it, and any other event is passed
                        // over.
                        loop@ while (eventType != 1) {
                            when (eventType) {

                                0 -> parser.name

                                // The Constraint, ConstraintOverride, Guideline and Barrier tags
                                // start a new current constraint; ConstraintOverride passes true
                                // to createConstraint.
                                2 -> {
                                    when (parser.name) {

                                        "Constraint" -> constraint = ConstraintSet.createConstraint(context, Xml.asAttributeSet(parser), false)

                                        "ConstraintOverride" -> constraint = ConstraintSet.createConstraint(context, Xml.asAttributeSet(parser), true)

                                        "Guideline" -> {
                                            constraint = ConstraintSet.createConstraint(context, Xml.asAttributeSet(parser), false)
                                            constraint.layout.isGuideline = true
                                        }

                                        "Barrier" -> {
                                            constraint = ConstraintSet.createConstraint(context, Xml.asAttributeSet(parser), false)
                                            constraint.layout.helperType = 1
                                        }

                                        "Transform" -> {
                                            // Nested tags need an open constraint; one found
                                            // outside a constraint throws with the parser's line
                                            // number in the message.
                                            if (constraint == null) {
                                                throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                            }
                                            constraint.transform.load(context, Xml.asAttributeSet(parser))
                                        }

                                        "PropertySet" -> {
                                            if (constraint == null) {
                                                throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                            }
                                            constraint.propertySet.load(context, Xml.asAttributeSet(parser))
                                        }

                                        "Layout" -> {
                                            if (constraint == null) {
                                                throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                            }
                                            constraint.layout.load(context, Xml.asAttributeSet(parser))
                                        }

                                        "CustomAttribute", "CustomMethod" -> {
                                            if (constraint == null) {
                                                throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                            }
                                            // Custom attributes and methods go into the current
                                            // constraint's attribute map, not onto one of its
                                            // sub-objects.
                                            ConstraintAttribute.parse(context, parser, constraint.customAttributes)
                                        }

                                        "Motion" -> {
                                            if (constraint == null) {
                                                throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                            }
                                            constraint.motion.load(context, Xml.asAttributeSet(parser))
                                        }
                                    }
                                }

                                3 -> {
                                    // End tags are compared in lower case. Closing a
                                    // constraint-like tag stores the current one under its view
                                    // id, replacing any earlier entry with that id, and clears it.
                                    // Closing constraintSet ends the loop early; other end tags
                                    // are ignored.
                                    val endName = parser.name.lowercase(Locale.ROOT)
                                    when (endName) {

                                        "guideline",
                                        "constraintoverride",
                                        "constraint" -> {
                                            constraintSet.constraints[constraint!!.viewId] = constraint
                                            constraint = null
                                        }

                                        "constraintset" -> break@loop
                                    }
                                }
                            }

                            // The parser advances once per event; after this loop its position is
                            // past the element whose attributes are still being scanned.
                            eventType = parser.next()
                        }

                    } catch (ex: XmlPullParserException) {
                        // Parse and read errors are printed, not rethrown; whatever was parsed
                        // before the failure is still stored under the id.
                        ex.printStackTrace()
                    } catch (ex: IOException) {
                        ex.printStackTrace()
                    }

                    (extra as SparseArray<ConstraintSet>).put(id, constraintSet)
                    // Only the first id attribute is used; break leaves the attribute loop once
                    // the set has been stored.
                    break
                }
            }
        }
    }

    /**
     * Takes the layout info for one phase out of the key's record: flag 4 returns preInfo and flag
     * 8 returns postInfo, clearing that bit. Returns null when the key is absent or the bit is not
     * set, and throws for any other flag whose bit is set.
     */
    fun consumeFlaggedState(mKey: ItemKey, mFlag: Int): DownloadProgress? {
        val mFlag2 = target as RecordMap
        val mFlags = mFlag2.indexOfKey(mKey)
        if (mFlags < 0) {
            return null
        }
        val record = mFlag2.valueAt(mFlags) as TransitionRecord?
        if (record != null) {
            val flags = record.flags
            // Example: a record with flags 12, consumed with 4, is left with flags 8 and returns
            // preInfo. Consuming 8 next leaves flags 0 and returns postInfo.
            if ((flags and mFlag) != 0) {
                val flags_without_flag = flags and mFlag.inv()
                record.flags = flags_without_flag
                val info: DownloadProgress?
                if (mFlag == 4) {
                    info = record.preInfo
                } else if (mFlag == 8) {
                    info = record.postInfo
                } else {
                    throw IllegalArgumentException("Must provide flag PRE or POST")
                }
                // Once neither bit 4 nor bit 8 remains (mask 12), the record is removed from the
                // map, reset and returned to the pool. Other bits do not keep it, so flags 9
                // consumed with 8 becomes 1 and is still removed.
                if ((flags_without_flag and 12) == 0) {
                    mFlag2.removeAt(mFlags)
                    record.flags = 0
                    record.preInfo = null
                    record.postInfo = null
                    TransitionRecord.POOL.release(record)
                }
                // info was read before the record's fields were nulled, so the caller gets it even
                // after the record is recycled.
                return info
            }
            return null
        }
        return null
    }

    /**
     * Adds a count to the counter for this reason and category pair. Only pairs already present in
     * the counter's map are counted; any other pair is dropped without an error.
     */
    fun recordDiscardedCount(reason: String, category: String, originalFrameCount: Long) {
        val key = ClientReportKey(reason, category)
        val counter = ((target as DiscardedEventCounter).counts.value as Map<*, *>)[key] as AtomicLong?
        if (counter != null) {
            counter.addAndGet(originalFrameCount)
        }
    }

    /**
     * Clears only bit 1 of the key's record and leaves the record in the map, even if its flags
     * drop to 0; an absent key is a no-op.
     */
    fun clearTransientFlag(key: ItemKey) {
        val filterListener = target as RecordMap
        val record = filterListener.getOrDefault(key, null) as TransitionRecord?
        if (record != null) {
            record.flags = record.flags and 1.inv()
        }
    }

    /**
     * Drops a key from both containers. The HashContainer in extra is scanned from its last slot
     * down for a value identical to key (===, not equals); only the first match found is marked
     * deleted. Its record is then removed from the RecordMap and recycled.
     */
    fun removeEntryForKey(key: ItemKey) {
        val hashContainer = extra as HashContainer
        var index = hashContainer.size()
        while (index-- > 0) {
            val obj = hashContainer.valueAt(index)
            if (key === obj) {
                // Mark the slot as deleted unless it already is.
                val k = hashContainer.values
                val deleted = HashContainer.DELETED
                if (k[index] !== deleted) {
                    k[index] = deleted
                    // Marking the slot and setting hasGarbage leaves the container to compact its
                    // arrays later instead of shifting them now.
                    hashContainer.hasGarbage = true
                }
                break
            }
        }
        val record = (target as RecordMap).remove(key) as TransitionRecord?
        if (record != null) {
            record.flags = 0
            record.preInfo = null
            record.postInfo = null
            TransitionRecord.POOL.release(record)
        }
    }

    /**
     * Adds each event of a client report back into the live counters, so those counts go out with
     * a later report; a null report does nothing.
     */
    fun restoreDiscardedCounts(report: ClientReport?) {
        if (report == null) {
            return
        }
        for (discardedEvent in report.discardedEvents) {
            this.recordDiscardedCount(discardedEvent.reason, discardedEvent.category, discardedEvent.quantity)
        }
    }


    /**
     * Forwards to the ActivityProvider held in target.
     */
    override fun provideForActivity(activity: Activity): ActivityInfoFlow {
        return (target as ActivityProvider).provideForActivity(activity)
    }

    override fun getSpannableBuffer(): SpannableBuffer? {
        // Null until applySpanFromInput has run on an instance whose target started out null.
        return target as SpannableBuffer?
    }

    /**
     * Copies name and metadata from the JSON object in target into the request, keeping the
     * request's own values for keys that are missing. It then sends the request as a bridge
     * request of type 13 through the face SDK session; the response goes to a listener wrapped
     * around the function held in extra.
     */
    override fun applyTicketUpdate(updatedTicket: Any?) {
        val request = updatedTicket as TicketUpdateRequest
        val holder = FaceSdkManager.getInstance().getResultHolder()
        val json = target as JsonObject
        val name = JsonValues.getString(json, "name")
        if (name != null) {
            request.name = name
        }
        val metadata = JsonValues.getObject(json, "metadata")
        if (metadata != null) {
            request.metadata = metadata
        }
        val listener = CallbackAdapters.wrap(extra as (Any?) -> Any?, null)
        val bridgeRequest = BridgeRequest()
        bridgeRequest.id = request.id as String?
        bridgeRequest.type = 13
        val payload = request.toJson()
        // The body is null when the request produces no JSON.
        bridgeRequest.body = payload?.toString()
        (holder.session as FaceSessionProvider).send(bridgeRequest, ResponseHandler(listener, 5))
    }

    override fun onActionItemClicked(p0: ActionMode, p1: MenuItem): Boolean {
        // Forwards to the wrapped ActionModeCallback in target.
        return (target as ActionModeCallback).onActionItemClicked(p0, p1)
    }

    /**
     * Drains every counter into a client report and returns a new envelope with the report
     * appended as an extra item. The same header is reused and the original items are copied in
     * order; with nothing to report, the original envelope comes back.
     */
    override fun attachReportToEnvelope(envelope: SentryEnvelope): SentryEnvelope {
        val options = extra as SentryOptions
        val timestamp = ChatAction.now()
        val counter = target as DiscardedEventCounter
        val discardedEvents = ArrayList<DiscardedEvent>()
        for (entry in (counter.counts.value as Map<*, *>).entries) {
            // getAndSet(0) reads and resets in one step, so an increment made between reading and
            // resetting is not lost. Example: counters 3 and 0 give one DiscardedEvent with
            // quantity 3.
            val count = (entry.value as AtomicLong).getAndSet(0L)
            if (count > 0L) {
                val key = entry.key as ClientReportKey
                discardedEvents.add(DiscardedEvent(key.reason, key.category, count))
            }
        }
        val clientReport = if (discardedEvents.isEmpty()) null else ClientReport(timestamp, discardedEvents)

        if (clientReport == null) {
            return envelope
        }

        try {
            options.logger.log(SentryLevel.DEBUG, "Attaching client report to envelope.")

            val items = ArrayList<SentryEnvelopeItem>()

            val envelopeItems = envelope.items
            for (item in envelopeItems) {
                items.add(item)
            }

            val attachClientReportItem = SentryEnvelopeItem.fromClientReport(options.serializer, clientReport)
            items.add(attachClientReportItem)

            return SentryEnvelope(envelope.header, items)
        } catch (e: Throwable) {
            options.logger.log(SentryLevel.ERROR, e, "Unable to attach client report to envelope.")
        }

        return envelope
    }

    override fun recordLostEvent(reason: DiscardReason, category: DataCategory) {
        // A single lost event counts as one.
        this.recordLostEvent(reason, category, 1L)
    }

    /**
     * Starts capture at once when p1 is true or once the retry count, after incrementing, exceeds
     * 2; otherwise it posts a retry. Example: from 0, two false calls post retries and the third
     * reaches 3 and captures.
     */
    override fun onBackPressedChanged(p1: Boolean) {
        val fragmentListener = extra as BackStackOwner
        if (p1 || ++fragmentListener.retryCount > 2) {
            fragmentListener.startCapture(target as r_2)
        } else {
            // Handler() binds to the calling thread's Looper, so this path must run on a thread
            // that has one.
            Handler().post(EncodeLoop(9, this))
        }
    }

    override fun get(): Any? {
        // Builds a new object on every call from providers resolved at call time. Kind 8 wraps a
        // serializer, 13 builds a context store from two providers, and 14 wraps a JSON mapper.
        // Any other kind creates the messaging service from the Retrofit client in extra.
        return when (kind) {
            8 -> {
                val serializer = (extra as ValueProvider).get() as ConversationsListSerializer
                SerializerAdapter(serializer)
            }

            13 -> {
                val context = (target as ValueProvider).get() as Context
                val config = (extra as ValueProvider).get()
                ContextStore(context, config as StoreConfig)
            }

            14 -> {
                val mapper = (extra as ValueProvider).get() as JsonMapper
                JsonMapperSerializer(mapper)
            }

            else -> {
                val retrofit = (extra as ValueProvider).get() as RetrofitClient
                retrofit.create(ProactiveMessagingService::class.java) as ProactiveMessagingService
            }
        }
    }

    override fun recordLostEvent(reason: DiscardReason, category: DataCategory, count: Long) {
        // Any failure while counting is logged, not thrown, so the caller reporting the loss is
        // not interrupted.
        try {
            this.recordDiscardedCount(reason.reason, category.category, count)
        } catch (e: Throwable) {
            (extra as SentryOptions).logger.log(SentryLevel.ERROR, e, "Unable to record lost event.")
        }
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // Forwards to the wrapped callback in target.
        return (target as ActionModeCallback).onPrepareActionMode(mode, menu)
    }

    /**
     * Counts one lost envelope item. A lost client report item puts its own counts back into the
     * counters instead of being counted as a loss. A null item is ignored.
     */
    override fun recordLostEnvelopeItem(reason: DiscardReason, envelopeItem: SentryEnvelopeItem?) {
        val options = extra as SentryOptions
        if (envelopeItem == null) {
            return
        }
        try {
            val itemType = envelopeItem.header.type
            if (SentryItemType.ClientReport == itemType) {
                try {
                    this.restoreDiscardedCounts(envelopeItem.getClientReport(options.serializer))
                } catch (e: Exception) {
                    options.logger.log(SentryLevel.ERROR, "Unable to restore counts from previous client report.")
                }
            } else {
                val dataCategory = mapEventType(itemType)
                // A lost transaction also counts its spans plus one for the transaction itself
                // under Span: four spans add 5 to Span and 1 to Transaction. A transaction that
                // cannot be read adds only the Transaction count.
                if (dataCategory == DataCategory.Transaction) {
                    val transaction = envelopeItem.getTransaction(options.serializer)
                    if (transaction != null) {
                        val spanList = transaction.spans
                        this.recordDiscardedCount(reason.reason, DataCategory.Span.category, spanList.size + 1L)
                    }
                }
                this.recordDiscardedCount(reason.reason, dataCategory.category, 1L)
            }
        } catch (e: Throwable) {
            options.logger.log(SentryLevel.ERROR, e, "Unable to record lost envelope item.")
        }
    }

    /**
     * Forwards the destroy event, then tears down the compat delegate's action mode UI. The
     * pending popup show is cancelled, the mode view fades out, the app callback is notified,
     * insets are requested again and the delegate's state is refreshed.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        (target as ActionModeCallback).onDestroyActionMode(mode)
        val delegate = extra as CompatDelegate
        if (delegate.actionModePopup != null) {
            delegate.window.decorView.removeCallbacks(delegate.showActionModePopup)
        }
        if (delegate.actionModeView != null) {
            // Any fade still running is cancelled first so two animators do not drive the same
            // view's alpha.
            delegate.fadeAnimator?.cancel()
            val alpha = ContentReceiver.animate(delegate.actionModeView)
            alpha.alpha(0.0f)
            delegate.fadeAnimator = alpha
            alpha.setListener(FadeOutListener(2, this))
        }
        val callback = delegate.appCompatCallback
        if (callback != null) {
            // The callback is given the ending mode before actionMode is set to null below.
            callback.onSupportActionModeFinished(delegate.actionMode)
        }
        delegate.actionMode = null
        val viewGroup = delegate.subDecor
        val tagMap = ContentReceiver.tagMap
        ViewCompat.requestApplyInsets(viewGroup)
        delegate.refreshState()
    }

    /**
     * Marks a composing span over start to end in a buffer kept in target, created the first time
     * from text. When bit 4 of the formatter's flags is set, nothing is applied. Every path
     * returns true.
     */
    override fun applySpanFromInput(text: CharSequence, start: Int, end: Int, spanFormatter: ComposingInfo): Boolean {
        if ((spanFormatter.flags and 4) > 0) {
            return true
        }
        if (target == null) {
            // Spannable text is wrapped directly; other text is first copied into a
            // SpannableString.
            target = SpannableBuffer(if (text is Spannable) text else SpannableString(text))
        }
        val span = ComposingSpan(spanFormatter)
        (target as SpannableBuffer).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    override fun onPrepareMenu(mode: ActionMode, menu: Menu): Boolean {
        // Insets are requested again before the wrapped callback prepares the menu.
        val viewGroup = (extra as CompatDelegate).subDecor
        val tagMap = ContentReceiver.tagMap
        ViewCompat.requestApplyInsets(viewGroup)
        return (target as ActionModeCallback).onPrepareMenu(mode, menu)
    }

    /**
     * Counts each item of a lost envelope through recordLostEnvelopeItem; a null envelope is
     * ignored and failures are logged.
     */
    override fun recordLostEnvelope(reason: DiscardReason, envelope: SentryEnvelope?) {
        if (envelope == null) {
            return
        }
        try {
            for (envelopeItem in envelope.items) {
                this.recordLostEnvelopeItem(reason, envelopeItem)
            }
        } catch (e: Throwable) {
            (extra as SentryOptions).logger.log(SentryLevel.ERROR, e, "Unable to record lost envelope.")
        }
    }

    /**
     * Stores post-layout info for a key, taking a pooled record when the key has none. It replaces
     * any earlier postInfo and sets bit 8 so consumeFlaggedState(key, 8) returns it later.
     */
    fun putPostLayoutInfo(key: ItemKey, info: DownloadProgress?) {
        val records = target as RecordMap
        var record = records.getOrDefault(key, null) as TransitionRecord?
        if (record == null) {
            record = TransitionRecord.obtain()
            records.put(key, record)
        }
        record!!.postInfo = info
        record.flags = record.flags or 8
    }

    /**
     * The storage name is a fixed prefix followed by appId, so each app id gets a separate
     * storage, serialized through the source held in extra.
     */
    fun createAppStorage(appId: String): AppStorage {
        val storageName = "zendesk.conversationkit.app." + appId
        val serializer = SerializerAdapter(extra as SerializerSource)
        val storage = Builders.createStorage(storageName, target as Context, serializer)
        return AppStorage(storage)
    }

    /**
     * Uses the shared default serializer and a fixed name, ignoring extra.
     */
    fun createConversationKit(): ConversationKit {
        val serializer = DefaultSerializer.INSTANCE
        val storage = Builders.createStorage("zendesk.conversationkit", target as Context, serializer)
        return ConversationKit(storage)
    }

    /**
     * Wraps the message in an error object and passes it to the function held in extra.
     */
    override fun onErrorReported(error: String) {
        val errorJson = Builders.createErrorObject(null, error)
        (extra as (Any?) -> Any?).invoke(errorJson)
    }

    /**
     * Pairs storage under a fixed name with a dispatcher backed by a new single-thread executor.
     * Each call makes its own executor, so work sent to one dispatcher runs one task at a time.
     */
    fun createProactiveMessagingStorage(): PairDelegate {
        val serializer = SerializerAdapter(extra as SerializerSource)
        val storage = Builders.createStorage("zendesk.conversationkit.proactivemessaging", target as Context, serializer)
        val holder = PairDelegate()
        holder.first = storage
        val service = Executors.newSingleThreadExecutor()
        holder.second = service.asCoroutineDispatcher()
        return holder
    }

    /**
     * Passes the resume event up to the parent's dispatcher before walking the local listener
     * list.
     */
    fun dispatchFragmentResumed(fm: Fragment, isDebugEnabled: Boolean) {
        val c = (target as FragmentManager).mParent
        if (c != null) {
            c.k().mLifecycleCallbacksDispatcher.dispatchFragmentResumed(fm, true)
        }
        val iterator = (extra as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CallbackHolders.check(iterator.next())
            if (isDebugEnabled) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Passes the create event up to the parent's dispatcher, then walks the local listener list.
     */
    fun dispatchFragmentCreated(fm: Fragment, isDebugEnabled: Boolean) {
        val fm2 = target as FragmentManager
        val d = fm2.mHost
        val f = d.mContext
        val c = fm2.mParent
        if (c != null) {
            c.k().mLifecycleCallbacksDispatcher.dispatchFragmentCreated(fm, true)
        }
        val iterator = (extra as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CallbackHolders.check(iterator.next())
            if (isDebugEnabled) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Passes the start event up to the parent's dispatcher before walking the local listeners.
     */
    fun dispatchFragmentStarted(fm: Fragment, isDebugEnabled: Boolean) {
        val c = (target as FragmentManager).mParent
        if (c != null) {
            c.k().mLifecycleCallbacksDispatcher.dispatchFragmentStarted(fm, true)
        }
        val iterator = (extra as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CallbackHolders.check(iterator.next())
            if (isDebugEnabled) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Passes the stop event up to the parent's dispatcher, then walks the local listeners.
     */
    fun dispatchFragmentStopped(fm: Fragment, isDebugEnabled: Boolean) {
        val c = (target as FragmentManager).mParent
        if (c != null) {
            c.k().mLifecycleCallbacksDispatcher.dispatchFragmentStopped(fm, true)
        }
        val iterator = (extra as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CallbackHolders.check(iterator.next())
            if (isDebugEnabled) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Passes the view-destroyed event up to the parent's dispatcher before walking the local
     * listener list.
     */
    fun dispatchFragmentViewDestroyed(fm: Fragment, isDebugEnabled: Boolean) {
        val c = (target as FragmentManager).mParent
        if (c != null) {
            c.k().mLifecycleCallbacksDispatcher.dispatchFragmentViewDestroyed(fm, true)
        }
        val iterator = (extra as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            CallbackHolders.check(iterator.next())
            if (isDebugEnabled) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }
}
