package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

/** Moshi's builder under the name the client uses. */
class JsonParserBuilder {
    val builder = Moshi.Builder()
    fun addFactory(factory: JsonAdapter.Factory) = apply { builder.add(factory) }
    fun addAdapter(type: Type, adapter: JsonAdapter<*>) = apply { builder.add(type, adapter) }
}

/** The Moshi instance built from a [JsonParserBuilder]; Kotlin classes are read by reflection. */
class JsonParser(builder: JsonParserBuilder) {
    val moshi: Moshi = builder.builder.add(KotlinJsonAdapterFactory()).build()
}

/** Moshi's built-in adapters by kind: 9 is the RFC 3339 date adapter. */
class BuiltInAdapter(kind: Int) : JsonAdapter<Any>() {
    @Suppress("UNCHECKED_CAST")
    private val delegate = (if (kind == 9) Rfc3339DateJsonAdapter() else throw IllegalArgumentException("kind $kind")) as JsonAdapter<Any>
    override fun fromJson(reader: JsonReader) = delegate.fromJson(reader)
    override fun toJson(writer: JsonWriter, value: Any?) = delegate.toJson(writer, value)
}
