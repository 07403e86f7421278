package action

/** Result of creating a conversation: the outcome and the user it was created for. */
class PaginationResult(val result: app.conversation2.PaginationResult, val user: Any?) : Result()
