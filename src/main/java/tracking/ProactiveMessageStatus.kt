package tracking

/** What happened to a proactive message, as reported to the host. */
enum class ProactiveMessageStatus { SENT, REPLIED_TO, OPENED }
