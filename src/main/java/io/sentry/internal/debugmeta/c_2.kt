/*
 * Packs many unrelated roles into one object: a Sentry debug-meta loader, an activity event-stream
 * handler, provider factories, a two-tier bitmap cache, a locked token store, channel replies,
 * gradient color data, a lazy byte loader and a field validator. Each constructor fixes `tag` and
 * fills `first` and `second` with that role's state. Every method then casts those two slots to
 * the types its role expects. `get()`, `toString()` and `reply()` branch on `tag`, while the other
 * methods assume the instance was built by the matching constructor. A cast fails at run time if a
 * method is called on an instance built for another role.
 */
package io.sentry.internal.debugmeta

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.support.v4.media.session.e_2
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import bitmaps.BitmapSizes
import bridge.ViewSupport
import cache.BoundedCache
import calls.ApiCall
import calls.ApiResponse
import calls.ExecutorCallbackCall
import calls.ResponseCallback
import channels.BinaryReply
import channels.EventSink
import channels.MessageCodec
import channels.Reply
import channels.StreamHandler
import app.checks.ArgumentChecks
import com.ralnevio.common.http.RequestResponseData
import concurrency.TaskDispatcher
import config.AppModule
import crash.ExceptionRecorder
import dispatch.CoroutineDispatchers
import dispatch.DispatchersModule
import dispatch.DispatchersProvider
import emoji.EditTextWatcher
import emoji.SpannableEditableFactory
import errors.UnmatchedBranchException
import formfields.ConversationField
import headers.HeaderFactories
import headers.HeaderFactory
import headers.HeaderValueSource
import httpclient.HttpClient
import httpclient.HttpClientBuilder
import httpclient.RequestInterceptor
import app.inject.Provider
import interceptors.HeadersInterceptor
import io.sentry.ILogger
import io.sentry.SentryLevel
import ipc.CompatMessenger
import json.JsonPayload
import json.JsonPayloadException
import lists.ListUtils
import logging.LogConfig
import memory.CacheKey
import memory.CachedValue
import memory.InternalEntry
import memory.SizedLruCache
import memory.StrongCache
import memory.WeakCache
import messaging.MessageChannel
import modules.NetworkModule
import providers.FactoryHeaderSource
import reporting.ErrorReporting
import repository.FieldsRepository
import settings.ConfigurationQueue
import settings.InputDelegateHolder
import settings.SentConfiguration
import sets.SetFactory
import shared.SharedComponent
import support.MessageHandlerAdapter
import support.WorkId
import tasks.CallbackRunnable
import text.TextConcat
import tokens.DefaultTokenStore
import tuples.ValuePair
import validation.FieldError
import validation.FieldsFailure
import validation.FieldsResult
import validation.FieldsSuccess
import work.StartToken
import work.TokenStore
import java.io.IOException
import java.net.URL
import java.nio.ByteBuffer
import java.util.Enumeration
import java.util.Objects
import java.util.Properties
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Carries one of several behaviours, selected by [tag]; [first] and [second] hold the state of that behaviour.
 */
open class c_2 : IDebugMetaLoader, StreamHandler, ResponseCallback, Provider, TokenStore, Reply, StrongCache {

    /**
     * Set once by a constructor and never changed; `get()`, `toString()` and `reply()` choose
     * their branch from it.
     */
    @JvmField
    val tag: Int

    /**
     * Role-specific state, for example the logger for tag 0, the weak cache for tag 21, the color
     * array for tag 5, or the lazily loaded bytes for tag 17.
     */
    @JvmField
    var first: Any? = null

    /**
     * Role-specific companion to `first`, for example the class loader for tag 0, the LRU cache
     * for tag 21, the lock object for tag 9, or the stops array for tag 5.
     */
    @JvmField
    var second: Any? = null

    constructor(tag: Int) {
        this.tag = tag
    }

    /**
     * The `flag` argument is ignored; only `tag` and the two slots are stored.
     */
    constructor(tag: Int, second: Any?, first: Any?, flag: Boolean) {
        this.tag = tag
        this.second = second
        this.first = first
    }

