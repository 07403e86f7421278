package mapping

/** The client event of a loaded list: its items and the result they came with. */
class ListMappingLambda(@JvmField val items: List<*>, @JvmField val kind: Int, @JvmField val result: Any) : () -> Any? {
    override fun invoke(): Any? = items
}
