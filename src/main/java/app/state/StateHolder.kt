package app.state

/** Keeps the last value a flow handed it. */
class StateHolder {
    @Volatile var value: Any? = null
}
