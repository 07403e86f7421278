/*
 * Wraps Moshi's PolymorphicJsonAdapterFactory with the subtype label under "type". Each
 * withSubtype returns a new wrapper around the new factory, and create passes straight through to
 * the wrapped factory.
 */
package polymorphic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.lang.reflect.Type

/** Moshi's polymorphic adapter factory; the subtype label is written under "type". */
class PolymorphicAdapterFactory<T> private constructor(private val factory: PolymorphicJsonAdapterFactory<T>) : JsonAdapter.Factory {
    /**
     * The receiver is left as it was, so callers must keep the returned factory. For example,
     * of(Base::class.java).withSubtype(A::class.java, "a") writes A with type "a".
     */
    fun withSubtype(subtype: Class<out T>, label: String) = PolymorphicAdapterFactory(factory.withSubtype(subtype, label))
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi) = factory.create(type, annotations, moshi)

    companion object {
        fun <T> of(baseType: Class<T>) = PolymorphicAdapterFactory(PolymorphicJsonAdapterFactory.of(baseType, "type"))
    }
}
