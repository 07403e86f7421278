/*
 * Passes both directions to a MoshiConverterFactory built on the parser's Moshi instance. Request
 * and response bodies therefore use the same adapters as the rest of the client's JSON.
 */
package converter

import json.JsonParser
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Retrofit's Moshi converter over the client's [JsonParser]. */
class JsonConverterFactory(parser: JsonParser) : Converter.Factory() {
    /**
     * Created once per factory and reused for every call.
     */
    private val delegate = MoshiConverterFactory.create(parser.moshi)
    /**
     * A null result tells Retrofit to try the next registered factory.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
        delegate.responseBodyConverter(type, annotations, retrofit)
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? = delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
