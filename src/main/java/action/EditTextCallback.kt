package action

/** Called with the composer's text (an Editable) when it changed. */
class EditTextCallback(private val onText: (String) -> Unit) : (Any?) -> Unit {
    override fun invoke(text: Any?) {
        onText(text.toString())
    }
}
