// Stand-in for the messaging SDK's parsed JWT, which no registry serves.
package zendesk.conversationkit.android.internal.user

sealed class Jwt {
    /** A user-scoped token; a is the external id it names. */
    class Unified(val a: String) : Jwt()
}
