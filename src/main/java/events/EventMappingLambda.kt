package events

/** The client event a result gives; kind names the result's type. */
class EventMappingLambda(@JvmField val kind: Int, @JvmField val result: Any) : () -> Any? {
    override fun invoke(): Any? = result
}