    constructor(editText: EditText) {
        // The watcher is attached before the editable factory is set, so it sees text the field
        // already holds.
        tag = 18
        first = editText
        val watcher = EditTextWatcher(editText)
        second = watcher
        editText.addTextChangedListener(watcher)
        // The shared factory is created lazily with double-checked locking: the unlocked test
        // skips the lock once it is set, and the second test inside the lock stops two threads
        // from both creating it.
        if (SpannableEditableFactory.instance == null) {
            val lock: Any = SpannableEditableFactory.lock
            synchronized(lock) {
                if (SpannableEditableFactory.instance == null) {
                    val factory = SpannableEditableFactory()
                    try {
                        // The class is looked up by name without initializing it; any failure is
                        // swallowed, leaving `watcherClass` unset while the factory is still
                        // installed.
                        SpannableEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            SpannableEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // the factory also works without the watcher class
                    }
                    SpannableEditableFactory.instance = factory
                }
            }
        }
        // Runs whether or not this call created the factory, so every wrapped field shares one
        // instance.
        editText.setEditableFactory(SpannableEditableFactory.instance)
    }

    constructor(first: Any?, tag: Int, second: Any?) {
        this.tag = tag
        this.first = first
        this.second = second
    }

    /**
     * Unlike the no-argument constructor, this leaves `first` null instead of `false`.
     */
    constructor(flag: Boolean) {
        tag = 20
    }

