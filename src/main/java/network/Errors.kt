package network

/** A REST call that could not be made. */
open class RestException(message: String?) : Exception(message)

/** A request the server refused. */
class RequestException(message: String?) : RestException(message)
