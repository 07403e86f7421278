// DataStore's internal read states (a value read, a failed read, none yet, reading).
package app.storage

sealed class ResultState
class SuccessState(@JvmField val value: Any?) : ResultState()
class ErrorState(@JvmField val error: Throwable) : ResultState()
object EmptyState : ResultState()
object LoadingState : ResultState()