    constructor() {
        tag = 20
        first = false
    }

    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        tag = 24
        // Exactly one of `first` and `second` ends up non-null, chosen by the binder's descriptor;
        // any other descriptor is logged and rejected with a `RemoteException`.
        val interfaceDescriptor = binder.interfaceDescriptor
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            first = Messenger(binder)
            second = null
        } else {
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: " + interfaceDescriptor)
                throw RemoteException()
            }
            second = CompatMessenger(binder)
            first = null
        }
    }

    constructor(target: Any?) {
        tag = 3
        // Builds the state for `add()` and `toString()`: `second` is the object whose simple class
        // name prefixes the output, and `first` collects the "name=value" entries.
        ArgumentChecks.checkNotNull(target)
        second = target
        first = ArrayList<String>()
    }

    constructor(logger: ILogger) {
        tag = 0
        val classLoader = c_2::class.java.classLoader
        first = logger
        // Falls back to the system class loader when this class's loader is null, so
        // `loadDebugMeta()` always has a loader to search.
        second = classLoader ?: ClassLoader.getSystemClassLoader()
    }

    constructor(module: NetworkModule) {
        tag = 10
        val provider: SharedComponent = HeaderFactories.provider
        first = module
        second = provider
    }

    constructor(view: View, inputMethodManager: InputMethodManager, holder: InputDelegateHolder) {
        tag = 16
        // Applies the API 33 view setup only on Android 13 and newer.
        if (Build.VERSION.SDK_INT >= 33) {
            ViewSupport.configureForApi33(view)
        }
        second = view
        first = inputMethodManager
        // Registers this instance as the holder's delegate, so the holder calls back into it from
        // then on.
        holder.delegate = this
    }

    constructor(module: AppModule) {
        tag = 8
        val provider: DispatchersProvider = DispatchersModule.provider
        first = module
        second = provider
    }

    constructor(maxSize: Int, weakCache: WeakCache) {
        tag = 21
        first = weakCache
        // The LRU is the strong tier used by `get(key)`, `set()` and `trimMemory()`; `this` is
        // handed to it, and bitmaps too large for it go to the weak tier in `first`.
        second = SizedLruCache(maxSize, this)
    }

    constructor(delegate: DefaultTokenStore) {
        tag = 9
        first = delegate
        // A fresh private object used only as the monitor that serializes the four token-store
        // calls.
        second = Any()
    }

    constructor(colors: ArrayList<*>, stops: ArrayList<*>) {
        tag = 5
        // Both arrays are sized from `colors`, so `stops` must hold at least as many elements or
        // the loop throws; every element must be an Int or a Float respectively.
        val size = colors.size
        first = IntArray(size)
        second = FloatArray(size)
        for (i in 0 until size) {
            (first as IntArray)[i] = colors[i] as Int
            (second as FloatArray)[i] = stops[i] as Float
        }
    }

    constructor(startColor: Int, endColor: Int) {
        tag = 5
        first = intArrayOf(startColor, endColor)
        // Two colors get evenly spread stops: start at 0.0 and end at 1.0.
        second = floatArrayOf(0.0f, 1.0f)
    }

    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        tag = 5
        first = intArrayOf(startColor, centerColor, endColor)
        // Three colors place the center color halfway, giving stops 0.0, 0.5 and 1.0.
        second = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    constructor(loader: Callable<*>) {
        tag = 17
        // Only the loader is stored; `first` stays null until `loadBytes()` fills it.
        second = loader
    }

    override fun get(): Any? {
        when (tag) {
            8 -> {
                // Resolves the dispatchers on every call and returns their background dispatcher
                // after passing it to `e_2.c`.
                val dispatchers = (second as Provider).get() as CoroutineDispatchers
                val dispatcher: TaskDispatcher = dispatchers.background
                e_2.c(dispatcher)
                return dispatcher
            }

            else -> {
                // Any tag other than 8 builds a new HTTP client on each call, using the header
                // factory that `second` provides.
                val headerFactory = (second as Provider).get() as HeaderFactory
                val builder = HttpClientBuilder()
                val headers = arrayOf(
                    ValuePair("Accept", HeaderValueSource(1, null, 0)),
                    ValuePair("Content-Type", HeaderValueSource(1, null, 1)),
                    ValuePair("Accept-Language", FactoryHeaderSource(headerFactory, null, 3)),
                    ValuePair("User-Agent", HeaderValueSource(1, null, 2)),
                    ValuePair("X-Zendesk-Client", HeaderValueSource(1, null, 3)),
                    ValuePair("X-Zendesk-Client-Version", HeaderValueSource(1, null, 4))
                )
                // The six header name/source pairs go into one set that drives a single headers
                // interceptor.
                val headerSet = SetFactory.setOf(*headers)
                val interceptors = arrayOf<RequestInterceptor>(HeadersInterceptor(headerSet), headerFactory.interceptor)
                // Interceptors are added in array order: the fixed headers interceptor first, then
                // the header factory's own interceptor.
                for (interceptor in interceptors) {
                    builder.interceptors.add(interceptor)
                }
                return HttpClient(builder)
            }
        }
    }

    override fun onCancel() {
        // Unregisters the listener first and then drops the sink, so nothing is left to deliver
        // events after cancellation.
        val delegate = first as ActivityStreamDelegate
        delegate.listenerRegistry.removeListener(delegate.listener)
        (first as ActivityStreamDelegate).eventSink = null
    }

    override fun onListen(arguments: Any?, events: EventSink) {
        val delegate = first as ActivityStreamDelegate
        // The sink is stored before the checks, so it stays available to later `prepare()` or
        // `start()` work even when this call returns early.
        delegate.eventSink = events
        if (delegate.activity == null) {
            // No activity is attached, so the listener gets an error and no preparation starts.
            events.error("NO_ACTIVITY", null)
            return
        }
        if (!delegate.isReady()) {
            (first as ActivityStreamDelegate).prepare()
            return
        }
        (first as ActivityStreamDelegate).start()
    }

    override fun get(key: CacheKey): CachedValue? {
        // Looks only in the LRU tier and returns null on a miss; entries held in the weak cache
        // are not consulted here.
        val entry = (second as SizedLruCache).get(key) as InternalEntry?
        return if (entry != null) CachedValue(entry.bitmap, entry.extras) else null
    }

    override fun trimMemory(level: Int) {
        // Levels of 40 and above trim the LRU to -1, a target smaller than any real total size.
        if (level >= 40) {
            (second as SizedLruCache).trimToSize(-1)
        } else if (10 <= level && level < 20) {
            val cache: BoundedCache = second as SizedLruCache
            // The size is read under the cache's own monitor so the halving uses a consistent
            // value.
            val currentSize = synchronized(cache) { cache.size }
            cache.trimToSize(currentSize / 2)
        }
    }

    override fun set(key: CacheKey, bitmap: Bitmap, extras: Map<*, *>) {
        val size = BitmapSizes.allocationSize(bitmap)
        val cache: BoundedCache = second as SizedLruCache
        val maxSize = synchronized(cache) { cache.maxSize }
        // Example: with a max size of 1000, a 600-byte bitmap goes into the LRU, while a 1500-byte
        // one skips it and is stored in the weak cache.
        if (size <= maxSize) {
            (second as SizedLruCache).put(key, InternalEntry(bitmap, extras, size))
        } else {
            // Before storing an oversized bitmap in the weak cache, any older entry for the same
            // key is removed from the LRU and its size subtracted, so a lookup cannot return a
            // stale bitmap.
            val holder = second as SizedLruCache
            val previous = synchronized(holder) {
                val removed = holder.map.remove(key)
                if (removed != null) {
                    holder.size -= holder.safeSizeOf(key, removed)
                }
                removed
            }
            if (previous != null) {
                // The removal callback runs outside the lock, and only when an entry was actually
                // removed.
                holder.entryRemoved(key, previous, null)
            }
            (first as WeakCache).set(key, bitmap, extras, size)
        }
    }

    override fun onFailure(call: ApiCall, error: Throwable) {
        (second as ExecutorCallbackCall).callbackExecutor.execute(CallbackRunnable(this, first as ResponseCallback, error, 4))
    }

    override fun onResponse(call: ApiCall, response: ApiResponse) {
        (second as ExecutorCallbackCall).callbackExecutor.execute(CallbackRunnable(this, first as ResponseCallback, response, 3))
    }

    fun getResponse(delegate: String?): RequestResponseData? {
        // Looks up by key in the `second` map, filled for the shared tag 12 instance; returns null
        // when the key is absent.
        return (second as HashMap<Any?, Any?>)[delegate] as RequestResponseData?
    }

    suspend fun validateFields(input: Map<*, *>): List<*> {
        // A failed fetch returns a one-element list holding its error; any result that is neither
        // failure nor success throws.
        val fields = (second as FieldsRepository).fetchFields() as FieldsResult

        val list: List<*> = if (fields is FieldsFailure) {
            ListUtils.listOf(fields.error)
        } else {
            if (fields !is FieldsSuccess) {
                throw UnmatchedBranchException(0)
            }
            val dailyTimelines = ArrayList<FieldError>()
            // Each input entry is matched to a fetched field by ID. A matching field validates the
            // value, and an unknown ID yields an error telling the caller to check the ID. For
            // example, inputs `{a: 1, z: 2}` with only field `a` valid give a single error, for
            // `z`.
            for (entry in input.entries) {
                val entryId = entry.key as String
                val inputValue: Any? = entry.value
                val available = fields.fields as List<*>
                val field = available.firstOrNull { f ->
                    (f as ConversationField).fieldId() == entryId
                } as ConversationField?
                if (field != null) {
                    val errorMessage = field.validate(inputValue, first as AppModule)
                    if (errorMessage != null) {
                        dailyTimelines.add(FieldError(entryId, errorMessage))
                        val logPriority = LogConfig.priority
                    }
                } else {
                    val errorMessage = String.format(
                        "Conversation Field: %s can not be validated. Please ensure that the provided ID is correct and the field is customer editable",
                        entryId
                    )
                    dailyTimelines.add(FieldError(entryId, errorMessage))
                    val logPriority = LogConfig.priority
                }
            }
            // Empty when every input value passed validation.
            dailyTimelines
        }
        return list
    }

    fun add(value: Any?, name: String?) {
        // Stores an entry such as "size=3" for `toString()` to join.
        val entry = TextConcat.concat(name, "=", value.toString())
        (first as ArrayList<Any?>).add(entry)
    }

    @Throws(Exception::class)
    fun loadBytes(): ByteArray {
        // The loader runs only while no bytes are cached; a null result leaves `first` null, so
        // the next call runs it again.
        if ((first as ByteArray?) == null) {
            val loader = second as Callable<*>?
            if (loader != null) {
                first = loader.call() as ByteArray?
            }
        }

        val bytes = first as ByteArray?
        return bytes ?: ByteArray(0)
    }

    fun toJson(): JsonPayload {
        val json = JsonPayload()
        // Reads `first` directly without running the loader, so bytes appear here only after
        // `loadBytes()` has filled them.
        val bytes = first as ByteArray?
        val value: String
        val key: String
        // Bytes take priority and are Base64-encoded without line breaks under "content";
        // otherwise a non-null `second` string is used under "imageUrl"; with neither, the JSON is
        // returned empty.
        if (bytes != null) {
            value = Base64.encodeToString(bytes, Base64.NO_WRAP)
            key = "content"
        } else {
            value = second as String? ?: return json
            key = "imageUrl"
        }
        try {
            // A JSON error is only recorded, so the caller still receives the object, possibly
            // without the entry.
            json.putString(value, key)
        } catch (e: JsonPayloadException) {
            (ErrorReporting.getInstance().recorder as ExceptionRecorder).record(e)
        }
        return json
    }

    override fun toString(): String {
        when (this.tag) {
            3 -> {
                // Produces output such as "Request{id=5, size=3}": the simple class name of
                // `second`, then the `add()` entries separated by commas.
                val sb = StringBuilder(100)
                sb.append(second!!.javaClass.simpleName)
                sb.append('{')
                val entries = first as ArrayList<*>
                val size = entries.size
                for (j in 0 until size) {
                    sb.append(entries[j] as String?)
                    // The separator is skipped after the last entry, so no comma precedes the
                    // closing brace.
                    if (j < size - 1) {
                        sb.append(", ")
                    }
                }
                return sb.append('}').toString()
            }

            else -> {
                return super.toString()
            }
        }
    }

    override fun removeAll(workSpecId: String): List<StartToken> {
        // Every token-store call locks the same `second` object, so the delegate sees one
        // operation at a time.
        synchronized(second!!) { return (first as TokenStore).removeAll(workSpecId) }
    }

    override fun contains(id: WorkId): Boolean {
        synchronized(second!!) { return (first as TokenStore).contains(id) }
    }

    override fun remove(id: WorkId): StartToken? {
        synchronized(second!!) { return (first as TokenStore).remove(id) }
    }

    override fun tokenFor(id: WorkId): StartToken? {
        synchronized(second!!) { return (first as TokenStore).tokenFor(id) }
    }

    override fun reply(reply: Any?) {
        when (this.tag) {
            14 -> {
                val configurationQueue = second as ConfigurationQueue
                val queue = configurationQueue.queue as ConcurrentLinkedQueue<Any?>
                val config = first as SentConfiguration
                // Removes this instance's sent configuration from the shared queue; a log entry is
                // written when the queue still holds entries afterwards.
                queue.remove(config)
                if (!(configurationQueue.queue as ConcurrentLinkedQueue<*>).isEmpty()) {
                    Log.e(
                        "SettingsChannel",
                        "The queue becomes empty after removing config generation " + config.generation.toString()
                    )
                }
            }

            else -> {
                // Any other tag encodes the reply with the channel's codec and passes the
                // resulting buffer to the binary reply.
                val message: ByteBuffer =
                    (((second as MessageHandlerAdapter).channel as MessageChannel).codec as MessageCodec).encodeMessage(reply)
                (first as BinaryReply).reply(message)
            }
        }
    }

    override fun loadDebugMeta(): List<Properties>? {
        val logger = first as ILogger
        val propsArray = ArrayList<Properties>()

        try {
            // Searches the class loader for every resource with this name, so several files on the
            // class path each contribute one `Properties` object.
            val resources: Enumeration<URL> =
                (second as ClassLoader).getResources("sentry-debug-meta.properties")
            while (resources.hasMoreElements()) {
                val url: URL = resources.nextElement()
                try {
                    url.openStream().use { `in` ->
                        val properties = Properties()
                        properties.load(`in`)
                        propsArray.add(properties)
                        logger.log(
                            SentryLevel.INFO,
                            "Debug Meta Data Properties loaded from %s",
                            url
                        )
                    }
                } catch (e: RuntimeException) {
                    logger.log(
                        SentryLevel.ERROR,
                        e,
                        "%s file is malformed.",
                        url
                    )
                }
            }
        } catch (e: IOException) {
            logger.log(
                SentryLevel.ERROR,
                e,
                "Failed to load %s",
                "sentry-debug-meta.properties"
            )
        }

        // Callers get null rather than an empty list when nothing was loaded.
        if (propsArray.isEmpty()) {
            logger.log(SentryLevel.INFO, "No %s file was found.", "sentry-debug-meta.properties")
            return null
        }
        return propsArray
    }

    companion object {
        @JvmField
        var sharedInstance: c_2? = null

        @JvmStatic
        fun getInstance(): c_2 {
            // The shared tag 12 instance is created on first use with empty maps in both slots;
            // `getResponse()` reads the `second` map.
            if (sharedInstance == null) {
                val holder = c_2(12)
                holder.first = HashMap<Any?, Any?>()
                holder.second = HashMap<Any?, Any?>()
                sharedInstance = holder
            }
            return sharedInstance!!
        }
    }
}
