/*
 * One lazily built OkHttpClient is shared by every RestClient this factory creates, so cacheDir
 * must be set before the first createRestClient. headers is read on each request, so later changes
 * still apply. Responses go to a 10 MiB (10,485,760-byte) cache in cacheDir/http.
 */
package rest

import converter.JsonConverterFactory
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** Builds the REST client: every request carries the client headers; responses are cached in cacheDir. */
class RestClientFactory {
    var headers: Set<Pair<String, Any>> = emptySet()
    var restClientFiles: Any? = null
    var cacheDir: File? = null
    var converterFactory: JsonConverterFactory? = null

    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                for ((name, value) in headers) {
                    // Each value is a suspend lambda that answers without suspending.
                    @Suppress("UNCHECKED_CAST")
                    request.header(name, (value as Function1<Any?, Any?>).invoke(null).toString())
                }
                chain.proceed(request.build())
            }
            .cache(Cache(File(cacheDir, "http"), 10L * 1024 * 1024))
            .build()
    }

    fun createRestClient(appId: String, baseUrl: String): RestClient {
        // A missing trailing slash is added to the base URL, e.g. .../api becomes .../api/, since
        // Retrofit rejects a base URL without one. converterFactory must be set first, or the !!
        // throws.
        val retrofit = Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(okHttpClient)
            .addConverterFactory(converterFactory!!)
            .build()
        return RestClient(retrofit.create(ConversationKitService::class.java), appId, baseUrl, retrofit)
    }
}
