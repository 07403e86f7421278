package serialization

/** Data from the server that could not be read. */
class InvalidDataException(message: String?) : Exception(message)
