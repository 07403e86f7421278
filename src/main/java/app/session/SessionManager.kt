package app.session

/** The messaging session the controller belongs to. */
class SessionManager
