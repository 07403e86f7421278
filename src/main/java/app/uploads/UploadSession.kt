package app.uploads

/** One round of picked files being handed to the conversation; finished once they are queued. */
class UploadSession {
    @JvmField var finished = false

    fun finish() {
        finished = true
    }
}
