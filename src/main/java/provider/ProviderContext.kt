package provider

import java.io.File
import support.Environment

/**
 * Collects what the messaging client is built from; the header lambdas read the host app info and
 * the SDK version from it.
 */
class ProviderContext {
    var config: Any? = null
    var listener: Any? = null
    var cacheDir: Any? = null
    @JvmField var sdkVersion: Any? = null
    @JvmField var hostAppInfo: Any? = null
    var clientInfo: Any?
        get() = hostAppInfo
        set(value) { hostAppInfo = value }
    var serviceFactory: Any? = null
    var clientDtoProvider: Any? = null
    var restClientFiles: Any? = null
    var restClientFactory: Any? = null
    var connectivityManager: Any? = null

    fun timeProvider() = Environment(cacheDir as File)
}
