// Stand-in for the UI kit's form state in the message log.
package messagelog

data class MessageLogFormState(val formId: String, val errors: Any?, val formStatus: Any?, val status: Int)
