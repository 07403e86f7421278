package app.events

/** Receives what the messaging screens report to the host (event name and details). */
class EventHandler : (Any?, Any?) -> Unit {
    @JvmField val events = ArrayList<Pair<Any?, Any?>>()

    override fun invoke(name: Any?, details: Any?) {
        events.add(name to details)
    }
}
