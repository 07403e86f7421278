/*
 * Bundles several unrelated callbacks and factories into one class. The constructor that is chosen
 * fixes kind and fills target, and each later method casts target to the one type it works on.
 * Methods for work constraints, receipt state, fragment results and WebSocket callbacks each read
 * or replace that one field. Only get() branches on kind. Calling a method on an instance built
 * for a different role fails at the cast with ClassCastException.
 */
package app.bridge2

import android.content.ClipDescription
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.collection.SparseArrayCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.view.AccessibilityBridge
import java.lang.reflect.Type
import java.util.Date
import java.util.Objects
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.Response
import okhttp3.WebSocket

/**
 * One class serving several unrelated roles; [kind] selects the role and [target] holds its state.
 */
class CompositeHandler : OnApplyWindowInsetsListener, C2.p_2, K5.a_2, Q7.e_2, app.inject.Provider,
    ActivityResultCallback<ActivityResult>, C2.m_2 {

    /**
     * Role selector that only get() reads. The constructors set it to 0, 12, 14 or 22, or to
     * whatever value the caller passes.
     */
    @JvmField
    val kind: Int

    /**
     * Role state, cast to a different type by each method. The receipt setters replace it with a
     * new object instead of changing it in place.
     */
    @JvmField
    var target: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Stores source as target under kind 12, and keeps nothing else from its arguments.
     */
    constructor(source: h9.b_2, ioDispatcher: CoroutineDispatcher) {
        this.kind = 12
        target = source
    }

    /**
     * Starts with an empty ComponentState, which setIconColor, setLabelColor and setIcon require
     * before they can copy it.
     */
    constructor() {
        this.kind = 0
        target = receipt.ComponentState()
    }

    /**
     * Builds the controller list that areAllConstraintsMet and track iterate over, one entry per
     * constraint, under kind 22.
     */
    constructor(trackers: C9.c_2) {
        this.kind = 22
        val chargingController = d1.d_2(trackers.c as e1.e_2, 0)
        val batteryNotLowController = d1.d_2(trackers.d as e1.a_2)
        val storageNotLowController = d1.d_2(trackers.f as e1.e_2, 4)
        // One network tracker is shared by every network controller below, so they all observe the
        // same network state.
        val networkTracker = trackers.e as e1.e_2
        val networkConnectedController = d1.d_2(networkTracker, 2)
        val networkUnmeteredController = d1.d_2(networkTracker, 3)
        val networkNotRoamingController = d1.g_2(networkTracker)
        val networkMeteredController = d1.f_2(networkTracker)
        val networkRequestController: c1.g_2?
        if (Build.VERSION.SDK_INT >= 28) {
            c1.n_2.a
            val context = trackers.b as Context
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            val manager = context.getSystemService("connectivity") as ConnectivityManager
            networkRequestController = c1.g_2(manager)
        } else {
            networkRequestController = null
        }
        // listOfNotNull drops the request controller when it is null, and no other entry here can
        // be null.
        target = listOfNotNull(
            chargingController,
            batteryNotLowController,
            storageNotLowController,
            networkConnectedController,
            networkUnmeteredController,
            networkNotRoamingController,
            networkMeteredController,
            networkRequestController
        )
    }

    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
        this.kind = 14
        // On API 25 and later one wrapper type is built, otherwise another; both receive the same
        // three arguments.
        if (Build.VERSION.SDK_INT >= 25) {
            target = X.f_2(contentUri, description, linkUri)
        } else {
            target = g1.m_2(contentUri, description, linkUri, 16)
        }
    }

    /**
     * Returns true only when no controller reports its constraint as unmet. Example: if two of
     * seven controllers return true from a(workSpec), both are logged and the result is false. An
     * empty controller list returns true.
     */
    fun areAllConstraintsMet(workSpec: WorkSpec): Boolean {
        val controllers = target as List<*>
        val matched = ArrayList<Any?>()
        for (controller in controllers) {
            if ((controller as d1.e_2).a(workSpec)) {
                matched.add(controller)
            }
        }
        // Logs only when at least one controller blocks the work, naming each blocking controller.
        if (matched.isNotEmpty()) {
            Logger.get().debug(
                c1.n_2.a,
                "Work " + workSpec.id + " constrained by " + matched.joinToString(transform = c1.j_2.h)
            )
        }
        return matched.isEmpty()
    }

    /**
     * Wires a dependency graph from the Context held in target. It throws IllegalStateException if
     * target is null and ClassCastException if it is not a Context. The order of steps matters:
     * component.m and component.n are read back later, so they must be assigned first.
     */
    fun build(): d2.j_2 {
        val context = target as Context?
            ?: throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        val component = d2.j_2()
        component.i = f2.a_2.a(d2.m_2.a)
        val contextProvider = N3.f_2(context)
        component.m = contextProvider
        val factoryProvider = Q8.h_2(contextProvider, 2)
        component.j = f2.a_2.a(g1.q_2(contextProvider, 13, factoryProvider))
        // Reads back the context provider stored on component.m a few lines above.
        val storedContext = component.m as N3.f_2
        component.n = Q8.h_2(storedContext, 4)
        val cachedBase = f2.a_2.a(W7.c_2(storedContext, 2))
        val storedFactory = component.n as Q8.h_2
        // The same storeProvider instance is passed to several constructors below, sometimes more
        // than once in one call, so those objects all share one store.
        val storeProvider = f2.a_2.a(Q8.f_2(storedFactory, cachedBase))
        component.k = storeProvider
        val clock = W7.c_2()
        val contextForScheduler = component.m as N3.f_2
        val workScheduler = i2.c_2(contextForScheduler, storeProvider, clock)
        val executorProvider = component.i as app.inject.Provider
        val registryProvider = component.j as app.inject.Provider
        val schedulerProvider = Q8.f_2(executorProvider, registryProvider, workScheduler, storeProvider, storeProvider, 6)
        val uploaderProvider = j2.i_2(
            contextForScheduler,
            registryProvider,
            storeProvider,
            workScheduler,
            executorProvider,
            storeProvider,
            storeProvider
        )
        val initializerProvider = i2.c_2(executorProvider, storeProvider, workScheduler, storeProvider)
        // Assigned last, because it depends on the scheduler, uploader and initializer built
        // above.
        component.l = f2.a_2.a(Q8.f_2(schedulerProvider, uploaderProvider, initializerProvider))
        return component
    }

    fun setIconColor(value: Int) {
        // target is replaced by a new copy rather than changed in place. It must already be a
        // ComponentState, as the no-argument constructor sets it.
        target = receipt.ComponentState.`copy$default`(target as receipt.ComponentState, null, 0, false, null, value, false, 47)
    }

    /**
     * Delivers an IntentSender result to the fragment that launched it. pollFirst takes the oldest
     * queued launch record, so results are matched in launch order. If the queue is empty, or no
     * fragment matches the recorded who, the result is dropped with a warning.
     */
    override fun onActivityResult(result: ActivityResult) {
        val fragmentManager = target as fragments.FragmentManagerState
        val info = fragmentManager.E.pollFirst()
        if (info == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this)
        } else {
            val store = fragmentManager.c
            val who = info.h
            val fragment: Fragment? = store.z(who)
            if (fragment == null) {
                Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who)
            } else {
                val resultCode = result.resultCode
                // Forwards the value recorded in the launch record together with the result code
                // and data.
                fragment.onActivityResult(info.i, resultCode, result.data)
            }
        }
    }

    /**
     * Replaces target with a copy that carries the new label color, so target must already be a
     * ComponentState.
     */
    fun setLabelColor(value: Int) {
        target = receipt.ComponentState.`copy$default`(target as receipt.ComponentState, null, 0, false, value, null, false, 55)
    }

    /**
     * Builds a new product on each call, chosen by kind. Any kind other than 13, 16, 17 and 18
     * falls through to else, including 0, 12, 14 and 22.
     */
    override fun get(): Any? {
        when (kind) {
            13 -> {
                val builder = E5.G_2()
                return E5.J_2(builder)
            }
            16 -> {
                val mainDispatcher = Dispatchers.Main
                android.support.v4.media.session.e_2.c(mainDispatcher)
                return mainDispatcher
            }
            17 -> {
                // The value is passed to the check at the next line before being returned, and may
                // be null.
                val value = (target as g1.m_2).j as l8.a_2?
                android.support.v4.media.session.e_2.c(value)
                return value
            }
            18 -> {
                // Each call creates a new observer with a state flow starting at false and
                // registers it with the process lifecycle, so repeated calls add repeated
                // observers.
                val observer = D8.b_2()
                observer.h = MutableStateFlow(false)
                ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
                return observer
            }
            else -> {
                val builder = E5.G_2()
                // Unlike kind 13, this builder gets an extra adapter for Date before it is built.
                builder.b(Date::class.java, E5.L_2(9))
                return E5.J_2(builder)
            }
        }
    }

    fun setIcon(position: Int) {
        // The position is checked under the label "messageReceiptPosition" before the state is
        // copied.
        X5.p_2.p(position, "messageReceiptPosition")
        target = receipt.ComponentState.`copy$default`(target as receipt.ComponentState, null, position, false, null, null, false, 61)
    }

    /**
     * Sends the request held in target across a Binder. The parcel carries the interface token,
     * then a 0 flag when there is no request, or a 1 flag followed by the request's own fields.
     * The transaction uses code 1 with FLAG_ONEWAY, so it does not wait for a reply.
     */
    override fun i(client: Any?, completion: Any?) {
        val gmsClient: com.google.android.gms.common.internal.a_2 = client as G2.d_2
        val completionSource = completion as k3.j_2
        val service: V2.a_2 = gmsClient.q() as G2.a_2
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.s)
        X2.a_2.a
        val request = target as E2.m_2?
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        // The parcel is recycled in finally even if transact throws. In that case completionSource
        // is never completed.
        try {
            service.r.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        completionSource.b(null)
    }

    /**
     * Binds through the delegate registered for the holder's view type. Null payloads are replaced
     * with an empty list before the call, and when no delegate is registered nothing is bound.
     */
    fun onBindViewHolder(items: Any?, position: Int, holder: RecyclerView.ViewHolder, payloads: List<*>?) {
        val viewType = holder.itemViewType
        val delegates = target as SparseArrayCompat<*>
        var bound: Unit? = null
        val delegate = delegates.get(viewType, null) as J8.b_2?
        if (delegate != null) {
            val safePayloads = payloads ?: emptyList<Any?>()
            val list = items as List<*>
            delegate.b(list[position], holder, safePayloads)
            bound = Unit
        }
        if (bound == null) {
            G8.a_2.a
        }
    }

    /**
     * Acts only when the insets differ from the ones last stored, and always returns the insets
     * unchanged. The layout draws a status bar when the top inset is greater than zero.
     * setWillNotDraw stays false while either a status bar or a background needs drawing; for
     * example, a top inset of 24 with no background still draws.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layout = target as coordinator.InsetsLayout
        if (!Objects.equals(layout.u, insets)) {
            layout.u = insets
            val top = insets.systemWindowInsetTop
            val drawStatusBar = top > 0
            layout.v = drawStatusBar
            layout.setWillNotDraw(!drawStatusBar && layout.background == null)
            val impl = insets
            if (!impl.isConsumed) {
                val childCount = layout.childCount
                for (index in 0 until childCount) {
                    val child = layout.getChildAt(index)
                    S.T_2.a
                    if (child.fitsSystemWindows
                        && (child.layoutParams as CoordinatorLayout.LayoutParams).behavior != null
                        && impl.isConsumed
                    ) {
                        break
                    }
                }
            }
            // A layout pass is requested only when the insets have changed.
            layout.requestLayout()
        }
        return insets
    }

    override fun l(): Type? {
        return target as Type?
    }

    /**
     * Marks the client as disconnected, clears the transport's j, then calls b() on every listener
     * in registration order, since LinkedHashSet keeps insertion order.
     */
    fun onClosed(webSocket: WebSocket, reason: String?) {
        val client = target as F8.b_2
        client.b = false
        (client.f as g1.c_2).j = null
        val iterator = (client.h as LinkedHashSet<*>).iterator()
        while (iterator.hasNext()) {
            (iterator.next() as E8.d_2).b()
        }
    }

    /**
     * Clears h and reads the listener while holding the lock on state, then calls the listener
     * outside the lock. When no listener is set, nothing is notified.
     */
    override fun n(result: Any?) {
        val state = (target as c3.j_2).q
        var listener: C2.l?
        synchronized(state) {
            state.h = false
            listener = (state.i as C2.n_2).c as C2.l?
        }
        if (listener != null) {
            (state.j as c3.b_2).b(listener, 2441)
        }
    }

    /**
     * Resets the client exactly as onClosed does, but each listener also receives c(1) after b().
     */
    fun onFailure(webSocket: WebSocket, error: Throwable) {
        val client = target as F8.b_2
        client.b = false
        (client.f as g1.c_2).j = null
        for (listener in client.h as LinkedHashSet<E8.d_2>) {
            listener.b()
            listener.c(1)
        }
    }

    /**
     * Wraps source in an emitter and registers an A8.a_2 that holds the emitter back on the same
     * source before returning it.
     */
    override fun p(source: Q7.u_2): Any {
        val emitter = Q7.g_2(source)
        source.q(A8.a_2(12, emitter))
        return emitter
    }

    // Sends the Bayeux handshake once the socket is open and a session is configured.
    fun onOpen(webSocket: WebSocket, response: Response) {
        val client = target as F8.b_2
        val session = client.i as E8.b_2?
        val transport = client.f as g1.c_2
        // Without a configured session no handshake is built, and transport.l() is called instead.
        if (session != null) {
            F8.a_2.a
            val optionalFields = session.e
            var message: String
            try {
                val connectionTypes = json.JsonArray()
                val types = F8.a_2.a as Iterable<*>
                // map is used only for its side effect of appending each connection type to
                // connectionTypes, and its result is discarded.
                types.map {
                    connectionTypes.v(it)
                    connectionTypes
                }
                val handshake = json.JsonObject()
                // w takes the value first and the key second.
                handshake.w("/meta/handshake", "channel")
                handshake.w("1.0beta", "minimumVersion")
                handshake.w("1.0", "version")
                handshake.w(connectionTypes, "supportedConnectionTypes")
                F8.a_2.b(handshake, "ext", optionalFields.i)
                handshake.B("id")
                message = handshake.toString()
            } catch (e: json.JsonException) {
                G8.a_2.a
                message = ""
            }
            transport.u(message)
        } else {
            G8.a_2.a
            transport.l()
        }
    }

    /**
     * Map put replaces any value already stored for the key.
     */
    fun putEntry(key: theme.ColorKey, value: Long) {
        (target as app.scan2.ThemeConfig).colorMap.put(key, value)
    }

    /**
     * Keeps only the controllers whose c(spec) is true, asks each one for a flow over the spec's
     * constraints, and merges those flows into the single flow that is returned. An empty match
     * list still reaches the combining call.
     */
    fun track(spec: WorkSpec): Flow<*> {
        val controllers = target as List<*>
        val matching = ArrayList<Any?>()
        for (controller in controllers) {
            if ((controller as d1.e_2).c(spec)) {
                matching.add(controller)
            }
        }
        val flows = matching.map { (it as d1.e_2).b(spec.constraints) }
        val array = flows.toList().toTypedArray()
        return n7.S_2.e(c1.l(0, array))
    }

    companion object {
        @JvmStatic
        fun copyState(destination: f5.i_2, source: f5.i_2) {
            destination.i0 = source.i0
            destination.k = source.k
            destination.x = source.x
            destination.f0 = source.f0
            destination.E = source.E
            destination.V = source.V
            destination.Q = source.Q
            destination.d = source.d
            destination.r = source.r
            destination.g0 = source.g0
            destination.c = source.c
            destination.a0 = source.a0
            destination.k0 = source.k0
            destination.t = source.t
            destination.b0 = source.b0
            destination.u = source.u
            destination.c0 = source.c0
            destination.w = source.w
            destination.d0 = source.d0
            destination.A = source.A
            destination.R = source.R
            destination.M = source.M
            destination.D = source.D
            destination.T = source.T
            destination.O = source.O
            destination.C = source.C
            destination.S = source.S
            destination.N = source.N
            destination.i = source.i
            destination.b = source.b
            destination.h = source.h
            destination.n = source.n
            destination.Z = source.Z
            destination.g = source.g
            destination.X = source.X
            destination.v = source.v
            destination.a = source.a
            destination.q = source.q
            destination.o = source.o
            destination.p = source.p
            destination.z = source.z
            destination.y = source.y
            destination.m = source.m
            destination.Y = source.Y
            destination.e = source.e
            destination.f = source.f
            destination.W = source.W
            destination.s = source.s
            destination.j = source.j
            destination.B = source.B
            destination.e0 = source.e0
            destination.P = source.P
            destination.U = source.U
            destination.F = source.F
            destination.G = source.G
            destination.L = source.L
            destination.H = source.H
            destination.I = source.I
            destination.J = source.J
            destination.K = source.K
            destination.h0 = source.h0
            destination.j0 = source.j0
            destination.l0 = source.l0
            destination.m0 = HashMap(source.m0)
            destination.n0 = HashMap(source.n0)
            destination.o0 = HashMap(source.o0)
            destination.q0 = source.q0
            destination.p0 = HashMap(source.p0)
            destination.l = source.l
        }
    }
}
