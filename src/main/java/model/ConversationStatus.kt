package model

/**
 * The client's visit status, kept by name in the client store's second property (key VISIT_TYPE,
 * which the store writes as NEW when it makes a client id).
 */
enum class ConversationStatus { NEW }
