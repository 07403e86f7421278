package json

/** Whether someone is typing in the conversation on screen (read by the message log). */
abstract class JsonFieldReader
